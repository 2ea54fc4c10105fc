/*
 * Positive-button callback of a dialog on the notification page that opens the system app widget
 * picker.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

final class NotificationWidgetPicker extends MaterialDialog.ButtonCallback {
    final NotificationPreFragment notificationFragment;

    NotificationWidgetPicker(NotificationPreFragment prefFrag) {
        super();
        notificationFragment = prefFrag;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        Intent intent = new Intent();
        intent.setAction("android.appwidget.action.APPWIDGET_PICK");
        // The helper must exist before an id can be allocated. The id goes in the standard
        // appWidgetId extra, and the picker's answer comes back to the fragment under request code
        // 1110.
        notificationFragment.initAppWidgetHelper();
        intent.putExtra("appWidgetId", notificationFragment.appWidgetHelper.allocateAppWidgetId());
        notificationFragment.startActivityForResult(intent, 1110);
    }
}
