/*
 * Button callback for the storage permission dialog. Confirming asks for read and write external
 * storage through the fragment, with request code 1002. Declining only runs the base behaviour.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

final class PermissionDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final MorePreFragment fragment;

    PermissionDialogCallback(MorePreFragment morepreffragment) {
        super(); fragment = morepreffragment;
    }

    @Override
    public final void onPositive(com.afollestad.materialdialogs.MaterialDialog h)
    {
        super.onPositive(h);
        fragment.requestPermissions(new String[] {
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
        }, 1002);
    }

    @Override
    public final void onNegative(com.afollestad.materialdialogs.MaterialDialog h)
    {
        super.onNegative(h);
    }
}
