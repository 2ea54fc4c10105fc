/*
 * Adapts a list of strings to list_dialog_item rows. It writes each string into the row's text
 * view and stores it as the row's tag, so click handlers can read the value straight from the
 * view.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

import java.util.List;

public final class StringListAdapter extends BaseAdapter {
    private List<String> items;
    private Context context;

    public StringListAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are simply positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, and only new rows are inflated, with no parent.
        // Every row gets its text and tag rewritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_dialog_item, null);
        }

        String item = items.get(position);
        TextView textView = (TextView) convertView.findViewById(R.id.text);
        textView.setText(item);
        convertView.setTag(item);

        return convertView;
    }
}
