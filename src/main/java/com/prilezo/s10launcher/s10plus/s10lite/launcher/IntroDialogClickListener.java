/*
 * Records that the intro dialog has been seen. It stores KEY_EVER_INTRO_SUPER_FOLDER as true in
 * the launcher's preferences, whichever button was pressed.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.DialogInterface;

import com.liblauncher.prefs.PrefsStore;

final class IntroDialogClickListener implements DialogInterface.OnClickListener {
    final EditModePagedView pagedView;

    IntroDialogClickListener(EditModePagedView pagedView) {
        super();
        this.pagedView = pagedView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PrefsStore.getInstance(this.pagedView.launcher).putBoolean(PrefsStore.getPrefsName(this.pagedView.launcher), "KEY_EVER_INTRO_SUPER_FOLDER", true);
    }
}
