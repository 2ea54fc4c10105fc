package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

/**
 * Re-reads the notification toolbar setting on each broadcast so the checkbox follows changes made
 * elsewhere.
 */
final class SettingsChangeReceiver extends BroadcastReceiver {

    final MorePreFragment fragment;

    SettingsChangeReceiver(MorePreFragment morepreffragment) {
        super();
        fragment = morepreffragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // The preference may not exist yet when a broadcast arrives, so the update is skipped in
        // that case.
        if (fragment.notificationToolbarPref != null)
        {
            fragment.notificationToolbarPref.setChecked(LauncherSettings.isNotificationToolbarEnabled(fragment.getActivity()));
        }
    }
}
