/*
 * Cycles the screen-off timeout through fixed steps and shows the current value as the label, in
 * seconds below a minute and in minutes otherwise.
 */
package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches;

import android.app.Activity;
import android.provider.Settings;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.SwitchWidget;

/** Steps the screen timeout through its usual values and shows the current one. */
public class ScreenTimeoutSwitch extends SwitchWidget {
    /**
     * Milliseconds in ascending order; toggle relies on that order to find the next larger step.
     */
    static final int[] TIMEOUTS = {15000, 30000, 60000, 120000, 300000, 600000};

    public ScreenTimeoutSwitch(Activity activity) {
        super(activity, R.string.switch_timeout_seconds);
    }

    private int timeout() {
        return getSystemInt(Settings.System.SCREEN_OFF_TIMEOUT, 30000);
    }

    @Override
    public boolean isOn() {
        // Always on, since the label carries the value.
        return true;
    }

    @Override
    protected CharSequence getLabel() {
        int timeout = timeout();
        // Integer division truncates: 30000 shows 30 seconds, 90000 shows 1 minute.
        return timeout < 60000 ? activity.getString(R.string.switch_timeout_seconds, timeout / 1000)
                : activity.getString(R.string.switch_timeout_minutes, timeout / 60000);
    }

    @Override
    protected void toggle() {
        int current = timeout();
        // Stays at the first step when no step is larger: 600000 leads to 15000, while a
        // nonstandard 45000 leads to 60000.
        int next = TIMEOUTS[0];
        for (int timeout : TIMEOUTS) {
            if (timeout > current) {
                next = timeout;
                break;
            }
        }
        putSystemInt(Settings.System.SCREEN_OFF_TIMEOUT, next);
    }
}
