package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class DockIconSizeClickListener implements Preference.OnPreferenceClickListener {
    final DockPreFragment dockFragment;

    DockIconSizeClickListener(DockPreFragment defaultPreFragment) {
        this.dockFragment = defaultPreFragment;
    }

    /**
     * Reports the click, then hands the host activity to showIconSizeDialog. Returning false leaves
     * default click handling in place.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        DockPreFragment.showIconSizeDialog(this.dockFragment, this.dockFragment.getActivity());
        return false;
    }
}
