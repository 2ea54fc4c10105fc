/*
 * Confirm handler for the icon scale dialog. It turns the seek bar position into a scale factor,
 * stores it only when the dialog belongs to iconScalePref, and updates the given preference's
 * summary.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class DrawerIconScaleConfirmListener implements View.OnClickListener {
    final Activity activity;
    final DialogBuilder dialog;
    final DrawerPreFragment drawerFragment;
    final Preference preference;
    final SeekBar seekBar;

    DrawerIconScaleConfirmListener(DrawerPreFragment defaultPreFragment, Preference preference2, Activity activity2, SeekBar seekBar2, DialogBuilder dialog2) {
        this.drawerFragment = defaultPreFragment;
        this.preference = preference2;
        this.activity = activity2;
        this.seekBar = seekBar2;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        // This is a reference comparison: only the drawer icon scale preference is saved here, and
        // any other preference passed in gets only its summary changed.
        if (this.preference == this.drawerFragment.iconScalePref) {
            // Progress is offset by 50 so the range starts at 50%; e.g. progress 30 stores 0.8f.
            LauncherSettings.setDrawerIconScale(this.activity, (float) ((this.seekBar.getProgress() + 50) / 100.0));
        }
        // The summary uses the same offset as a percent, so progress 30 shows "80%".
        this.preference.setSummary((this.seekBar.getProgress() + 50) + "%");
        this.dialog.dismiss();
    }
}
