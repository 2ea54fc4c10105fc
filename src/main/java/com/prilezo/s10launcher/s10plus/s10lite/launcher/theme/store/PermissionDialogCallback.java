/*
 * Button callback for the storage permission dialog: accepting requests external storage read and
 * write access, and declining closes the theme store activity.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

final class PermissionDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback
{
    final ThemeStoreTabHostActivity activity;

    PermissionDialogCallback(ThemeStoreTabHostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPositive(com.afollestad.materialdialogs.MaterialDialog materialdialog)
    {
        super.onPositive(materialdialog);
        // Both permissions go in one request; the result comes back to the activity's
        // onRequestPermissionsResult with request code 123.
        activity.requestPermissions(new String[] {
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
        }, 123);
    }

    @Override
    public final void onNegative(com.afollestad.materialdialogs.MaterialDialog materialdialog)
    {
        super.onNegative(materialdialog);
        activity.finish();
    }
}
