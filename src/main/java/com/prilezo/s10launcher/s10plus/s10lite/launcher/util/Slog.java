/*
 * Writes messages to Android's log at debug level under the caller's tag.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import android.util.Log;

/**
 * The launcher's debug log.
 */
public final class Slog {
    private Slog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
