package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.util;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

/**
 * Refreshes the bar from the ring stream on every observed change. The selfChange flag is ignored.
 */
final class VolumeObserver extends ContentObserver {

    final RingtoneSeekBar seekBar;

    VolumeObserver(RingtoneSeekBar ringtoneseekbar, Handler handler) {
        super(handler);
        seekBar = ringtoneseekbar;
    }

    public final void onChange(boolean flag) {
        int i = seekBar.audioManager.getStreamVolume(AudioManager.STREAM_RING);
        seekBar.volumeBar.setProgress(i);
    }
}
