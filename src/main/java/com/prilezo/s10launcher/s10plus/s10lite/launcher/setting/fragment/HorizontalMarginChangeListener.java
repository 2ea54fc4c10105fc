/*
 * Keeps the summary of the desktop horizontal margin list showing the entry label for the chosen
 * value.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.ListPreference;
import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class HorizontalMarginChangeListener implements Preference.OnPreferenceChangeListener {

    final DesktopPreFragment fragment;
    /**
     * This is the ListPreference whose summary is rewritten, kept apart from the changed
     * preference passed to onPreferenceChange.
     */
    final ListPreference preference;

    HorizontalMarginChangeListener(DesktopPreFragment fragment, ListPreference listPreference) {
        this.fragment = fragment;
        this.preference = listPreference;
    }

    @Override // android.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference changedPreference, Object newValue) {
        // The change is reported before the summary lookup, so it is tracked even if the lookup
        // below throws.
        SettingsActivity.trackPreferenceChange(changedPreference, newValue);
        // newValue is parsed as an index into pref_desktop_margin_entries. A non-numeric or
        // out-of-range value throws. Returning true saves the new value.
        this.preference.setSummary(this.fragment.getResources().getStringArray(R.array.pref_desktop_margin_entries)[Integer.parseInt((String) newValue)]);
        return true;
    }
}
