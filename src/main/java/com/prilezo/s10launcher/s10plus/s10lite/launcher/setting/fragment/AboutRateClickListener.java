/*
 * Click handler for the rate entry on the about page: it reports the click, then calls rateApp
 * with the fragment's activity as it is at click time.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class AboutRateClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreFragment fragment;

    AboutRateClickListener(AboutPreFragment prefFragment) {
        fragment = prefFragment;
    }

    /**
     * The click is reported before rateApp runs.
     */
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        // Returning false leaves the click to the preference's default handling.
        AboutPreFragment.rateApp(fragment.getActivity());
        return false;
    }
}
