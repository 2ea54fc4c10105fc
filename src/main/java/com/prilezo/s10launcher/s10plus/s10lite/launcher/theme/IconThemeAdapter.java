/*
 * Builds the rows of the icon pack dialog, each with an IconThemeItem's label and icon. It uses
 * the inflater that IconThemePicker stores, so showIconPackDialog must set that inflater before
 * this adapter draws any rows.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

import java.util.List;

final class IconThemeAdapter extends ArrayAdapter<IconThemeItem> {
    final IconThemePicker owner;
	private int layoutId;

    public IconThemeAdapter(IconThemePicker picker, Context ctx, List items) {
        super(ctx, R.layout.icon_text_item, items);
        layoutId = R.layout.icon_text_item;
        owner = picker;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
			// Inflated with a null parent, so the row's layout parameters are not resolved against
			// the list.
			convertView = owner.inflater.inflate(layoutId, null, false);
		}
        IconThemeItem item = getItem(position);
        TextView tv = (TextView) convertView.findViewById(R.id.text);
        tv.setText(item.getLabel());
        ImageView iv = (ImageView) convertView.findViewById(R.id.icon);
        // Cleared first, so a recycled row never shows the previous item's icon when the branch
        // below sets nothing.
        iv.setImageDrawable(null);
        // A drawable other than a bitmap (an adaptive or vector icon) is shown as it is; a null
        // one, after clearDrawable, leaves the icon empty.
        try {
            Bitmap bitmap = item.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) item.getDrawable()).getBitmap() : null;
            // A recycled bitmap cannot be drawn. Clearing the item's drawable makes every later
            // getView for this item leave the icon empty instead of retrying.
            if (bitmap == null || !bitmap.isRecycled()) {
                iv.setImageDrawable(item.getDrawable());
            } else {
                item.clearDrawable();
            }
        } catch (Exception e) {
        }
        return convertView;
    }
}
