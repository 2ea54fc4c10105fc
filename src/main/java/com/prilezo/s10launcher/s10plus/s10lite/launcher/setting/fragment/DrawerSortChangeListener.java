/*
 * Logs the chosen drawer sort option to analytics and accepts it.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;

final class DrawerSortChangeListener implements Preference.OnPreferenceChangeListener {
    final DrawerPreFragment drawerFragment;

    DrawerSortChangeListener(DrawerPreFragment defaultPreFragment) {
        this.drawerFragment = defaultPreFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // The new value is sent as the event's parameter, so obj must be a String or the cast
        // fails.
        AnalyticsLogger.logEvent(this.drawerFragment.getActivity(), "click_drawer_setting_sorting_para", (String) obj);
        return true;
    }
}
