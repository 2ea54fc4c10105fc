package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

/**
 * Opens the action chooser for the gesture of the clicked row (the swipe-down row). The
 * subclasses, one for each other gesture row, do the same.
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
