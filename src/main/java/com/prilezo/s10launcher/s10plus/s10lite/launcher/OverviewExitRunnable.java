/*
 * Deferred call that makes the launcher's workspace leave overview mode, passing false to
 * exitOverviewMode.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class OverviewExitRunnable implements Runnable {

    final Launcher launcher;

    OverviewExitRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        launcher.workspace.exitOverviewMode(false);
    }
}
