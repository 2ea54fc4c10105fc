/*
 * Feeds the activity's items list to a pinned-section list, drawing every entry with one recycled
 * row layout. Rows with view type 1 are section headers: they hide the app icon and checkbox, show
 * a notice icon, take a section color, and open an explanatory dialog when their check area is
 * tapped. Other rows show the app icon and, outside section 1, a checkbox whose state the click
 * listeners copy back into the item, so the state survives row reuse.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.toolbox.battery;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

final class HibernateAppAdapter extends BaseAdapter implements PinnedSectionAdapter {
    final HibernateActivity activity;
    public final int[] colorResources = {R.color.orange_light, R.color.green_light, R.color.blue_light, R.color.red_light};
    private LayoutInflater inflater;

    public HibernateAppAdapter(HibernateActivity activity, Context ctx) {
        this.activity = activity;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public boolean isPinnedViewType(int viewType) {
        // Type 1 marks the header rows that the pinned list keeps stuck at the top.
        return viewType == 1;
    }

    public int getCount() {
        return activity.items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public int getItemViewType(int position) {
        // Must be 0 or 1, since getViewTypeCount reports two types.
        return activity.items.get(position).viewType;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        // A recycled row may come from either branch below, so both branches set the notice icon
        // and checkbox visibility again.
        row = convertView;
        if (row == null) {
            row = inflater.inflate(R.layout.hibernate_list_item, null);
        }
        HibernateItem item = activity.items.get(position);
        ImageView appIcon = row.findViewById(R.id.app_icon);
        TextView appName = row.findViewById(R.id.app_name);
        CheckBox itemCheck = row.findViewById(R.id.item_check);
        RelativeLayout itemCheckLayout = row.findViewById(R.id.item_check_layout);
        ImageView noticeIcon = row.findViewById(R.id.hibernate_notice);
        appName.setText(item.name);
        if (item.viewType == 1) {
            // A fresh builder is made on each bind, and the header's tap listener creates its
            // dialog from it.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            appIcon.setVisibility(View.INVISIBLE);
            noticeIcon.setVisibility(View.VISIBLE);
            itemCheck.setVisibility(View.INVISIBLE);
            builder.setTitle(activity.getString(R.string.hibernate_notice));
            builder.setPositiveButton(activity.getString(R.string.hibernate_notice_get), null);
            // A header in a section other than 0 or 1 gets a dialog with a title and button but no
            // message.
            if (item.section == 0)
                builder.setMessage(activity.getString(R.string.hibernate_running_notice));
            else if (item.section == 1)
                builder.setMessage(activity.getString(R.string.hibernate_no_running_notice));
            itemCheckLayout.setOnClickListener(new HibernateNoticeClickListener(this, builder));
            // Example: section 5 gives 5 % 4 = 1, the green color, while sections 0 to 3 use the
            // array in order.
            row.setBackgroundColor(activity.getResources().getColor(colorResources[item.section%colorResources.length]));
        } else {
            appIcon.setImageDrawable(item.icon);
            noticeIcon.setVisibility(View.INVISIBLE);
            // Section 1 rows show no checkbox, so the row tap set below changes nothing for them.
            if (item.section == 1) {
                itemCheck.setVisibility(View.INVISIBLE);
            } else {
                itemCheck.setVisibility(View.VISIBLE);
                itemCheck.setChecked(item.checked);
                itemCheck.setOnClickListener(new HibernateCheckClickListener(this, item));
            }
            // Tapping anywhere in the check area toggles the box as well.
            itemCheckLayout.setOnClickListener(new HibernateItemClickListener(this, itemCheck, item));
        }
        return row;
    }

    public int getViewTypeCount() {
        return 2;
    }
}
