/*
 * Mirrors a seek bar's progress into a label as a percentage offset by 50.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class PercentOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ThemePreFragment fragment;
    final TextView label;

    PercentOffsetSeekListener(ThemePreFragment prefFragment, TextView textView) {
        fragment = prefFragment;
        label = textView;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The display adds 50 to progress, so 0 shows "50%" and 50 shows "100%".
        // ThemeIconScaleConfirmListener must use the same offset.
        label.setText((progress + 50) + "%");
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
