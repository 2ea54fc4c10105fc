/*
 * Opens the theme store from the theme page's host activity when the row is tapped. It uses the
 * one-argument start and does not record the tap. Returning false leaves the click to the
 * preference's default handling.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.ThemeStoreTabHostActivity;

final class IconPacksClickListener implements Preference.OnPreferenceClickListener {
    final ThemePreFragment fragment;

    IconPacksClickListener(ThemePreFragment prefFragment) {
        fragment = prefFragment;
    }

    /**
     * Unlike IconThemeClickListener, this listener does not mark the theme summary stale.
     */
    public final boolean onPreferenceClick(Preference preference) {
        ThemeStoreTabHostActivity.start(fragment.hostActivity);
        return false;
    }
}
