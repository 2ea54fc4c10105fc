/*
 * Clears the default home app choice from the about page when its row is clicked, after recording
 * the click.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;

final class ClearDefaultLauncherClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreFragment fragment;

    ClearDefaultLauncherClickListener(AboutPreFragment prefFragment) {
        fragment = prefFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        AppUtils.clearDefaultLauncher(fragment.getActivity());
        // Returning false reports the click as not consumed, like the other about page listeners
        // that track clicks.
        return false;
    }
}
