package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Shows the text size seek bar value live in the label while it moves.
 */
final class DesktopTextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    final DesktopPreFragment fragment;
    final TextView label;

    DesktopTextSizeSeekListener(DesktopPreFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.label = textView;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // There is no offset here, unlike the icon scale bar. Progress 40 shows "40%".
        this.label.setText(progress + "%");
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
