/*
 * Copies the checkbox's state into LauncherSettings' persistent search bar flag for the fragment's
 * activity on each tap. Unlike most listeners on this page, it does not record the tap. Returning
 * false leaves default handling in place.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.CheckBoxPreference;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class PersistentSearchBarClickListener implements Preference.OnPreferenceClickListener {
    final DesktopPreFragment desktopFragment;
    final CheckBoxPreference checkBoxPref;

    PersistentSearchBarClickListener(DesktopPreFragment fragment, CheckBoxPreference preference) {
        this.desktopFragment = fragment;
        checkBoxPref = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Both branches pass the checked state, so the stored flag always equals
        // checkBoxPref.isChecked().
        if (this.checkBoxPref.isChecked()) {
            LauncherSettings.setPersistentSearchBar(desktopFragment.getActivity(), true);
        } else {
            LauncherSettings.setPersistentSearchBar(desktopFragment.getActivity(), false);
        }

        return false;
    }
}
