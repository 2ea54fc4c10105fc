package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class DesktopGridSizeClickListener implements Preference.OnPreferenceClickListener {

    final DesktopPreFragment fragment;

    DesktopGridSizeClickListener(DesktopPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        // The click is reported first. Returning false lets the preference's default click
        // handling run after the dialog call.
        SettingsActivity.trackPreferenceClick(preference);
        DesktopPreFragment.showGridSizeDialog(this.fragment, this.fragment.getActivity());
        return false;
    }
}
