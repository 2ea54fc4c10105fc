/*
 * Confirm button handler for the drawer icon background transparency dialog. It saves the seek bar
 * position as an alpha value, updates the preference summary and closes the dialog.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class DrawerAlphaClickListener implements View.OnClickListener {
    final Activity activity;
    final DialogBuilder dialog;
    final DrawerPreFragment drawerFragment;
    final SeekBar seekBar;

    DrawerAlphaClickListener(DrawerPreFragment defaultPreFragment, Activity activity2, SeekBar seekBar2, DialogBuilder dialog2) {
        this.drawerFragment = defaultPreFragment;
        this.activity = activity2;
        this.seekBar = seekBar2;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        // The seek bar measures transparency, so it is inverted into alpha: progress 55 stores
        // 200, and progress 0 stores 255.
        LauncherSettings.setDrawerIconBgAlpha(this.activity, 255 - this.seekBar.getProgress());
        // The summary shows transparency as an integer percentage, e.g. progress 128 gives 12800 /
        // 255 = 50%.
        this.drawerFragment.iconBgTransparentPref.setSummary(((this.seekBar.getProgress() * 100) / 255) + "%");
        this.dialog.dismiss();
    }
}
