/*
 * Applies the launcher's pending refresh state, then finishes the pending refresh. The state is
 * read when the task runs, not when it is built.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class RefreshWorkspaceRunnable implements Runnable {
    final Launcher launcher;

    RefreshWorkspaceRunnable(Launcher mLauncher) {
        this.launcher = mLauncher;
    }
    @Override
    public final void run() {
        this.launcher.applyRefreshState(this.launcher.pendingRefreshState);
        this.launcher.finishPendingRefresh();
    }
}
