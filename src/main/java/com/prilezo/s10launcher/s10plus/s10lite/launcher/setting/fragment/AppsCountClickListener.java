/*
 * Opens the more-apps count screen when the app has notification listener access. Otherwise it
 * shows the fragment's more-apps dialog instead; both branches return true.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.MoreAppsCountActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.NotificationAccessChecker;

final class AppsCountClickListener implements Preference.OnPreferenceClickListener {
    final NotificationPreFragment fragment;

    AppsCountClickListener(NotificationPreFragment notificationpreffragment) {
        super(); fragment = notificationpreffragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        // Access is checked again on every tap, so access granted in system settings takes effect
        // on the next tap without any refresh.
        if (NotificationAccessChecker.isNotificationAccessEnabled(fragment.getActivity()))
        {
            Intent intent = new Intent(fragment.getActivity(), MoreAppsCountActivity.class);
            fragment.startActivity(intent);
            return true;
        } else
        {
            fragment.showMoreAppsDialog();
            return true;
        }
    }
}
