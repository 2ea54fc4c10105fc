package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where picked images are kept: a folder on shared storage, and the app's cache folder
 * (java.io.tmpdir on Android) when shared storage cannot be used.
 */
public final class ImageStorage {
    private ImageStorage() {
    }

    public static String primaryDir() {
        return FileUtils.getBaseDir() + "/images";
    }

    public static String secondaryDir() {
        return System.getProperty("java.io.tmpdir");
    }

    /** Decodes the file at about the given size and scales it to exactly that size; null if unreadable. */
    public static Bitmap loadScaledBitmap(String path, int width, int height) {
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path, width, height);
        if (bitmap == null || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot encode " + path);
            }
        } finally {
            out.close();
        }
    }
}
