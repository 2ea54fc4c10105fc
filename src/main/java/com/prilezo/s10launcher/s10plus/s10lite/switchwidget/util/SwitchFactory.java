/*
 * Turns a switch key string into a new switch widget bound to the given activity. The eleven keys
 * it accepts are the same strings SwitchOrderStore returns as its default order, so a stored
 * display order can be turned into widgets one key at a time. Each call builds a fresh instance
 * and nothing is cached.
 */
package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.util;

import android.app.Activity;

import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.SwitchWidget;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches.AirplaneModeSwitch;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches.AutoSyncSwitch;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches.BluetoothSwitch;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches.BrightnessSwitch;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches.FlashlightSwitch;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches.GpsSwitch;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches.MobileDataSwitch;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches.ScreenTimeoutSwitch;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches.SoundSwitch;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches.TiltLockSwitch;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches.WifiSwitch;

/**
 * Has no fields, and create is static, so no instance is needed to use it.
 */
public final class SwitchFactory {

    /**
     * Compares the key case-sensitively against the eleven strings in turn and returns the first
     * match. For example "Wifi" gives a WifiSwitch, but "wifi" matches nothing and gives null. A
     * null key throws NullPointerException at the first equals call.
     */
    public static SwitchWidget create(Activity activity, String key) {
        if (key.equals("AirPlane")) {
            return new AirplaneModeSwitch(activity);
        }
        if (key.equals("Data")) {
            return new MobileDataSwitch(activity);
        }
        if (key.equals("Autosync")) {
            return new AutoSyncSwitch(activity);
        }
        if (key.equals("Bluetooth")) {
            return new BluetoothSwitch(activity);
        }
        if (key.equals("Brightness")) {
            return new BrightnessSwitch(activity);
        }
        if (key.equals("FlashLight")) {
            return new FlashlightSwitch(activity);
        }
        if (key.equals("GPS")) {
            return new GpsSwitch(activity);
        }
        if (key.equals("ScreenTimeout")) {
            return new ScreenTimeoutSwitch(activity);
        }
        if (key.equals("Sound")) {
            return new SoundSwitch(activity);
        }
        if (key.equals("Tiltlock")) {
            return new TiltLockSwitch(activity);
        }
        if (key.equals("Wifi")) {
            return new WifiSwitch(activity);
        } else {
            // Every unmatched key ends here, including the empty key that a stored order such as
            // "Wifi,,GPS" produces, so callers receive null for it.
            return null;
        }
    }

    public SwitchFactory() {
    }
}
