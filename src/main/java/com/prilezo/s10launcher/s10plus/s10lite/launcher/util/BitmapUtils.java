package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap decoding and scaling.
 */
public final class BitmapUtils {
    /** The size theme previews are decoded for. */
    private static final int PREVIEW_WIDTH = 360;
    private static final int PREVIEW_HEIGHT = 640;

    private BitmapUtils() {
    }

    /** Scales by the factor; a factor of 1 (or a null bitmap) returns the bitmap itself. */
    public static Bitmap scale(Bitmap bitmap, float factor) {
        if (bitmap == null || factor == 1f || factor <= 0f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap loadBitmap(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** Decodes with the largest power-of-two sample size that keeps at least the requested size. */
    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The sample size for a theme preview whose bounds are in the options. */
    public static int computeSampleSize(BitmapFactory.Options options) {
        return sampleSize(options, PREVIEW_WIDTH, PREVIEW_HEIGHT);
    }

    private static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    /** Makes the bitmap ARGB_8888, so it keeps transparency when saved; such a bitmap is returned as is. */
    public static Bitmap prepare(Bitmap bitmap) {
        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return bitmap;
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
