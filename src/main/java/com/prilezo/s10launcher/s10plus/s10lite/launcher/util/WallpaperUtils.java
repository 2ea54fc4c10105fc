package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

/**
 * The system wallpaper: its desired size, kept in the default prefs once a wallpaper is set so
 * that each start of the launcher suggests it again, and its colour.
 */
public final class WallpaperUtils {
    private static final String TAG = "WallpaperUtils";
    static final String KEY_WIDTH = "pref_wallpaper_width";
    static final String KEY_HEIGHT = "pref_wallpaper_height";

    private WallpaperUtils() {
    }

    /** At the launcher's start: suggests the stored size, or the screen's when none is stored. */
    public static void setup(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        PointF size = getWallpaperSize((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        size.set(prefs.getFloat(KEY_WIDTH, size.x), prefs.getFloat(KEY_HEIGHT, size.y));
        WallpaperManager.getInstance(context).suggestDesiredDimensions((int) size.x, (int) size.y);
    }

    /** After the wallpaper changed: stores its average colour (RGB) as the wallpaper colour. */
    public static void updateWallpaperInfo(Context context) {
        Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap pixel = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), 1, 1, true);
            LauncherSettings.setWallpaperColor(context, pixel.getPixel(0, 0) & 0xFFFFFF);
        }
    }

    /** The size of the whole display, in pixels. */
    public static PointF getWallpaperSize(WindowManager windowManager) {
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        return new PointF(size.x, size.y);
    }

    /** Scales the bitmap to cover the size and crops the centre; null stays null. */
    public static Bitmap scaleToSize(Bitmap bitmap, PointF size) {
        if (bitmap == null || (bitmap.getWidth() == (int) size.x && bitmap.getHeight() == (int) size.y)) {
            return bitmap;
        }
        float scale = Math.max(size.x / bitmap.getWidth(), size.y / bitmap.getHeight());
        int width = Math.round(size.x / scale);
        int height = Math.round(size.y / scale);
        int left = (bitmap.getWidth() - width) / 2;
        int top = (bitmap.getHeight() - height) / 2;
        Bitmap result = Bitmap.createBitmap((int) size.x, (int) size.y, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, new Rect(left, top, left + width, top + height),
                new Rect(0, 0, (int) size.x, (int) size.y), null);
        return result;
    }

    /** Sets the bitmap as the system wallpaper; a failure is only logged. */
    public static void setWallpaper(Context context, Bitmap bitmap, PointF size) {
        if (bitmap == null) {
            return;
        }
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap);
        } catch (Exception e) {
            Slog.log(TAG, "setWallpaper " + size + ": " + e);
        }
    }

    /** Suggests the size to the wallpaper manager and keeps it for the next start. */
    public static void suggestDimensions(Context context, PointF size) {
        WallpaperManager.getInstance(context).suggestDesiredDimensions((int) size.x, (int) size.y);
        applyDimensions(context, size);
    }

    /** Keeps the size that was suggested for the wallpaper just set, for the next start. */
    public static void applyDimensions(Context context, PointF size) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putFloat(KEY_WIDTH, size.x).putFloat(KEY_HEIGHT, size.y).apply();
    }
}
