/*
 * Holds a list and hands it to the launcher's bindApps when run, so the binding can be posted as a
 * task and done later.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import java.util.ArrayList;

final class BindAppsRunnable implements Runnable {
    final ArrayList arrayList;
    final Launcher launcher;

    BindAppsRunnable(Launcher mLauncher, ArrayList arrayList) {
        this.launcher = mLauncher;
        this.arrayList = arrayList;
    }

    @Override
    public final void run() {
        this.launcher.bindApps(this.arrayList);
    }
}
