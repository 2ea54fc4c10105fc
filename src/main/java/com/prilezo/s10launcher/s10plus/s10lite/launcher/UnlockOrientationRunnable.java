/*
 * Hands the orientation choice back to the system when run, by setting the launcher's requested
 * orientation to SCREEN_ORIENTATION_UNSPECIFIED.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.pm.ActivityInfo;

final class UnlockOrientationRunnable implements Runnable {
    final Launcher launcher;

    UnlockOrientationRunnable(Launcher mLauncher) {
        this.launcher = mLauncher;
    }

    @Override
    public final void run() {
        // Releases any fixed orientation.
        this.launcher.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
