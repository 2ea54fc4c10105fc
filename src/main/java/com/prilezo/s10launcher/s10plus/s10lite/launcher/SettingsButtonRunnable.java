/*
 * Posted after the settings button's click delay, it chooses an action by the launcher's state. In
 * states 2, 3 and 4 it opens the system settings and logs an editMode analytics event; in any
 * other state it prepares and opens the launcher's own settings.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.LauncherActions;

final class SettingsButtonRunnable implements Runnable {
    final SettingsButtonClickListener clickSource;

    SettingsButtonRunnable(SettingsButtonClickListener clickSource) {
        this.clickSource = clickSource;
    }

    @Override
    public final void run() {
        if (clickSource.launcher.state == 2 || clickSource.launcher.state == 4 || clickSource.launcher.state == 3) {
            LauncherActions.openSystemSettings(clickSource.launcher);
            AnalyticsLogger.logEvent(clickSource.launcher.getApplicationContext(), "editMode", "SYS_setting");
        } else {
            Launcher.prepareLauncherSettings();
            clickSource.launcher.openLauncherSettings();
        }
    }
}
