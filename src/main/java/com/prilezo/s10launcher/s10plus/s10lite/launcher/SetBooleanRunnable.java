/*
 * Defers a call to the launcher's applyState with a boolean fixed at construction, so the state
 * change can run as a posted task.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class SetBooleanRunnable implements Runnable {
    final boolean booleanValue;
    final Launcher launcher;

    SetBooleanRunnable(Launcher mLauncher, boolean booleanValue) {
        this.launcher = mLauncher;
        this.booleanValue = booleanValue;
    }

    @Override
    public final void run() {
        this.launcher.applyState(this.booleanValue);
    }
}
