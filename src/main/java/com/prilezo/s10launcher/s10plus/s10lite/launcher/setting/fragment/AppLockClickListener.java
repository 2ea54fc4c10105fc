/*
 * Handles a tap on the app-lock preference. It records the tap, then reads the stored lock
 * pattern. With no pattern it shows the dialog that offers to create one. Otherwise it opens the
 * unlock screen, so the user must draw the pattern before going on.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.locker.UnlockPatternActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

final class AppLockClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSettingFragment fragment;

    AppLockClickListener(LauncherSettingFragment launchersettingfragment) {
        super(); fragment = launchersettingfragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        SettingsActivity.trackPreferenceClick(preference);
        String pattern = LauncherSettings.getLockPattern(fragment.getActivity());
        // A null pattern and an empty one both count as no pattern set.
        if (pattern == null || pattern.isEmpty())
        {
            LauncherSettingFragment.showSetLockPatternDialog(fragment.getActivity());
            return false;
        } else
        {
            UnlockPatternActivity.start(fragment.getActivity(), 1102, null, null);
            return false;
        }
    }
}
