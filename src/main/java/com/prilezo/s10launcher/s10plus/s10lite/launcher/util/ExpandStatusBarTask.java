/*
 * A Runnable that asks the status bar service to expand, finding android.app.StatusBarManager and
 * its expand method by reflection. LauncherActions.expandStatusBarDelayed posts it with a delay.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;

final class ExpandStatusBarTask implements Runnable {
    final Launcher launcher;

    ExpandStatusBarTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Object statusBarService = launcher.getSystemService("statusbar");
        try {
            Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
            // Without a service nothing is changed, and any reflection failure is only printed.
            if (statusBarService != null) {
                launcher.systemUiFlags = 1008;
                statusBarManager.getDeclaredMethod("expand", new Class[0]).invoke(statusBarService, new Object[0]);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
