package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Paths and files on shared storage.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** The launcher's folder on shared storage (backups, markers, images). */
    public static String getBaseDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/s10launcher";
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean delete(String path) {
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }
}
