/*
 * Deferred call that shows the launcher's workspace when a handler runs it.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class WorkspaceShowRunnable implements Runnable {
    final Launcher launcher;

    WorkspaceShowRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        launcher.showWorkspace();
    }
}
