/*
 * Posted after the settings button's long-press delay. It always opens the system settings,
 * whatever the launcher's state, unlike the tap path, which checks the state first.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.LauncherActions;

final class SettingsLongClickRunnable implements Runnable {
    final SettingsLongClickListener longClickSource;

    SettingsLongClickRunnable(SettingsLongClickListener longClickSource) {
        this.longClickSource = longClickSource;
    }

    @Override
    public final void run() {
        LauncherActions.openSystemSettings(longClickSource.launcher);
    }
}
