/*
 * Reports whether the GPS location provider is enabled and, on a tap, hands the location source
 * settings intent to the inherited openSettings.
 */
package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.SwitchWidget;

/** Apps may not change location: a tap opens its system screen. */
public class GpsSwitch extends SwitchWidget {

    public GpsSwitch(Activity activity) {
        super(activity, R.string.switch_gps);
    }

    @Override
    public boolean isOn() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so location through other providers alone reads as
        // off; a null manager also reads as off.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    protected void toggle() {
        openSettings(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
