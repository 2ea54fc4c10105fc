/*
 * Reads the mobile data state by calling getMobileDataEnabled of ConnectivityManager through
 * reflection, and toggles it by passing the opposite value to AppUtils.setMobileDataEnabled.
 */
package com.prilezo.s10launcher.s10plus.s10lite.switchwidget.switches;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;
import com.prilezo.s10launcher.s10plus.s10lite.switchwidget.SwitchWidget;

/** Mobile data through the hidden platform calls, as far as the device allows them. */
public class MobileDataSwitch extends SwitchWidget {

    public MobileDataSwitch(Activity activity) {
        super(activity, R.string.switch_apnswitch);
    }

    @Override
    public boolean isOn() {
        try {
            Object manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The method is looked up by name at run time; if it is absent, inaccessible or
            // throws, the catch reports data as off.
            return (Boolean) ConnectivityManager.class.getMethod("getMobileDataEnabled").invoke(manager);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void toggle() {
        // When isOn has fallen back to false, a tap asks for data to be turned on.
        AppUtils.setMobileDataEnabled(activity, !isOn());
    }
}
