/*
 * Grid adapter for the app-order screen that keeps no list of its own: count, items, views,
 * inserts and removals all read or change the activity's apps list directly, so the activity and
 * the adapter share one order.
 */
package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.AppInfo;

import java.util.List;

final class DraggableGridAdapter extends ArrayAdapter {
    private int itemLayout;
    final DraggableGridViewPagerTestActivity activity;

    public DraggableGridAdapter(DraggableGridViewPagerTestActivity activity, Context context) {
        // A null list is passed to ArrayAdapter; each method here that would touch that storage is
        // overridden to use activity.apps instead.
        super(context, R.layout.draggable_grid_item, (List) null);
        this.itemLayout = R.layout.draggable_grid_item;
        this.activity = activity;
    }
    public final AppInfo getApp(int position) {
        return activity.apps.get(position);
    }
    public final void removeApp(AppInfo app) {
        activity.apps.remove(app);
    }
    public final void insertApp(AppInfo app, int position) {
        activity.apps.add(position, app);
    }
    @Override
    public final int getCount() {
        // Before the apps list exists the grid is empty rather than failing.
        return (activity.apps != null) ? activity.apps.size() : 0;
    }
    @Override
    public final Object getItem(int position) {
        return getApp(position);
    }
    @Override
    public final View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            v = activity.getLayoutInflater().inflate(itemLayout, parent, false);
        }
        if (activity.apps != null) {
            AppInfo app = activity.apps.get(position);
            ImageView icon = (ImageView) v.findViewById(R.id.drag_image);;
            TextView text = (TextView) v.findViewById(R.id.drag_text);
            text.setText(app.title);

            // A missing or recycled bitmap cannot be drawn, so the activity's default icon
            // is shown instead.
            if (app.iconBitmap == null || app.iconBitmap.isRecycled()) {
                icon.setImageDrawable(activity.defaultIcon);
            } else {
                icon.setImageBitmap(app.iconBitmap);
            }
            // The tag lets code holding only the view find the AppInfo it shows.
            v.setTag(app);
        }
        return v;
    }

    @Override
    public final void insert(Object app, int position) {
        // This replaces ArrayAdapter's insert, so no observer is notified here; the change shows
        // only after the adapter is refreshed.
        insertApp((AppInfo) app, position);
    }

    @Override
    public final void remove(Object app) {
        removeApp((AppInfo) app);
    }
}
