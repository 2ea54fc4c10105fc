/*
 * Home-screen widget view that shows one contact as an icon with a title, keyed by its widget id.
 * On creation it loads the saved contact from ContactStore. With none stored, it shows an "add"
 * placeholder and waits for a pick. A tap goes to ContactWidgetClickListener, which opens the
 * picker or calls the contact. The picker's update broadcast reaches the widget through
 * ContactUpdateReceiver. The public strings are the broadcast actions and intent extra keys shared
 * with the picker.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.BubbleTextView;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.WidgetView;

public final class ContactWidget extends WidgetView {
    public static String ACTION_SELECT_CONTACT = "com.prilezo.s10launcher.s10plus.s10lite.widget.ACTION_SELECT_CREATE_CONTACT";
    public static String ACTION_CONTACT_UPDATE = "com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact.ACTION_CONTACT_UPDATE_EVENT";
    public static String EXTRA_WIDGET_ID = "widget_id";
    public static String EXTRA_IS_DROP_WIDGET = "is_drop_widget";
    public static String EXTRA_IS_UPDATE_WIDGET = "is_update_widget";
    /**
     * Marks an intent that carries no widget id; the picker saves nothing in that case.
     */
    public static int NO_WIDGET_ID = -1;

    ContactStore contactStore;
    /**
     * Stays true until a contact is stored for this widget. It decides what a tap does and whether
     * attaching registers updateReceiver.
     */
    boolean awaitingSelection;
    int widgetId = NO_WIDGET_ID;
    /**
     * One receiver is created per widget instance; it is registered on attach while awaiting a
     * pick and unregistered on detach or once the contact loads.
     */
    BroadcastReceiver updateReceiver = new ContactUpdateReceiver(this);

    private BubbleTextView photoView;

    public ContactWidget(Context context, int widgetId) {
        super(context);
        this.widgetId = widgetId;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View widgetContainer = inflater.inflate(R.layout.contact_widget_application, this);
        this.photoView = widgetContainer.findViewById(R.id.contact_bubble_id);
        this.contactStore = new ContactStore(context);
        // A null result covers both a missing record and one that does not split into three parts;
        // both show the placeholder.
        ContactInfo contactInfo = this.contactStore.loadContact(this.widgetId);
        if (contactInfo != null) {
            bindContact(contactInfo);
            awaitingSelection = false;
        } else {
            photoView.setIconAndTitle(BitmapFactory.decodeResource(getResources(),
                    R.drawable.contact_photo_add), this.getResources().getString(R.string.contact_widget_title));
            // The receiver is registered only while waiting for a pick, from each attach on.
            // ContactUpdateReceiver unregisters it once the contact loads.
            this.awaitingSelection = true;
        }
        // The listener keeps this constructor context and later casts it to Activity to start the
        // picker, so the widget must be created with an Activity context.
        this.photoView.setOnClickListener(new ContactWidgetClickListener(this, context));
    }

    /**
     * A non-empty photo path is decoded back from its file through BitmapFileUtils. A null or
     * empty path shows the bundled default photo with the contact's name.
     */
    protected final void bindContact(ContactInfo contactInfo) {
        String photo_path = contactInfo.getPhotoPath();
        if (photo_path != null && !photo_path.equals("")) {
            Bitmap bitmap = com.prilezo.s10launcher.s10plus.s10lite.customwidget.rahmen.util.BitmapFileUtils.loadBitmap(this.getContext(), photo_path);
            this.photoView.setIconAndTitle(bitmap, contactInfo.getName());
        } else {
            this.photoView.setIconAndTitle(BitmapFactory.decodeResource(getResources(),
                    R.drawable.contact_photo_default), contactInfo.getName());
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.awaitingSelection) {
            // A widget that already shows a contact does not listen for updates.
            this.getContext().registerReceiver(updateReceiver, new IntentFilter(ACTION_CONTACT_UPDATE));
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This runs on every detach, even when the receiver was never registered; the exception
        // from that case is swallowed.
        try {
            this.getContext().unregisterReceiver(updateReceiver);
        } catch (Exception ignored) {
        }
    }
}
