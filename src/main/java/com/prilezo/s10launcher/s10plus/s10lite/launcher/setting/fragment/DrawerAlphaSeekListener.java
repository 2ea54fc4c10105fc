/*
 * Updates a live percentage label for the icon background transparency seek bar while it is
 * dragged.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class DrawerAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DrawerPreFragment drawerFragment;
    final TextView textView;

    DrawerAlphaSeekListener(DrawerPreFragment defaultPreFragment, TextView textView) {
        this.drawerFragment = defaultPreFragment;
        this.textView = textView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Uses the same scaling as the confirm handler, so the label matches the saved summary:
        // progress 255 shows 100%, and 64 shows 25% after integer division.
        this.textView.setText((((i - 0) * 100) / 255) + "%");
    }

    /**
     * Touch start and stop need no action; only progress changes update the label.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
