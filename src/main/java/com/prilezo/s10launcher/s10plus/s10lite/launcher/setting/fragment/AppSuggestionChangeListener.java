/*
 * Logs an analytics event when the app suggestion preference in the drawer settings changes, and
 * accepts the new value without reading it.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;

final class AppSuggestionChangeListener implements Preference.OnPreferenceChangeListener {
    final DrawerPreFragment drawerFragment;

    AppSuggestionChangeListener(DrawerPreFragment defaultPreFragment) {
        this.drawerFragment = defaultPreFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        AnalyticsLogger.logEvent(this.drawerFragment.getActivity(), "click_enable_app_suggestion");
        // Returning true lets the preference store the new value.
        return true;
    }
}
