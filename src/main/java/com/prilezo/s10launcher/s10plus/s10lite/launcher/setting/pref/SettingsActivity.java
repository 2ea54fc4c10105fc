package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref;

import android.app.Activity;
import android.content.Context;

import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;

/** The launcher settings. */
public class SettingsActivity extends Activity {
    /** Records where a settings feature was started from. */
    public static void startFrom(String source, String feature, Context context) {
        AnalyticsLogger.logEvent(context, source, feature);
    }
}
