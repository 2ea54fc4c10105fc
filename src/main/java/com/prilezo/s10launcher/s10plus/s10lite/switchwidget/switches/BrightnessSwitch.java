/*
 * Switches the screen brightness mode between automatic and manual through the inherited
 * system-setting helpers, reading the mode before each write.
 */
package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches;

import android.app.Activity;
import android.provider.Settings;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.SwitchWidget;

/** Automatic brightness. */
public class BrightnessSwitch extends SwitchWidget {

    public BrightnessSwitch(Activity activity) {
        super(activity, R.string.switch_brightness);
    }

    @Override
    public boolean isOn() {
        // On only when the stored mode equals the automatic constant; a missing setting falls back
        // to 0.
        return getSystemInt(Settings.System.SCREEN_BRIGHTNESS_MODE, 0) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    @Override
    protected void toggle() {
        // On leads to manual and off leads to automatic, so two taps return the original mode.
        putSystemInt(Settings.System.SCREEN_BRIGHTNESS_MODE, isOn() ? Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                : Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }
}
