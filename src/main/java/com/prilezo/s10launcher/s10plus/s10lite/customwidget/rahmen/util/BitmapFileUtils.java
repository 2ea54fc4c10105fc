package com.prilezo.s10launcher.s10plus.s10lite.customwidget.rahmen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.BitmapUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.ImageStorage;

import java.io.File;
import java.io.IOException;

/** The custom widgets' pictures, kept as PNG files in the app's files folder. */
public final class BitmapFileUtils {
    private BitmapFileUtils() {
    }

    /** Saves the picture under a new name; its path, or null when it could not be written. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        String path = new File(new File(context.getFilesDir(), "widget_images"), System.nanoTime() + ".png").getPath();
        try {
            ImageStorage.saveBitmap(bitmap, path);
            return path;
        } catch (IOException e) {
            Log.w("BitmapFileUtils", "cannot save " + path, e);
            return null;
        }
    }

    public static Bitmap loadBitmap(Context context, String path) {
        return BitmapUtils.loadBitmap(path);
    }
}
