/*
 * Exits the launcher from settings. It records the tap, sends the app's exit broadcast, opens the
 * default home chooser if this app is the default launcher, then finishes the settings activity.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;

final class ExitLauncherClickListener implements Preference.OnPreferenceClickListener {
    final MorePreFragment fragment;

    ExitLauncherClickListener(MorePreFragment morepreffragment) {
        super(); fragment = morepreffragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        SettingsActivity.trackPreferenceClick(preference);
        Intent intent;
        intent = new Intent("com.prilezo.s10launcher.s10plus.s10lite.launcher.broadcast.action_exit_launcher");
        fragment.getActivity().sendBroadcast(intent);
        // The chooser opens only while this launcher is the default, so the user can pick another
        // home app as settings closes.
        if (SettingsActivity.isDefaultLauncher(fragment.hostActivity)) {
        SettingsActivity.openDefaultLauncherChooser(fragment.getActivity()); }
        fragment.getActivity().finish();

        return false;
    }
}
