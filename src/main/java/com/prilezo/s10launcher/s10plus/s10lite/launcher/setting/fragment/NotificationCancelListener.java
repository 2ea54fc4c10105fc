/*
 * When the dialog it is attached to is cancelled, as by Back or a tap outside, it unchecks
 * whatsAppPref and sets its summary to an empty string.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.DialogInterface;

final class NotificationCancelListener implements android.content.DialogInterface.OnCancelListener {
    final NotificationPreFragment fragment;

    NotificationCancelListener(NotificationPreFragment notificationpreffragment) {
        super(); fragment = notificationpreffragment;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        fragment.whatsAppPref.setChecked(false);
        fragment.whatsAppPref.setSummary("");
    }
}
