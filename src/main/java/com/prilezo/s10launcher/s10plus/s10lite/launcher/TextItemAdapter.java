package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

import java.util.List;

/**
 * Lists plain strings as rows for the icon edit dialog. Each row is a TextView inflated with the
 * dialog's inflater and shown in black text.
 */
final class TextItemAdapter extends ArrayAdapter<String> {
    final IconEditDialog dialog;
    /**
     * The layout used when a new row is inflated. Rows passed in through convertView are reused as
     * they are and must already be TextViews.
     */
    int layoutResId = R.layout.add_list_item;

    public TextItemAdapter(IconEditDialog editDialog, Context context, List<String> items) {
        super(context, R.layout.add_list_item, items);
        this.dialog = editDialog;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated only when no recycled row is passed in.
        if (convertView == null) {
            convertView = this.dialog.inflater.inflate(this.layoutResId, null);
        }

        TextView textView = (TextView) convertView;
        if (textView != null) {
            textView.setText(this.getItem(position));
        }

        textView.setTextColor(Color.BLACK);
        return convertView;
    }
}
