package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Shows the icon scale seek bar value live in the label while it moves.
 */
final class DesktopIconScaleSeekListener implements SeekBar.OnSeekBarChangeListener {

    final DesktopPreFragment fragment;
    final TextView label;

    DesktopIconScaleSeekListener(DesktopPreFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.label = textView;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // the seek bar's zero stands for 50%
        this.label.setText((progress + 50) + "%");
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
