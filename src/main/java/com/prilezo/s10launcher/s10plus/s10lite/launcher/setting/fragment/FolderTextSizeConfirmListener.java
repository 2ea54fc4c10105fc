/*
 * Confirm handler for the folder text size dialog: stores the seek bar value through
 * LauncherSettings, updates the fragment's textSizePref summary, then closes the dialog.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

/** Saves progress / 100 as the folder text size, and the summary. */
final class FolderTextSizeConfirmListener implements View.OnClickListener {
    final FolderPreFragment fragment;
    final Activity activity;
    final SeekBar seekBar;
    final DialogBuilder dialog;

    FolderTextSizeConfirmListener(FolderPreFragment fragment, Activity activity, SeekBar seekBar, DialogBuilder dialog) {
        this.fragment = fragment;
        this.activity = activity;
        this.seekBar = seekBar;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // There is no offset: progress 90 stores 0.9 and the summary reads "90%", and 100f keeps
        // the division fractional.
        LauncherSettings.setFolderTextSize(activity, seekBar.getProgress() / 100f);
        fragment.textSizePref.setSummary(seekBar.getProgress() + "%");
        dialog.dismiss();
    }
}
