/*
 * Keeps the percent label of the drawer icon scale dialog in step with its seek bar; the value is
 * saved only when DrawerIconScaleConfirmListener runs.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class DrawerIconScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DrawerPreFragment drawerFragment;
    final TextView textView;

    DrawerIconScaleSeekListener(DrawerPreFragment defaultPreFragment, TextView textView) {
        this.drawerFragment = defaultPreFragment;
        this.textView = textView;
    }

    /**
     * Adds 50 for display, e.g. progress 0 reads "50%". This matches the offset
     * DrawerIconScaleConfirmListener uses when saving.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        this.textView.setText((i + 50) + "%");
    }

    /**
     * Touch start and stop need no work: onProgressChanged redraws on every change, and since z is
     * ignored, programmatic changes update the label too.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
