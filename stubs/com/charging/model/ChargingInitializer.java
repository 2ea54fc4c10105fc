// Stand-in for the charging-screen SDK, which is not rebuilt here: its start in the main process.
// It only records the call.
package com.charging.model;

import android.content.Context;
import android.util.Log;

public final class ChargingInitializer {

    private ChargingInitializer() {
    }

    public static void init(Context context) {
        Log.i("ChargingInitializer", "init " + context.getPackageName());
    }
}
