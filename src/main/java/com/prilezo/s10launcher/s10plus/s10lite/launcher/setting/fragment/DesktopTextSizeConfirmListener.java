/*
 * Handles the OK button of the desktop text size dialog. It saves the seek value as the text size,
 * shows it as a percentage on the fragment's text size preference and closes the dialog. All state
 * is captured when the dialog is built.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class DesktopTextSizeConfirmListener implements View.OnClickListener {

    final DesktopPreFragment fragment;
    final Activity activity;
    final SeekBar seekBar;
    /**
     * The dialog this button belongs to, closed after the value is saved.
     */
    final DialogBuilder callback;

    DesktopTextSizeConfirmListener(DesktopPreFragment fragment, Activity activity, SeekBar seekBar, DialogBuilder dialog) {
        this.fragment = fragment;
        this.activity = activity;
        this.seekBar = seekBar;
        this.callback = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Text size is stored with no +50 offset. Progress 90 saves 0.9 and shows "90%", and
        // progress 0 stores 0.
        LauncherSettings.setDesktopTextSize(this.activity, (float) (this.seekBar.getProgress() / 100.0));
        // The summary always goes to fragment.textSizePref, whichever preference opened the
        // dialog.
        this.fragment.textSizePref.setSummary(this.seekBar.getProgress() + "%");
        this.callback.dismiss();
    }
}
