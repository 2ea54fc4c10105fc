/*
 * Opens the help page from the About settings fragment after reporting the click.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class HelpPageClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreFragment aboutFragment;

    HelpPageClickListener(AboutPreFragment aboutPreFragment) {
        this.aboutFragment = aboutPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        AboutPreFragment.openHelpPage(this.aboutFragment.getActivity());
        // Not consuming the click leaves the default preference handling in place.
        return false;
    }
}
