/*
 * Handles the OK button of the icon scale dialog. The fragment, preference, activity, seek bar and
 * dialog are captured when the dialog is built. On click the seek value is saved as the desktop
 * icon scale, but only when the preference is the fragment's iconScalePref. The summary is then
 * updated and the dialog closed.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class DesktopIconScaleConfirmListener implements View.OnClickListener {

    final DesktopPreFragment fragment;
    /**
     * Compared by identity with fragment.iconScalePref at click time, not when the listener is
     * built.
     */
    final Preference preference;
    final Activity activity;
    final SeekBar seekBar;
    final DialogBuilder callback;

    DesktopIconScaleConfirmListener(DesktopPreFragment fragment, Preference preference, Activity activity, SeekBar seekBar, DialogBuilder dialog) {
        this.fragment = fragment;
        this.preference = preference;
        this.activity = activity;
        this.seekBar = seekBar;
        this.callback = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the icon scale preference is persisted; any other preference gets just its summary.
        // Progress 30 stores (30 + 50) / 100.0 = 0.8 and shows "80%".
        if (this.preference == this.fragment.iconScalePref) {
            // The bar's zero means 50%, so progress 0 stores 0.5; the double is narrowed to float.
            LauncherSettings.setDesktopIconScale(this.activity, (float) ((this.seekBar.getProgress() + 50) / 100.0));
        }
        this.preference.setSummary((this.seekBar.getProgress() + 50) + "%");
        // The dialog is closed only after the seek bar has been read.
        this.callback.dismiss();
    }
}
