/*
 * Toggles automatic screen rotation by reading and writing the accelerometer rotation system
 * setting as 1 or 0.
 */
package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches;

import android.app.Activity;
import android.provider.Settings;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.SwitchWidget;

/** Rotation with the device (on) or locked (off). */
public class TiltLockSwitch extends SwitchWidget {

    public TiltLockSwitch(Activity activity) {
        super(activity, R.string.switch_rotation);
    }

    @Override
    public boolean isOn() {
        // A missing setting defaults to 0, so rotation reads as locked.
        return getSystemInt(Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    @Override
    protected void toggle() {
        putSystemInt(Settings.System.ACCELEROMETER_ROTATION, isOn() ? 0 : 1);
    }
}
