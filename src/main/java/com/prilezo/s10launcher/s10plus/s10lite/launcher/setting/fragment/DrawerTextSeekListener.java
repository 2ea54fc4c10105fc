/*
 * Shows the text size seek bar's raw progress as a percentage label while the user drags it.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class DrawerTextSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DrawerPreFragment drawerFragment;
    final TextView textView;

    DrawerTextSeekListener(DrawerPreFragment defaultPreFragment, TextView textView) {
        this.drawerFragment = defaultPreFragment;
        this.textView = textView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // There is no scaling: progress is printed as is, e.g. 120 shows "120%", unlike the alpha
        // listener, which maps 0–255 to 0–100.
        this.textView.setText(i + "%");
    }

    /**
     * Touch start and end are ignored.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
