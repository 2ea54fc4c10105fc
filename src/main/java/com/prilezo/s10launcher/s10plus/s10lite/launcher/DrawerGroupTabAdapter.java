/*
 * Lists the groups activity's app groups as tab rows, each with the group name, a visibility icon
 * and a vertical line. The icon and the line are shown only for saved groups, and the icon's
 * selected state mirrors hasSelection == 1. A click on the icon goes to
 * GroupVisibilityClickListener, which asks for confirmation and then toggles the group.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

final class DrawerGroupTabAdapter extends BaseAdapter{

    Context context;
    final AppsDrawerGroupsActivity activity;

    public DrawerGroupTabAdapter(AppsDrawerGroupsActivity appsDrawerGroupsActivity, Context context1) {
        super();
        activity = appsDrawerGroupsActivity;
        context = context1;
    }

    public final int getCount() {
        return activity.groups.size();
    }

    public final Object getItem(int position) {
        return activity.groups.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.layoutInflater.inflate(R.layout.drawer_group_tab_item, parent, false);
        }

        AppGroup group = (AppGroup) activity.groups.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.group_title);
        title.setText(group.name);
        ImageView icon = (ImageView) convertView.findViewById(R.id.group_icon);
        // Icon and line may be absent from the layout, hence the null checks; unsaved groups hide
        // them with INVISIBLE, so their space is kept.
        if (icon != null) {
            if (group.saved) {
                icon.setSelected(group.hasSelection == 1);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.INVISIBLE);
            }
            // A fresh listener binds this row's group and icon because recycled rows change
            // groups; the listener itself ignores unsaved groups.
            icon.setOnClickListener(new GroupVisibilityClickListener(this, group, icon));
        }
        View lineView = convertView.findViewById(R.id.group_vertical_line);
        if (lineView != null) {
            if (group.saved) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

}
