package com.prilezo.s10launcher.s10plus.s10lite.customwidget.rahmen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.BitmapUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.ImageStorage;

import java.io.IOException;

/**
 * The custom widgets' pictures, kept as PNG files in the app's files folder under bare file names,
 * which Context.deleteFile takes (ContactStore.removeContact).
 */
public final class BitmapFileUtils {
    private BitmapFileUtils() {
    }

    /** Saves the picture under a new name; that name, or null when it could not be written. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        String name = "widget_image_" + System.nanoTime() + ".png";
        try {
            ImageStorage.saveBitmap(bitmap, context.getFileStreamPath(name).getPath());
            return name;
        } catch (IOException e) {
            Log.w("BitmapFileUtils", "cannot save " + name, e);
            return null;
        }
    }

    public static Bitmap loadBitmap(Context context, String name) {
        return BitmapUtils.loadBitmap(context.getFileStreamPath(name).getPath());
    }
}
