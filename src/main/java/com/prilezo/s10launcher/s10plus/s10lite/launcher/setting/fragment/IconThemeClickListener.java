/*
 * Opens the theme store from the theme page when the icon theme row is clicked, after recording
 * the click.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.ThemeStoreTabHostActivity;

final class IconThemeClickListener implements Preference.OnPreferenceClickListener {
    final ThemePreFragment fragment;

    IconThemeClickListener(ThemePreFragment prefFragment) {
        fragment = prefFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        // The theme summary is marked stale before leaving for the store, so onResume reads it again.
        ThemePreFragment.markSummaryStale(fragment);
        // The store is started from the application context with a null argument; returning false
        // reports the click as not consumed.
        ThemeStoreTabHostActivity.start(fragment.hostActivity, null);
        return false;
    }
}
