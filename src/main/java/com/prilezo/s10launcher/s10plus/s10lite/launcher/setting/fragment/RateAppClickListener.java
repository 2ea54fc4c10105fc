/*
 * Records the tap on the rate preference and hands the activity to AboutPreFragment.rateApp.
 * Returning false lets the preference start its own intent as well, if one is set.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class RateAppClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSettingFragment fragment;

    RateAppClickListener(LauncherSettingFragment launchersettingfragment) {
        super(); fragment = launchersettingfragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        SettingsActivity.trackPreferenceClick(preference);
        AboutPreFragment.rateApp(fragment.getActivity());
        return false;
    }
}
