/*
 * Records an analytics event each time the A-Z sort preference changes, without reading the new
 * value.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;

final class AzSortChangeListener implements Preference.OnPreferenceChangeListener {
    final DrawerPreFragment drawerFragment;

    AzSortChangeListener(DrawerPreFragment defaultPreFragment) {
        this.drawerFragment = defaultPreFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        AnalyticsLogger.logEvent(this.drawerFragment.getActivity(), "click_enable_a-z");
        // True accepts the change so the preference saves it.
        return true;
    }
}
