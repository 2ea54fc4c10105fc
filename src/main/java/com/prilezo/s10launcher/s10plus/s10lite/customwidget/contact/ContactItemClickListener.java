/*
 * Handles a tap on a picker row. It saves the chosen contact for the widget id carried in the
 * picker's intent, broadcasts the choice, and closes the picker. The photo bitmap is first written
 * to a file through BitmapFileUtils, and only the returned path is stored. If the intent has no
 * widget id, nothing is saved and the activity finishes without setting a result.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ContactsSelectActivity activity;

    ContactItemClickListener(ContactsSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int widgetId = this.activity.getIntent().getIntExtra(ContactWidget.EXTRA_WIDGET_ID, ContactWidget.NO_WIDGET_ID);
        if (widgetId != ContactWidget.NO_WIDGET_ID) {
            boolean is_drop_widget = this.activity.getIntent().getBooleanExtra(ContactWidget.EXTRA_IS_DROP_WIDGET, false);
            boolean is_update_widget = this.activity.getIntent().getBooleanExtra(ContactWidget.EXTRA_IS_UPDATE_WIDGET, false);

            // The position indexes activity.contacts directly, which matches the rows shown
            // because ContactListAdapter reads the same list in the same order.
            String photoPath = com.prilezo.s10launcher.s10plus.s10lite.customwidget.rahmen.util.BitmapFileUtils.saveBitmap(this.activity, this.activity.contacts.get(position).getPhoto());
            String name = this.activity.contacts.get(position).getName();
            String number = this.activity.contacts.get(position).getNumber();
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.setId(widgetId);
            contactInfo.setName(name);
            contactInfo.setNumber(number);
            contactInfo.setPhotoPath(photoPath);
            // The contact is stored before the broadcast because ContactUpdateReceiver reloads it
            // from ContactStore and not from the intent.
            ContactStore.saveContact(contactInfo);
            // A fresh pick sends ACTION_SELECT_CONTACT together with the drop flag. An update, as
            // launched by ContactWidgetClickListener, sends ACTION_CONTACT_UPDATE, which
            // ContactUpdateReceiver handles for the matching widget.
            if (!is_update_widget) {
                Intent update_intent = new Intent(ContactWidget.ACTION_SELECT_CONTACT);
                update_intent.putExtra(ContactWidget.EXTRA_WIDGET_ID, widgetId);
                update_intent.putExtra(ContactWidget.EXTRA_IS_DROP_WIDGET, is_drop_widget);
                this.activity.sendBroadcast(update_intent);
            } else {
                Intent update_intent = new Intent(ContactWidget.ACTION_CONTACT_UPDATE);
                update_intent.putExtra(ContactWidget.EXTRA_WIDGET_ID, widgetId);
                this.activity.sendBroadcast(update_intent);
            }
            this.activity.setResult(Activity.RESULT_OK);
        }
        this.activity.finish();
    }
}
