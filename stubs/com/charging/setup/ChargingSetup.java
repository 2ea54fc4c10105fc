// Stand-in for the charging-screen SDK, which is not rebuilt here: its setup in every process. It
// only records the call.
package com.charging.setup;

import android.content.Context;
import android.util.Log;

public final class ChargingSetup {

    private ChargingSetup() {
    }

    public static void init(Context context) {
        Log.i("ChargingSetup", "init " + context.getPackageName());
    }
}
