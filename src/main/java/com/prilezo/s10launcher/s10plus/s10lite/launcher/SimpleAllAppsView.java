/*
 * Shows a name-sorted copy of the model's app list in a grid and keeps the tapped component names
 * in selectedApps. The adapter reads apps and selectedApps each time it binds a row. So a change
 * to either list is followed by a refresh, or by setActivated on the tapped view. The app list is
 * copied once, in the constructor, so later model changes do not reach it.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.prilezo.s10launcher.s10plus.R;

import java.util.ArrayList;
import java.util.Collections;

/** A grid of all apps in which taps tick and untick apps, up to heightLimit of them. */
public class SimpleAllAppsView extends GridView implements AdapterView.OnItemClickListener {
    public final LauncherModel model = LauncherAppState.getInstance().getModel();
    public final ArrayList<ComponentName> selectedApps = new ArrayList<>();
    /**
     * The default never limits taps; a smaller value stops new ticks at that count, while
     * unticking still works.
     */
    public int heightLimit = Integer.MAX_VALUE;
    int selectType;
    final ArrayList<AppInfo> apps = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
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
            // Rows are recycled, so the activated state is set on every bind; otherwise a reused
            // icon could keep another app's tick.
            PagedViewIcon icon = (PagedViewIcon) (convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.apps_select_item, parent, false));
            AppInfo app = apps.get(position);
            icon.applyIcon(app.iconBitmap, app.title, LauncherAppState.getInstance().getGridProfile().getConfig().iconSizePx);
            icon.setTag(app);
            icon.setActivated(selectedApps.contains(app.componentName));
            return icon;
        }
    };

    public SimpleAllAppsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The copy is made under the list's lock, so code holding the same lock cannot change it
        // mid-copy.
        synchronized (model.allAppsList) {
            apps.addAll(model.allAppsList.data);
        }
        Collections.sort(apps, LauncherModel.getAppNameComparator());
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public ArrayList<ComponentName> getSelectedComponents() {
        // Returns a copy, so callers cannot change the selection through it.
        return new ArrayList<>(selectedApps);
    }

    public void setSelectType(int type) {
        selectType = type;
        adapter.notifyDataSetChanged();
    }

    /** Leaves out the apps of the packages in a "package;package;" list. */
    void excludePackages(String packages) {
        if (packages == null) {
            return;
        }
        // Walking backwards keeps the indexes still to visit valid after a removal. For example,
        // with "a;b;" an app of package "b" is dropped.
        for (int i = apps.size() - 1; i >= 0; i--) {
            if (packages.contains(apps.get(i).componentName.getPackageName() + ";")) {
                apps.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ComponentName cn = apps.get(position).componentName;
        // remove returns true for a ticked app, which unticks it; otherwise the app is added only
        // below heightLimit. For example, with a limit of 2 and two apps ticked, a third tap
        // changes nothing.
        if (!selectedApps.remove(cn) && selectedApps.size() < heightLimit) {
            selectedApps.add(cn);
        }
        view.setActivated(selectedApps.contains(cn));
    }
}
