/*
 * Keeps the vertical-margin list row's summary in step with the user's choice. Each change is
 * first logged through SettingsActivity. The chosen value, an index kept as a String, then picks
 * the entry label to show from the margin entries array.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.ListPreference;
import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class VerticalMarginChangeListener implements Preference.OnPreferenceChangeListener {
    final DesktopPreFragment desktopFragment;
    final ListPreference marginPref;

    VerticalMarginChangeListener(DesktopPreFragment fragment, ListPreference preference) {
        this.desktopFragment = fragment;
        this.marginPref = preference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsActivity.trackPreferenceChange(preference, newValue);

        String[] array = desktopFragment.getResources().getStringArray(R.array.pref_desktop_margin_entries);
        // The new value is the list's entry value as a String, e.g. "2", which selects entry 2 of
        // the array. A value that is not a number in the array's range throws here.
        this.marginPref.setSummary(array[Integer.parseInt((String) newValue)]);

        // Returning true lets the preference store the new value.
        return true;
    }
}
