package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherFlags;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.NotificationAccessChecker;

final class NotificationPermissionClickListener implements Preference.OnPreferenceClickListener {
    final DesktopPreFragment desktopFragment;

    NotificationPermissionClickListener(DesktopPreFragment fragment) {
        this.desktopFragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);

        if (this.desktopFragment.showNotificationPref.isChecked() &&
                !NotificationAccessChecker.isNotificationAccessEnabled(this.desktopFragment.getActivity())) {
            DialogBuilder builder = new DialogBuilder(desktopFragment.getActivity());
            builder.setTitle(R.string.pref_desktop_show_notification_title);

            if (LauncherFlags.notificationAccessSupported) {
                builder.setMessage(R.string.pref_desktop_show_notification_content)
                        .setPositiveButton(R.string.yes, new NotificationAccessSettingsClickListener(desktopFragment, builder))
                        .setNegativeButton(R.string.no, null)
                        .show();
            } else {
                builder.setMessage(R.string.notify_unavailable)
                        .setNegativeButton(R.string.ok, null)
                        .show();
            }
            desktopFragment.showNotificationPref.setChecked(false);
        }
        return false;
    }
}
