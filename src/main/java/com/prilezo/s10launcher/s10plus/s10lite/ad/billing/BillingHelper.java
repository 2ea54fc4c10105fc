package com.prilezo.s10launcher.s10plus.s10lite.ad.billing;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherApplication;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;

import org.a.a.a.i;

/**
 * The prime purchase, through the application's billing library: the check asks the library and
 * records its answer where AppUtils.isPrimeUser reads it.
 */
public class BillingHelper {
    private static i billing(Activity activity) {
        return ((LauncherApplication) activity.getApplication()).getHelper();
    }

    public static boolean checkPurchase(Activity activity) {
        i helper = billing(activity);
        boolean paid = helper != null && helper.isPurchased();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(AppUtils.KEY_PRIME_USER, paid).apply();
        return paid;
    }

    public static void launchPurchase(Activity activity) {
        i helper = billing(activity);
        if (helper != null) {
            helper.purchase(activity);
        }
    }
}
