/*
 * Runs when a default-launcher dialog or chooser closes. It shares the fragment's refreshOnResume
 * flag with the confirm and toggle listeners.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.DialogInterface;

final class DefaultLauncherDismissListener implements android.content.DialogInterface.OnDismissListener {
    final LauncherSettingFragment fragment;

    DefaultLauncherDismissListener(LauncherSettingFragment launchersettingfragment) {
        super(); fragment = launchersettingfragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialoginterface)
    {
        // Dismissed without confirming: bring the preference back in line
        if (fragment.refreshOnResume)
        {
            fragment.updateDefaultLauncherPref();
        }
        // Set back to true, so the next dismissal refreshes unless a confirm clears the flag
        // again.
        fragment.refreshOnResume = true;
    }
}
