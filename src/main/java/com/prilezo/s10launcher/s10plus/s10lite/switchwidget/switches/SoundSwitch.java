/*
 * Switches the ringer between normal and vibrate through AudioManager, fetching the service on
 * each call.
 */
package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.SwitchWidget;

/** Ringing on or vibrate only. */
public class SoundSwitch extends SwitchWidget {

    public SoundSwitch(Activity activity) {
        super(activity, R.string.switch_sound);
    }

    private AudioManager audioManager() {
        return (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public boolean isOn() {
        // Silent and vibrate both count as off.
        return audioManager().getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    @Override
    protected void toggle() {
        // From normal the tap goes to vibrate; from any other mode, silent included, it goes back
        // to normal.
        audioManager().setRingerMode(isOn() ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_NORMAL);
    }
}
