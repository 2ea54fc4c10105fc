/*
 * Turns Wi-Fi on and off through WifiManager, requesting the opposite of its current state on each
 * tap.
 */
package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.SwitchWidget;

public class WifiSwitch extends SwitchWidget {

    public WifiSwitch(Activity activity) {
        super(activity, R.string.switcher_wifi);
    }

    private WifiManager wifiManager() {
        // The service is taken from the application context, not from the activity.
        return (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public boolean isOn() {
        return wifiManager().isWifiEnabled();
    }

    @Override
    protected void toggle() {
        wifiManager().setWifiEnabled(!isOn());
    }
}
