/*
 * Positive button of a MaterialDialog. It sends the user to the system screen where notification
 * listener access is granted.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.Intent;

final class NotificationAccessDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final NotificationPreFragment fragment;

    NotificationAccessDialogCallback(NotificationPreFragment notificationpreffragment) {
        super(); fragment = notificationpreffragment;
    }
    @Override
    public final void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onPositive(dialog);
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, so the settings screen opens in its own
        // task.
        intent.addFlags(0x10000000);
        fragment.startActivity(intent);
    }
}
