/*
 * Dialog button handler that opens the target through AppUtils.openApp when its mode is 1. For any
 * other mode, a click does nothing.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.DialogInterface;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;

final class DialogClickListener implements DialogInterface.OnClickListener {
    final String target;
    final int mode;
    final Launcher launcher;

    DialogClickListener(Launcher mLauncher, int mode, String target) {
        this.launcher = mLauncher;
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface mDialogInterface, int i) {
        // The pressed button index is ignored; only mode decides what happens.
        if (this.mode == 1) {
            AppUtils.openApp(this.launcher, this.target);
        }
    }
}
