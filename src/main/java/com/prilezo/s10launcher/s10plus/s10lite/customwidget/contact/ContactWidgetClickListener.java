/*
 * Tap handler for the contact widget. While no contact is chosen, it opens the picker for this
 * widget id as an update. Otherwise it reloads the saved contact and starts a call to its number.
 * If the stored record can no longer be read, the tap does nothing.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;

final class ContactWidgetClickListener implements View.OnClickListener {
    final ContactWidget widget;
    final Context context;

    ContactWidgetClickListener(ContactWidget widget, Context context) {
        this.widget = widget;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (this.widget.awaitingSelection) {
            // With is_update_widget true and is_drop_widget false, the picker answers with
            // ACTION_CONTACT_UPDATE, which ContactUpdateReceiver handles.
            ContactsSelectActivity.launch((Activity) this.context, this.widget.widgetId, false, true);
        } else {
            ContactInfo contactInfo = this.widget.contactStore.loadContact(this.widget.widgetId);
            if (contactInfo != null) {
                // The stored number is appended as is, so "555 123" becomes the URI "tel:555 123".
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactInfo.getNumber()));
                // Without the call permission the dialer opens with the number.
                if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    intent.setAction(Intent.ACTION_DIAL);
                }
                this.context.startActivity(intent);
            }
        }
    }
}
