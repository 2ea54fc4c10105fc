/*
 * Shows the select-apps activity's apps as checkable rows with an icon and a title. The apps list
 * stays null until LoadAppsTask fills it, and until then the count is 0 and item lookups return
 * null. A row's checkbox is checked when the activity's selectedComponents contains the app's
 * component.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

import java.util.ArrayList;

final class GroupAppsAdapter extends BaseAdapter {

    ArrayList<AppInfo> apps;
    final AppsDrawerGroupSelectAppsActivity activity;

    GroupAppsAdapter(AppsDrawerGroupSelectAppsActivity appsDrawerGroupSelectAppsActivity) {
        super();
        activity = appsDrawerGroupSelectAppsActivity;
    }

    public final int getCount() {
        return apps != null ? apps.size() : 0;
    }

    public final Object getItem(int position) {
        return apps != null ? apps.get(position) : null;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.hidden_app_list_item, parent, false);
        }

        // With no list yet, the inflated row is returned unbound.
        if (apps == null) {
            return convertView;
        }

        AppInfo app = (AppInfo) apps.get(position);
        ImageView iconView = (ImageView) convertView.findViewById(R.id.icon);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.mark);
        TextView title = (TextView) convertView.findViewById(R.id.appName);

        title.setText(app.title);
        // A missing or recycled bitmap falls back to the activity's default icon, since drawing a
        // recycled bitmap throws.
        if (app.iconBitmap == null || app.iconBitmap.isRecycled()) {
            iconView.setImageDrawable(activity.defaultIcon);
        } else {
            iconView.setImageBitmap(app.iconBitmap);
        }

        checkBox.setChecked(activity.selectedComponents.contains(app.componentName));
        // The tag carries the bound app and is replaced on each bind as rows are recycled.
        convertView.setTag(app);

        return convertView;
    }
}
