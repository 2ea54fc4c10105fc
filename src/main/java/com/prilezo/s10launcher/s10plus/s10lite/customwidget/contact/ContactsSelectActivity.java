/*
 * List screen for picking a phone contact for a contact widget. launch passes the widget id and
 * the drop and update flags as extras and starts the screen for a result. onCreate reads each
 * phone row with a non-empty number, decodes its photo or the default one, sorts by name, and
 * binds the list. Taps go to ContactItemClickListener, which saves the choice. Without
 * READ_CONTACTS it requests the permission and shows an empty list; a grant recreates the activity
 * so onCreate reads the contacts again.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact;

import android.Manifest;
import android.app.Activity;
import android.app.ListActivity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Contacts;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.StreamUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsSelectActivity extends ListActivity {
    Context context = null;
    /**
     * Filled once in onCreate before the adapter is set. The adapter, the click listener and the
     * sort all use this list by position.
     */
    List<ContactItem> contacts = new ArrayList<>();
    ListView listView = null;
    ContactListAdapter adapter = null;

    /**
     * The column order fixes the cursor indexes read below: 0 name, 1 number, 2 photo id, 3
     * contact id.
     */
    private static final String[] PROJECTION = new String[]{
            Phone.DISPLAY_NAME,
            Phone.NUMBER,
            Photo.PHOTO_ID,
            Phone.CONTACT_ID
    };

    public static void launch(Activity activity, int widget_id, boolean is_drop_widget, boolean is_update_widget) {
        Intent intent = new Intent(activity, ContactsSelectActivity.class);
        intent.putExtra(ContactWidget.EXTRA_WIDGET_ID, widget_id);
        intent.putExtra(ContactWidget.EXTRA_IS_DROP_WIDGET, is_drop_widget);
        intent.putExtra(ContactWidget.EXTRA_IS_UPDATE_WIDGET, is_update_widget);
        // The result code is set to RESULT_OK by ContactItemClickListener only when a widget id
        // was passed.
        activity.startActivityForResult(intent, Launcher.REQUEST_CUSTOM_WIDGET_SETUP);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.context = this;
        this.listView = this.getListView();
        ContentResolver cr = context.getContentResolver();
        // The contacts are read once the user allows it (and the widget's calls with them).
        boolean allowed = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        if (!allowed) {
            // Request code 1 asks for both permissions, but onRequestPermissionsResult looks only
            // at the first result, which is READ_CONTACTS.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE}, 1);
        }
        // Phone.CONTENT_URI returns one row per phone number, so a contact with two numbers
        // appears twice in the list.
        Cursor cursor = allowed ? cr.query(Phone.CONTENT_URI, PROJECTION, null, null, null) : null;
        if (cursor != null) {
            while (cursor.moveToNext()) {

                String number = cursor.getString(1);
                if (!TextUtils.isEmpty(number)) {
                    String display_name = cursor.getString(0);
                    Long contactId = cursor.getLong(3);
                    Long photoId = cursor.getLong(2);

                    Bitmap bm;
                    // A photo id above 0 means the contact has a photo. The stream is opened by
                    // contact id. If no stream comes back, decodeStream returns null and the row
                    // has no photo.
                    if (photoId > 0) {
                        Uri uri = ContentUris.withAppendedId(
                                Contacts.CONTENT_URI, contactId);
                        InputStream input = Contacts.openContactPhotoInputStream(cr,
                                uri);
                        bm = BitmapFactory.decodeStream(input);
                        if (input != null) {
                            StreamUtils.closeQuietly(input);
                        }
                    } else {
                        bm = BitmapFactory.decodeResource(this.getResources(), R.drawable.contact_photo_default);
                    }
                    ContactItem contactItem = new ContactItem();
                    contactItem.setName(display_name);
                    contactItem.setNumber(number);
                    contactItem.setPhoto(bm);

                    contacts.add(contactItem);
                }
            }
            cursor.close();
        }
        // Sorting uses ContactNameComparator, which calls trim on every name.
        if (contacts.size() > 0) {
            Collections.sort(contacts, new ContactNameComparator(this));
        }
        this.adapter = new ContactListAdapter(this, this);
        this.setListAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ContactItemClickListener(this));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result, READ_CONTACTS, is checked. recreate reruns onCreate, which
        // now finds the permission granted and reads the contacts.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
