package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.config;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen size and density that the store's grids and crops are sized by; 0 until measured.
 */
public final class ThemeConfig {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    private ThemeConfig() {
    }

    public static void measure(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }
}
