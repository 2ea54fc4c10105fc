/*
 * Saves the text size chosen in the theme page's dialog when its confirm button is clicked, then
 * shows it on the page. The seek bar's progress is stored as the theme-wide text size fraction.
 * The fragment's text-size row summary is set to the same percentage, and the dialog is closed.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class ThemeTextSizeConfirmListener implements View.OnClickListener {
    final ThemePreFragment fragment;
    final Activity activity;
    final SeekBar seekBar;
    final DialogBuilder dialog;

    ThemeTextSizeConfirmListener(ThemePreFragment prefFragment, Activity activity, SeekBar seekBar, DialogBuilder dialogBuilder) {
        fragment = prefFragment;
        this.activity = activity;
        this.seekBar = seekBar;
        dialog = dialogBuilder;
    }

    public final void onClick(View view) {
        // Progress is stored as a fraction, so 85 becomes 0.85. The summary below shows "85%".
        LauncherSettings.setAllTextSize(activity, seekBar.getProgress() / 100f);
        // Reads the progress a second time on the same click, so the summary shows exactly the
        // value just stored. The page's row shows the new percentage as soon as the dialog closes.
        fragment.textSizePref.setSummary(seekBar.getProgress() + "%");
        // Dismissed only after both the save and the summary update, so neither step is lost when
        // the dialog goes away.
        dialog.dismiss();
    }
}
