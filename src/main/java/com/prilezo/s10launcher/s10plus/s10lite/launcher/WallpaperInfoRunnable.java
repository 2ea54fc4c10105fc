package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.WallpaperUtils;

/**
 * Refreshes wallpaper info through the application context; any Exception is caught so it does not
 * propagate out of run().
 */
final class WallpaperInfoRunnable implements Runnable {
    final LauncherActionReceiver receiver;

    WallpaperInfoRunnable(LauncherActionReceiver receiver) {
        this.receiver = receiver;
    }

    public final void run() {
        try {
            WallpaperUtils.updateWallpaperInfo(this.receiver.launcher.getApplicationContext());
        } catch (Exception exception) {
        }
    }
}
