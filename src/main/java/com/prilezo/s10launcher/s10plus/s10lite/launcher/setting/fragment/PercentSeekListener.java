/*
 * Mirrors a seek bar's progress into a label as a plain percentage, so progress 75 shows 75%; only
 * progress changes are handled.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class PercentSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ThemePreFragment fragment;
    final TextView label;

    PercentSeekListener(ThemePreFragment prefFrag, TextView textView) {
        fragment = prefFrag;
        label = textView;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Updates on every change, whether it comes from the user or from code, since fromUser is
        // not checked.
        label.setText(progress + "%");
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
