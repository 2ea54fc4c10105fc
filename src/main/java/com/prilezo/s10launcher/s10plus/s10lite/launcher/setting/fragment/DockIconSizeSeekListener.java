/*
 * Updates a percent label in the dock icon size dialog while its seek bar moves; nothing is saved
 * here, because DockIconSizeConfirmListener stores the value.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class DockIconSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DockPreFragment dockFragment;
    final TextView textView;

    DockIconSizeSeekListener(DockPreFragment fragment, TextView textView) {
        this.dockFragment = fragment;
        this.textView = textView;
    }

    /**
     * Shows the bar position plus 50 as a percentage, e.g. progress 30 reads "80%". This matches
     * what DockIconSizeConfirmListener saves.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        this.textView.setText((i + 50) + "%");
    }

    /**
     * Touch start and stop need no handling, since onProgressChanged already redraws the label on
     * every change.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
