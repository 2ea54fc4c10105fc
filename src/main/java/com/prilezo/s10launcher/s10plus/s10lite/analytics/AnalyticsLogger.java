package com.prilezo.s10launcher.s10plus.s10lite.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Records the launcher's analytics events to the log, one line per event.
 */
public final class AnalyticsLogger {
    public static final String TAG = "AnalyticsLogger";

    private AnalyticsLogger() {
    }

    public static void logEvent(Context context, String event) {
        Log.i(TAG, event);
    }

    public static void logEvent(Context context, String event, String value) {
        Log.i(TAG, event + "=" + value);
    }
}
