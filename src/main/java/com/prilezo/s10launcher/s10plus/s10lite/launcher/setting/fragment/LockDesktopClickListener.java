/*
 * Records a tap on the checkbox row. When the checkbox held here is checked, it turns the reset
 * option off in LauncherSettings for the fragment's activity. When the box is unchecked, the reset
 * option is left as it is.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.CheckBoxPreference;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class LockDesktopClickListener implements Preference.OnPreferenceClickListener {
    final DesktopPreFragment desktopFragment;
    /**
     * The box whose state is tested. It is passed in separately from the preference that was
     * tapped.
     */
    final CheckBoxPreference checkBoxPref;

    LockDesktopClickListener(DesktopPreFragment fragment, CheckBoxPreference preference) {
        this.desktopFragment = fragment;
        this.checkBoxPref = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        if (this.checkBoxPref.isChecked()) {
            LauncherSettings.setResetOptionEnabled(desktopFragment.getActivity(), false);
        }
        // Returning false leaves the click to the preference's default handling.
        return false;
    }
}
