package com.google.ads.sdk;

import android.content.Context;
import android.preference.PreferenceManager;

public final class SharedPreferencesUtils {

    private SharedPreferencesUtils() {
    }

    /** Stores the value under the tag in the default preferences. */
    public static void setTagLong(Context context, String tag, long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(tag, value).apply();
    }
}
