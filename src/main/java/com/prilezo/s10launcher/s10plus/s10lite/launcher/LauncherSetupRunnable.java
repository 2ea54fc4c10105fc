/*
 * Runs the wallpaper setup with the application context. Any Exception it throws is caught here,
 * so a failing setup does not propagate to the thread running this task.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.util.Log;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.WallpaperUtils;

final class LauncherSetupRunnable implements Runnable {
    final Launcher launcher;

    LauncherSetupRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        try {
            WallpaperUtils.setup(launcher.getApplicationContext());
        } catch (Exception e) {
            // Failures are ignored; the trace text is built but not used.
            launcher.getApplicationContext();
            String trace = "dev_" + Log.getStackTraceString(e);
        }
    }
}
