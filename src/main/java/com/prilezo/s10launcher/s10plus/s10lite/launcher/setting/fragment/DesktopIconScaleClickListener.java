package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class DesktopIconScaleClickListener implements Preference.OnPreferenceClickListener {

    final DesktopPreFragment fragment;

    DesktopIconScaleClickListener(DesktopPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        // The fragment, its activity and iconScalePref are handed to showIconScaleDialog. Returning false
        // keeps the default click handling.
        DesktopPreFragment.showIconScaleDialog(this.fragment, this.fragment.getActivity(), this.fragment.iconScalePref);
        return false;
    }
}
