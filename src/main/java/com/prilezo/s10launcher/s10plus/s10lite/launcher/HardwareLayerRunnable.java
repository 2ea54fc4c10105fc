/*
 * Deferred request for the launcher's workspace to build its page hardware layers. It does nothing
 * when the workspace field is null.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class HardwareLayerRunnable implements Runnable {
    final Launcher launcher;

    HardwareLayerRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        if (launcher.workspace != null) {
            launcher.workspace.buildPageHardwareLayers();
        }
    }
}
