/*
 * Reports a dock column count change and resets the dock style when the new count is seven or
 * more.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class DockColumnChangeListener implements Preference.OnPreferenceChangeListener {
    final DockPreFragment dockFragment;

    DockColumnChangeListener(DockPreFragment defaultPreFragment) {
        this.dockFragment = defaultPreFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        SettingsActivity.trackPreferenceChange(preference, obj);
        // The new value arrives as a string: "7" parses to 7 and sets dock style "0", while "5"
        // leaves the style alone. A non-numeric string would throw NumberFormatException.
        if (Integer.parseInt((String) obj) >= 7) {
            LauncherSettings.setDockStyle(this.dockFragment.hostActivity, "0");
        }
        // The column change is accepted in every case that does not throw.
        return true;
    }
}
