package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

/**
 * Re-reads the notification toolbar setting on each broadcast so the checkbox and the toolbar follow
 * changes made elsewhere.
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
            boolean enabled = LauncherSettings.isNotificationToolbarEnabled(fragment.getActivity());
            // The toolbar follows the stored value: the toggle listener starts or stops it when it
            // differs from the switch.
            new NotificationToolbarToggleListener(fragment).onPreferenceChange(fragment.notificationToolbarPref, enabled);
            fragment.notificationToolbarPref.setChecked(enabled);
        }
    }
}
