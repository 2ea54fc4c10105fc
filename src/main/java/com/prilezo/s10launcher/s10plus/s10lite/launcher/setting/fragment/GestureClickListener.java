package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

/**
 * Opens the action chooser for the gesture of the clicked row. GestureClickListener2 to 10, one
 * for each other row, do the same.
 */
class GestureClickListener implements Preference.OnPreferenceClickListener {
    final GesturePreFragment fragment;

    GestureClickListener(GesturePreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        GesturePreFragment.startAppChooser(fragment.getActivity(), preference);
        return true;
    }
}
