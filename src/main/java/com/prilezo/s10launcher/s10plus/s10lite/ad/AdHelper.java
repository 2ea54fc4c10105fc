/*
 * Creates a single AdHelper lazily on the first getInstance call. showAd is static and needs no
 * instance: it passes the activity and ad id straight to AppUtils.showAd.
 */
package com.prilezo.s10launcher.s10plus.s10lite.ad;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;

@SuppressLint("ApplySharedPref")
public class AdHelper {

    public static final String TAG = AdHelper.class.getName();
    private static AdHelper instance;

    private AdHelper() {

    }

    public static AdHelper getInstance() {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }

    public static void showAd(Activity activity, String adId) {
        AppUtils.showAd(activity, adId);
    }
}
