/*
 * Handles the exit row of the about settings page: it records the click, stores an exit request in
 * the launcher settings, then finishes the hosting activity.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class AboutExitClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreFragment fragment;

    AboutExitClickListener(AboutPreFragment prefFragment) {
        fragment = prefFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        // The flag is written before finish() so it is already stored by the time the activity
        // closes.
        LauncherSettings.setExitRequested(fragment.getActivity(), true);
        fragment.getActivity().finish();
        return false;
    }
}
