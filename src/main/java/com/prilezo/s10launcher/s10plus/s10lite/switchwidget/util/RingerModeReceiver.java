/*
 * Broadcast receiver that keeps a RingtoneSeekBar's volume bar in step with the ring stream. Which
 * broadcasts reach it is set where it is registered. It ignores the intent's extras and reads the
 * ringer mode and the current ring volume straight from the seek bar's AudioManager, then writes
 * that volume to the bar.
 */
package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

final class RingerModeReceiver extends BroadcastReceiver {

    final RingtoneSeekBar seekBar;

    RingerModeReceiver(RingtoneSeekBar seekBar) {
        super();
        this.seekBar = seekBar;
    }

    public final void onReceive(Context context, Intent intent) {
        // A null intent leaves the bar as it is.
        if (intent != null) {
            int ringerMode = seekBar.audioManager.getRingerMode();
            // The silent, vibrate and normal ringer modes all do the same thing. Any other mode
            // leaves the bar untouched.
            if (ringerMode == AudioManager.RINGER_MODE_VIBRATE || ringerMode == AudioManager.RINGER_MODE_SILENT) {
                seekBar.volumeBar.setProgress(seekBar.audioManager.getStreamVolume(AudioManager.STREAM_RING));
                return;
            }
            if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                seekBar.volumeBar.setProgress(seekBar.audioManager.getStreamVolume(AudioManager.STREAM_RING));
                return;
            }
        }
    }
}
