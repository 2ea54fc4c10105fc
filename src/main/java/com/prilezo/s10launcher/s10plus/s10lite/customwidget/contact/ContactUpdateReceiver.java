/*
 * Listens for ACTION_CONTACT_UPDATE. When the broadcast's widget id matches its own widget, it
 * reloads the saved contact, shows it, clears awaitingSelection and unregisters itself. A
 * broadcast for another widget, or one arriving when no readable contact is stored, is ignored and
 * the receiver stays registered.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class ContactUpdateReceiver extends BroadcastReceiver {
    final ContactWidget widget;

    ContactUpdateReceiver(ContactWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (TextUtils.equals(action, ContactWidget.ACTION_CONTACT_UPDATE)) {
                int widgetId = intent.getIntExtra(ContactWidget.EXTRA_WIDGET_ID, ContactWidget.NO_WIDGET_ID);
                if (widgetId == this.widget.widgetId) {
                    ContactInfo contactInfo = this.widget.contactStore.loadContact(this.widget.widgetId);
                    if (contactInfo != null) {
                        this.widget.bindContact(contactInfo);
                        this.widget.awaitingSelection = false;
                        try {
                            // Unregistering a receiver that is not registered throws
                            // IllegalArgumentException. That is swallowed here, as it is in
                            // onDetachedFromWindow, which also unregisters on detach.
                            this.widget.getContext().unregisterReceiver(this.widget.updateReceiver);
                        } catch (Exception ignored) {
                        }
                    }
                }
            }

        }
    }
}
