/*
 * Confirm button of the icon scale dialog: it turns the seek bar's progress into a stored icon
 * scale and a percentage summary on the fragment's iconScalePref, then closes the dialog. Progress
 * is offset by 50, so progress 0 stores 0.5 and shows 50%.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class ThemeIconScaleConfirmListener implements View.OnClickListener {
    final ThemePreFragment fragment;
    final Activity activity;
    final SeekBar seekBar;
    final DialogBuilder dialog;

    ThemeIconScaleConfirmListener(ThemePreFragment prefFragment, Activity activity, SeekBar seekBar, DialogBuilder dialogBuilder) {
        fragment = prefFragment;
        this.activity = activity;
        this.seekBar = seekBar;
        dialog = dialogBuilder;
    }

    public final void onClick(View view) {
        // Progress 30 gives (30 + 50) / 100 = 0.8 for the scale and "80%" for the summary.
        LauncherSettings.setIconScale(activity, (seekBar.getProgress() + 50) / 100f);
        fragment.iconScalePref.setSummary((seekBar.getProgress() + 50) + "%");
        // The dialog is dismissed only after both the setting and the summary have been updated.
        dialog.dismiss();
    }
}
