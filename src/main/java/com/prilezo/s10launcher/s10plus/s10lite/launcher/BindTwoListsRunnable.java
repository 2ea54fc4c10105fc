/*
 * Passes two lists and a permanent flag to the launcher's bindItemLists when run. All three
 * arguments go through unchanged, in constructor order.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import java.util.ArrayList;

final class BindTwoListsRunnable implements Runnable {
    final ArrayList packageNames;
    final ArrayList removedApps;
    final Launcher launcher;
    final boolean permanent;

    BindTwoListsRunnable(Launcher mLauncher, ArrayList packageNames, ArrayList removedApps, boolean permanent) {
        this.launcher = mLauncher;
        this.packageNames = packageNames;
        this.removedApps = removedApps;
        this.permanent = permanent;
    }
    @Override
    public final void run() {
        this.launcher.bindItemLists(this.packageNames, this.removedApps, this.permanent);
    }
}
