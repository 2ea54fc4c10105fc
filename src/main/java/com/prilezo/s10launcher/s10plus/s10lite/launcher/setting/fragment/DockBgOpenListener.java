/*
 * Starts the dock background settings activity from the dock settings fragment when its preference
 * is clicked.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.DockBgSettingActivity;

final class DockBgOpenListener implements Preference.OnPreferenceClickListener {
    final DockPreFragment dockFragment;

    DockBgOpenListener(DockPreFragment defaultPreFragment) {
        this.dockFragment = defaultPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // An exception from building the intent or starting the activity is printed and swallowed,
        // so a failed launch does not crash the settings screen; both paths return false.
        try {
            Intent intent = new Intent(this.dockFragment.getActivity(), DockBgSettingActivity.class);
            this.dockFragment.startActivity(intent);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
