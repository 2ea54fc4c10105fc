/*
 * Snaps the workspace to a page, then posts the follow-up runnable on the workspace after
 * Launcher.pageSnapDelay. With no workspace, nothing happens, including the follow-up.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class SnapToPageRunnable implements Runnable {
    final Runnable runnable;
    final int page;
    final Launcher launcher;

    SnapToPageRunnable(Launcher mLauncher, int page, Runnable runnable) {
        this.launcher = mLauncher;
        this.page = page;
        this.runnable = runnable;
    }
    @Override
    public final void run() {
        if (this.launcher.workspace != null) {
            this.launcher.workspace.snapToPage(this.page);
            this.launcher.workspace.postDelayed(this.runnable, Launcher.pageSnapDelay);
        }
    }
}
