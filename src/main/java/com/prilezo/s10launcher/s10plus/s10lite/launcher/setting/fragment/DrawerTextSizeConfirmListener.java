/*
 * Confirms the drawer text size dialog: stores the seek bar position as a fraction through
 * LauncherSettings, writes it as a percent into the fragment's textSizePref summary, then
 * dismisses the dialog.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class DrawerTextSizeConfirmListener implements View.OnClickListener {
    final Activity activity;
    final DialogBuilder dialog;
    final DrawerPreFragment drawerFragment;
    final SeekBar seekBar;

    DrawerTextSizeConfirmListener(DrawerPreFragment defaultPreFragment, Activity activity2, SeekBar seekBar2, DialogBuilder dialog2) {
        this.drawerFragment = defaultPreFragment;
        this.activity = activity2;
        this.seekBar = seekBar2;
        this.dialog = dialog2;
    }

    /**
     * Saves the drawer text size as progress / 100, so progress 90 stores 0.9 and shows "90%".
     * 100.0 keeps it fractional.
     */
    @Override
    public final void onClick(View view) {
        // Unlike the icon scale handlers there is no + 50 offset here, so progress 0 stores 0 and
        // shows "0%".
        LauncherSettings.setDrawerTextSize(this.activity, (float) (this.seekBar.getProgress() / 100.0));
        this.drawerFragment.textSizePref.setSummary(this.seekBar.getProgress() + "%");
        // Dismissal comes last, after both the stored value and the summary are set.
        this.dialog.dismiss();
    }
}
