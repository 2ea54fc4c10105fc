/*
 * List adapter for the contact picker that reads each row straight from the activity's contacts
 * list. That list must therefore be filled before the adapter is set, as onCreate does. Both item
 * and id are just the position, so callers look up the ContactItem in the list themselves.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

final class ContactListAdapter extends BaseAdapter {
    final ContactsSelectActivity activity;

    public ContactListAdapter(ContactsSelectActivity activity, Context context) {
        this.activity = activity;
        // The constructor writes the activity's shared context field, and getView uses that field
        // to get its LayoutInflater.
        this.activity.context = context;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        // isEnabled is not overridden, so BaseAdapter's default still reports every row as enabled
        // and tappable.
        return false;
    }

    @Override
    public final int getCount() {
        return this.activity.contacts.size();
    }

    @Override
    public final Object getItem(int position) {
        // This returns the position, not the ContactItem; ContactItemClickListener indexes
        // activity.contacts with it.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(this.activity.context);
        // Each call inflates a fresh activity_contacts_list row and fills its name, number and
        // photo from the item at the same position.
        View view = inflater.inflate(R.layout.activity_contacts_list, null);
        ImageView contact_photo_image_view = view.findViewById(R.id.contacts_list_image);
        TextView contact_name_text_view = view.findViewById(R.id.contacts_list_title);
        TextView contact_number_text_view = view.findViewById(R.id.contacts_list_text);

        contact_name_text_view.setText(this.activity.contacts.get(position).getName());
        contact_number_text_view.setText(this.activity.contacts.get(position).getNumber());
        contact_photo_image_view.setImageBitmap(this.activity.contacts.get(position).getPhoto());

        return view;

    }
}
