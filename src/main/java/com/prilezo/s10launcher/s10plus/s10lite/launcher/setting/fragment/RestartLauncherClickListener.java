package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

/**
 * Records the tap, logs "launcher_restart_from_setting" and ends the process, so the system
 * starts the home screen again. hostActivity is the context here, not getActivity().
 */
final class RestartLauncherClickListener implements Preference.OnPreferenceClickListener {
    final MorePreFragment fragment;

    RestartLauncherClickListener(MorePreFragment morepreffragment) {
        super(); fragment = morepreffragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        SettingsActivity.trackPreferenceClick(preference);
        AnalyticsLogger.logEvent(fragment.hostActivity, "launcher_restart_from_setting");
        android.os.Process.killProcess(android.os.Process.myPid());
        return false;
    }
}
