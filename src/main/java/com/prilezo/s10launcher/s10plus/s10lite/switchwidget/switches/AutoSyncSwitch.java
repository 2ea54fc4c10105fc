/*
 * Turns the device-wide automatic sync on and off through the static master-sync calls of
 * ContentResolver; nothing from the activity is used.
 */
package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches;

import android.app.Activity;
import android.content.ContentResolver;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.SwitchWidget;

public class AutoSyncSwitch extends SwitchWidget {

    public AutoSyncSwitch(Activity activity) {
        super(activity, R.string.switch_sync);
    }

    @Override
    public boolean isOn() {
        return ContentResolver.getMasterSyncAutomatically();
    }

    @Override
    protected void toggle() {
        // The current value is read first and its opposite written, so each tap flips it.
        ContentResolver.setMasterSyncAutomatically(!isOn());
    }
}
