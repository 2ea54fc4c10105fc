package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class UnlockOrientationRunnable implements Runnable {
    final Launcher launcher;

    UnlockOrientationRunnable(Launcher mLauncher) {
        this.launcher = mLauncher;
    }

    @Override
    public final void run() {
        // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which releases any fixed orientation.
        this.launcher.setRequestedOrientation(-1);
    }
}
