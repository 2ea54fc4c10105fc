/*
 * Deferred call that leaves spring-loaded drag mode, passing true when flag is nonzero and false
 * as the second argument.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class DelayedStateRunnable implements Runnable {
    final Launcher launcher;
    final int flag;

    DelayedStateRunnable(Launcher launcher, int flag) {
        this.launcher = launcher;
        this.flag = flag;
    }

    @Override
    public final void run() {
        launcher.exitSpringLoadedDragMode(flag != 0, false);
    }
}
