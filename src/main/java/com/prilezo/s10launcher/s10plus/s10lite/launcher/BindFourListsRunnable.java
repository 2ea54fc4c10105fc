/*
 * Holds four lists and passes them unchanged to the launcher's bindItems when run, so the whole
 * bind is queued as one task.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import java.util.ArrayList;

final class BindFourListsRunnable implements Runnable {
    final ArrayList newScreens;
    final ArrayList addNotAnimated;
    final ArrayList addAnimated;
    final ArrayList addedApps;
    final Launcher launcher;
    BindFourListsRunnable(Launcher mLauncher, ArrayList newScreens, ArrayList addNotAnimated, ArrayList addAnimated, ArrayList addedApps) {
        this.launcher = mLauncher;
        this.newScreens = newScreens;
        this.addNotAnimated = addNotAnimated;
        this.addAnimated = addAnimated;
        this.addedApps = addedApps;
    }
    @Override
    public final void run() {
        // The argument order must match bindItems: new screens, items added without animation,
        // items added with animation, then apps.
        this.launcher.bindItems(this.newScreens, this.addNotAnimated, this.addAnimated, this.addedApps);
    }
}
