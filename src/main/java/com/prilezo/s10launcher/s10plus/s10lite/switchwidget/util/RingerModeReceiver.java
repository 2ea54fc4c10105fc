package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Resyncs the bar with the ring stream volume whenever a broadcast with a non-null intent arrives.
 */
final class RingerModeReceiver extends BroadcastReceiver {

    final RingtoneSeekBar seekBar;

    RingerModeReceiver(RingtoneSeekBar ringtoneseekbar) {
        super();
        seekBar = ringtoneseekbar;
    }

    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            int i = seekBar.audioManager.getRingerMode();
            // Ringer modes 0 and 1 (silent, vibrate) and 2 (normal) all do the same thing. Any
            // other mode leaves the bar untouched.
            if (i == 1 || i == 0) {
                seekBar.volumeBar.setProgress(seekBar.audioManager.getStreamVolume(2));
                return;
            }
            if (i == 2) {
                seekBar.volumeBar.setProgress(seekBar.audioManager.getStreamVolume(2));
                return;
            }
        }
    }
}
