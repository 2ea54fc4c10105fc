/*
 * Confirm handler for the folder page's icon scale dialog: stores the scale, writes the percent
 * into the preference it was given, then closes the dialog.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

/** Saves (progress + 50) / 100 as the icon scale that the folder page shows, and the summary. */
final class FolderIconScaleConfirmListener implements View.OnClickListener {
    final FolderPreFragment fragment;
    final Activity activity;
    final SeekBar seekBar;
    final Preference preference;
    final DialogBuilder dialog;

    FolderIconScaleConfirmListener(FolderPreFragment fragment, Activity activity, SeekBar seekBar, Preference preference,
            DialogBuilder dialog) {
        this.fragment = fragment;
        this.activity = activity;
        this.seekBar = seekBar;
        this.preference = preference;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dividing by 100f keeps the result fractional, so progress 30 stores 0.8 rather than 0;
        // with the + 50 offset, progress 0 stores 0.5.
        LauncherSettings.setIconScale(activity, (seekBar.getProgress() + 50) / 100f);
        // The summary goes to the preference passed in, not to a fixed fragment field.
        preference.setSummary((seekBar.getProgress() + 50) + "%");
        dialog.dismiss();
    }
}
