/*
 * Static record of the default display's pixel size and density, filled by init from an activity's
 * window manager. Until init runs, every field is zero. WallpaperGridAdapter multiplies its cell
 * and icon sizes by density.
 */
package com.prilezo.s10launcher.s10plus.s10lite.wallpaper;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class ScreenMetrics
{

    public static int densityDpi = 0;
    public static float density = 0.0F;
    public static int width = 0;
    public static int height = 0;

    public static void init(Activity activity)
    {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;
        density = displaymetrics.density;
        densityDpi = displaymetrics.densityDpi;
    }
}
