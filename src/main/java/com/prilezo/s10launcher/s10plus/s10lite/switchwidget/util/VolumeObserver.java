/*
 * Content observer that sets the RingtoneSeekBar's bar to the current ring stream volume on every
 * change it is told about. It ignores selfChange and the changed URI, and it runs on the thread of
 * the handler it was built with.
 */
package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.util;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

final class VolumeObserver extends ContentObserver {

    final RingtoneSeekBar seekBar;

    VolumeObserver(RingtoneSeekBar seekBar, Handler handler) {
        super(handler);
        this.seekBar = seekBar;
    }

    public final void onChange(boolean selfChange) {
        seekBar.volumeBar.setProgress(seekBar.audioManager.getStreamVolume(AudioManager.STREAM_RING));
    }
}
