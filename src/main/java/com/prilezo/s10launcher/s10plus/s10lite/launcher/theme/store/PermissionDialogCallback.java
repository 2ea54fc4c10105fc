package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

final class PermissionDialogCallback extends com.afollestad.materialdialogs.n
{
    final ThemeStoreTabHostActivity activity;

    PermissionDialogCallback(ThemeStoreTabHostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.h materialdialog)
    {
        super.a(materialdialog);
        // Asks for both storage permissions at once; the result comes back tagged with request
        // code 123.
        activity.requestPermissions(new String[] {
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
        }, 123);
    }

    @Override
    public final void b(com.afollestad.materialdialogs.h materialdialog)
    {
        super.b(materialdialog);
        // This path closes the store screen entirely.
        activity.finish();
    }
}
