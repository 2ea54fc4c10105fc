/*
 * Click handler for a row of the About page; AboutPreFragment.openTermsPage does the actual
 * opening. Returning false leaves the click to the preference's default handling.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

/**
 * Records the tap and opens the terms page from the fragment's current activity.
 */
final class TermsPageClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreFragment fragment;

    TermsPageClickListener(AboutPreFragment aboutPreFragment) {
        fragment = aboutPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        // The activity is read when the tap happens, not when the listener is built.
        AboutPreFragment.openTermsPage(fragment.getActivity());
        return false;
    }
}
