/*
 * Starts or stops the notification toolbar when its switch changes. It sends a service intent for
 * the toolbar action to this app's package, with operation extra 100 when the new value is true
 * and 101 when it is false.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

final class NotificationToolbarToggleListener implements Preference.OnPreferenceChangeListener {
    final MorePreFragment fragment;

    NotificationToolbarToggleListener(MorePreFragment morepreffragment) {
        super(); fragment = morepreffragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj)
    {
        boolean flag = false;
        // A new value equal to the current checked state returns at once. Calls with an unchanged
        // value, as from SettingsChangeReceiver, therefore start no service.
        if (obj.equals(Boolean.valueOf(fragment.notificationToolbarPref.isChecked())))
        {
            return true;
        }
        if (((Boolean)obj).booleanValue())
        {
            flag = true;
        }
        if (flag) {
        fragment.getActivity().startService((new Intent("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_NOTIFICATION_TOOLBAR")).setPackage("com.prilezo.s10launcher.s10plus").putExtra("extra_tools_notify_operation", 100)); } else
        {
        fragment.getActivity().startService((new Intent("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_NOTIFICATION_TOOLBAR")).setPackage("com.prilezo.s10launcher.s10plus").putExtra("extra_tools_notify_operation", 101));
        }
        return true;
    }
}
