package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class DockOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    final DockPreFragment drawerFragment;
    final TextView textView;

    DockOpacitySeekListener(DockPreFragment defaultPreFragment, TextView textView) {
        this.drawerFragment = defaultPreFragment;
        this.textView = textView;
    }

    /**
     * Shows the bar position plus 50 as a percentage, e.g. progress 30 reads "80%". This matches
     * what DockOpacityClickListener saves.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        this.textView.setText((i + 50) + "%");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
