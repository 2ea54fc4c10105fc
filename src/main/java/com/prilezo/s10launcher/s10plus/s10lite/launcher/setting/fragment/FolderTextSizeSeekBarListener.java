/*
 * Updates the folder text size dialog's label while the seek bar moves;
 * FolderTextSizeConfirmListener does the saving.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

/** Shows the folder text size live; progress is the percent. */
final class FolderTextSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FolderPreFragment fragment;
    final TextView label;

    FolderTextSizeSeekBarListener(FolderPreFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Has no offset, matching FolderTextSizeConfirmListener, so progress 90 reads "90%" and is
        // later stored as 0.9.
        label.setText(progress + "%");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
