/*
 * Click handler that stores drawer_open_blank as true in the default shared preferences, then
 * closes the dialog.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.preference.PreferenceManager;
import android.view.View;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;

final class DrawerBlankClickListener implements View.OnClickListener {
    final DialogBuilder dialogBuilder;
    final Launcher launcher;

    DrawerBlankClickListener(Launcher mLauncher, DialogBuilder mDialogBuilder) {
        this.launcher = mLauncher;
        this.dialogBuilder = mDialogBuilder;
    }
    @Override
    public final void onClick(View mView) {
        // commit writes synchronously, so the flag is saved before dismiss runs. It is set to true
        // and is never cleared here.
        PreferenceManager.getDefaultSharedPreferences(this.launcher.getApplicationContext()).edit().putBoolean("drawer_open_blank", true).commit();
        this.dialogBuilder.dismiss();
    }
}
