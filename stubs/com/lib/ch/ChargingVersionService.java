// Stand-in for the remote version / ad-config service of the charging-screen SDK, which is not
// rebuilt here. It keeps what it is told, never reaches a server, and answers every config
// question with the value of a config that was never fetched.
package com.lib.ch;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public final class ChargingVersionService {

    private static final String TAG = "ChargingVersionService";

    static String controlVersionUrl;
    static String controlCommonUrl;
    static String productName;
    static String productVariant;

    private ChargingVersionService() {
    }

    public static void setControlVersionUrl(String url) {
        controlVersionUrl = url;
    }

    public static void setControlCommonUrl(String url) {
        controlCommonUrl = url;
    }

    public static void setCommonProduct(String name, String variant) {
        productName = name;
        productVariant = variant;
    }

    /** Version data can be loaded only from a control URL. */
    public static boolean isLoadVersionData(Context context) {
        return !TextUtils.isEmpty(controlVersionUrl);
    }

    public static void startService(Context context) {
        Log.i(TAG, "startService: no control server for " + productName + "/" + productVariant);
    }

    public static boolean isLoadFacebookReboot(Context context) {
        return false;
    }

    /** Popups wait for the launcher to have focus. */
    public static boolean isPopupEnterWhenFocus(Context context) {
        return true;
    }

    public static boolean shouldAutoMopub(Context context) {
        return false;
    }

    /** Minutes to wait after an ad loaded before loading the next one: none configured. */
    public static int getFBAdIntermit(Context context) {
        return 0;
    }

    /** Ad statistics are sent unless a fetched config turns them off, and none is fetched. */
    public static boolean isSendAdStatistic(Context context) {
        return true;
    }

    /** "full" or "sample": statistics of every user, or of a sample. */
    public static String getOurStatisticsFullOrSample(Context context) {
        return "full";
    }

    /** Minutes between ads shown on launcher focus: none configured. */
    public static int getLauncherFocusShowAdInterval(Context context) {
        return 0;
    }
}
