package com.prilezo.s10launcher.s10plus.s10lite.launcher.debug;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/** Writes the app's log to a file in its files folder while the "help to debug" setting is on. */
public class DebugLogHelper {
    private static Process logProcess;

    public static synchronized boolean isRunning() {
        return logProcess != null && logProcess.isAlive();
    }

    public static synchronized void start(Context context) throws IOException {
        File file = new File(context.getFilesDir(), "debug_log.txt");
        logProcess = Runtime.getRuntime().exec(new String[]{"logcat", "-f", file.getAbsolutePath(), "-v", "time"});
    }
}
