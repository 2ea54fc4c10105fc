/*
 * Keeps infinite scrolling and swipe-left mutually exclusive: when infinite scrolling ends up
 * checked after a click, the swipe-left preference is unchecked.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class InfiniteScrollingClickListener implements Preference.OnPreferenceClickListener {

    final DesktopPreFragment fragment;

    InfiniteScrollingClickListener(DesktopPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        // Only swipeLeftPref is null-checked. infiniteScrollingPref is assumed to be present.
        if (this.fragment.swipeLeftPref != null && this.fragment.infiniteScrollingPref.isChecked()) {
            this.fragment.swipeLeftPref.setChecked(false);
            this.fragment.swipeLeftPref.shouldCommit();
        }
        // False leaves the click to the preference's default handling.
        return false;
    }
}
