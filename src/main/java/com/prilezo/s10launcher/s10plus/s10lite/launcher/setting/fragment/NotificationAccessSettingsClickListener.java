/*
 * Handles a button on a dialog: it opens the system notification listener access settings and then
 * closes the dialog.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.fragment;

import android.content.Intent;
import android.view.View;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.callbacks.DialogBuilder;

final class NotificationAccessSettingsClickListener implements View.OnClickListener {

    final DesktopPreFragment fragment;
    final DialogBuilder callback;

    NotificationAccessSettingsClickListener(DesktopPreFragment fragment, DialogBuilder dialog) {
        this.fragment = fragment;
        this.callback = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // The new-task flag lets the settings screen start as a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.fragment.startActivity(intent);
        // The dialog is dismissed only after the settings screen is requested, so the intent is
        // sent first.
        this.callback.dismiss();
    }
}
