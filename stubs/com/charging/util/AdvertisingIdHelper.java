// Stand-in for the charging-screen SDK's advertising-id helper, which is not rebuilt here. No
// advertising-id provider is present, so the id is empty.
package com.charging.util;

import android.content.Context;

public final class AdvertisingIdHelper {

    private AdvertisingIdHelper() {
    }

    public static String getAdvertisingId(Context context) {
        return "";
    }
}
