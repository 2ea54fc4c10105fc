/*
 * Shows the drawer's apps as one scrolling list. setApps copies the given apps, sorts the copy by
 * title when the sort mode is 0, and binds an adapter over that copy. indexOf looks a component up
 * in this copy's order, which can differ from the caller's list.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The drawer as one list of apps in the drawer's sort order (by name, sorted again here, in mode 0),
 * with the quick A-Z bar's section ruler beside it while that setting is on.
 */
public class AllAppsListView extends LinearLayout {
    public boolean interceptScroll = true;
    public ListView listView;
    public DragLayer dragLayer;
    public AppsRulerView rulerView;
    private final ArrayList<AppInfo> apps = new ArrayList<>();

    public AllAppsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.all_apps_list);
        rulerView = (AppsRulerView) findViewById(R.id.all_apps_ruler);
        listView.setOnScrollListener(new AppsScrollListener(this));
        // The ruler's visibility is read from the setting only here, so a list inflated before the
        // setting changes keeps the old state.
        rulerView.setVisibility(LauncherSettings.isQuickAZBarEnabled(getContext()) ? VISIBLE : GONE);
    }

    void setApps(final AppsCustomizePagedView page, ArrayList<AppInfo> list) {
        dragLayer = page.launcher.dragLayer;
        // The list keeps its own copy, so the sort below leaves the caller's list in its order.
        apps.clear();
        apps.addAll(list);
        if (LauncherSettings.getAppsSortMode(getContext()) == 0) {
            Collections.sort(apps, new AppTitleComparator(this, Collator.getInstance()));
        }
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return apps.size();
            }

            @Override
            public Object getItem(int position) {
                return apps.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are rebound instead of inflated again, and each row sends taps to
                // the drawer page's onClick.
                PagedViewIcon row = (PagedViewIcon) (convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.all_apps_list_item, parent, false));
                row.applyFromApplicationInfo(apps.get(position), page);
                // Index 1 is the top drawable. Moving it to the left slot turns the
                // icon-over-label layout into a row with the icon beside the label.
                row.setCompoundDrawables(row.getCompoundDrawables()[1], null, null, null);
                row.setOnClickListener(page);
                return row;
            }
        });
    }

    /**
     * A linear search by component in this list's own order, returning -1 when the app is absent.
     */
    int indexOf(ComponentName cn) {
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).componentName.equals(cn)) {
                return i;
            }
        }
        return -1;
    }
}
