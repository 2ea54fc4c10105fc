/*
 * Handles the confirm button of the dock icon size dialog: it stores the seek bar's scale through
 * LauncherSettings, updates the fragment's iconSizePref summary, then dismisses the dialog.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class DockIconSizeConfirmListener implements View.OnClickListener {
    final Activity activity;
    final DialogBuilder dialog;
    final DockPreFragment dockFragment;
    final SeekBar seekBar;

    DockIconSizeConfirmListener(DockPreFragment fragment, Activity activity, SeekBar seekBar, DialogBuilder dialog) {
        this.dockFragment = fragment;
        this.activity = activity;
        this.seekBar = seekBar;
        this.dialog = dialog;
    }

    /**
     * Saves (progress + 50) / 100 as the dock icon scale, so progress 30 stores 0.8 and shows
     * "80%". Dividing by 100.0 keeps the result fractional rather than 0 or 1.
     */
    @Override
    public final void onClick(View view) {
        LauncherSettings.setDockIconScale(this.activity, (float) ((this.seekBar.getProgress() + 50) / 100.0));
        // The summary repeats the + 50 offset, so the percent shown matches the scale just stored.
        this.dockFragment.iconSizePref.setSummary((this.seekBar.getProgress() + 50) + "%");
        // Dismissing last leaves the dialog open if saving or the summary update throws.
        this.dialog.dismiss();
    }
}
