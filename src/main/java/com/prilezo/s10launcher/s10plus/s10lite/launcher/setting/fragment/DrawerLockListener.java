/*
 * Opens the hidden apps screen, first requiring the unlock pattern when hidden apps are locked and
 * a pattern exists.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.locker.UnlockPatternActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class DrawerLockListener implements Preference.OnPreferenceClickListener {
    final DrawerPreFragment drawerFragment;

    DrawerLockListener(DrawerPreFragment defaultPreFragment) {
        this.drawerFragment = defaultPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // There are three cases. If hidden apps are not locked, the screen opens directly. If they
        // are locked but no pattern is saved (null or empty), it also opens directly, since there
        // is nothing to check. If locked with a pattern, UnlockPatternActivity starts with 1101
        // and two null arguments.
        if (LauncherSettings.isHideAppsLocked(this.drawerFragment.getActivity())) {
            String pattern = LauncherSettings.getLockPattern(this.drawerFragment.getActivity());
            if (pattern == null || pattern.isEmpty()) {
                DrawerPreFragment.openHideApps(this.drawerFragment.getActivity());
            } else {
                UnlockPatternActivity.start(this.drawerFragment.getActivity(), 1101, null, null);
            }
        } else {
            DrawerPreFragment.openHideApps(this.drawerFragment.getActivity());
        }
        return false;
    }
}
