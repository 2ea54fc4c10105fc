/*
 * Shows airplane mode as a quick switch: the state is read from the global setting, and a tap
 * hands the airplane-mode settings intent to the inherited openSettings rather than writing the
 * setting.
 */
package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.SwitchWidget;

/** Apps may not change airplane mode: a tap opens its system screen. */
public class AirplaneModeSwitch extends SwitchWidget {

    public AirplaneModeSwitch(Activity activity) {
        super(activity, R.string.switch_airplane);
    }

    @Override
    public boolean isOn() {
        // A missing setting reads as 0, so only a stored 1 counts as on.
        return Settings.Global.getInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
    }

    @Override
    protected void toggle() {
        openSettings(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
    }
}
