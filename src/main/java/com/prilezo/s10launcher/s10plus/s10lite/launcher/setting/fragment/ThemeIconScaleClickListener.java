/*
 * Records a tap on the icon-scale row and opens the icon scale dialog through
 * ThemePreFragment.showIconScaleDialog, passing the fragment together with its activity. Returning
 * false leaves default click handling in place.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class ThemeIconScaleClickListener implements Preference.OnPreferenceClickListener {
    final ThemePreFragment fragment;

    ThemeIconScaleClickListener(ThemePreFragment prefFragment) {
        fragment = prefFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        // The activity is passed in when the click happens, not captured in advance.
        ThemePreFragment.showIconScaleDialog(fragment, fragment.getActivity());
        return false;
    }
}
