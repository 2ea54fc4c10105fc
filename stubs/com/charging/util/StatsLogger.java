// Stand-in for the charging-screen SDK's statistics logger, which is not rebuilt here. It only
// records each point in the log.
package com.charging.util;

import android.content.Context;
import android.util.Log;

public final class StatsLogger {

    private StatsLogger() {
    }

    public static void log(Context context, String point, String value) {
        Log.i("StatsLogger", point + "=" + value);
    }
}
