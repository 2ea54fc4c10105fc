/*
 * Calls the launcher's refresh when run and holds no other state.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class RefreshRunnable implements Runnable {
    final Launcher launcher;

    RefreshRunnable(Launcher mLauncher) {
        this.launcher = mLauncher;
    }
    @Override
    public final void run() {
        this.launcher.refresh();
    }
}
