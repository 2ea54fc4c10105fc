/*
 * Drives the live percent label of the folder icon scale dialog; nothing is stored until
 * FolderIconScaleConfirmListener runs.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

/** Shows the folder icon scale live: progress 0 stands for 50%. */
final class FolderIconScaleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FolderPreFragment fragment;
    final TextView label;

    FolderIconScaleSeekBarListener(FolderPreFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Uses the same + 50 offset as the confirm handler, so progress 30 reads "80%" here and is
        // saved as 0.8.
        label.setText((progress + 50) + "%");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
