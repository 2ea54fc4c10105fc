package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class DesktopTextSizeClickListener implements Preference.OnPreferenceClickListener {

    final DesktopPreFragment fragment;

    DesktopTextSizeClickListener(DesktopPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        // The click is reported first. Returning false lets the preference's default click
        // handling run after the dialog call.
        SettingsActivity.trackPreferenceClick(preference);
        DesktopPreFragment.showTextSizeDialog(this.fragment, this.fragment.getActivity());
        return false;
    }
}
