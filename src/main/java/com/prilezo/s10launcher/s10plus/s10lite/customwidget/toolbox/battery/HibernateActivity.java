/*
 * Lists the user's launchable apps for hibernation. load runs loadItems on a new thread, then
 * swaps the result into items on the UI thread and signals the handler. loadItems groups apps by
 * whether any running process includes their package, with one header row before each group. The
 * button stops the background processes of checked app rows and loads the list again.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.toolbox.battery;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import com.prilezo.s10launcher.s10plus.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hibernates apps: the running apps (section 0), which can be checked, and the other launchable
 * apps (section 1), each under a pinned header. The button stops the checked apps' background
 * processes, as far as the platform lets an app, and lists the apps again.
 */
public class HibernateActivity extends Activity implements View.OnClickListener {
    /**
     * Rows as shown: section headers and app rows. Only the UI thread changes it, in load's posted
     * runnable.
     */
    final List<HibernateItem> items = new ArrayList<>();
    View loadingView;
    PinnedSectionListView listView;
    HibernateAppAdapter adapter;
    private final HibernateHandler handler = new HibernateHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hibernate_activity);
        loadingView = findViewById(R.id.hibernate_loading);
        listView = findViewById(R.id.hibernate_list);
        adapter = new HibernateAppAdapter(this, this);
        findViewById(R.id.hibernate_button).setOnClickListener(this);
        load();
    }

    /** Lists the apps on a worker thread; the handler's message 1 shows them. */
    private void load() {
        // The loading view is shown on every load, including the reload after the button.
        loadingView.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Querying packages and loading labels and icons runs off the UI thread.
                final List<HibernateItem> loaded = loadItems();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is replaced in place, so the same object that this activity
                        // holds stays current.
                        items.clear();
                        items.addAll(loaded);
                        adapter.notifyDataSetChanged();
                        handler.sendEmptyMessage(1);
                    }
                });
            }
        }).start();
    }

    List<HibernateItem> loadItems() {
        PackageManager pm = getPackageManager();
        List<String> running = new ArrayList<>();
        // Every package of every running process counts as running; getRunningAppProcesses may
        // return null, which leaves the list empty.
        List<ActivityManager.RunningAppProcessInfo> processes =
                ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList != null) {
                    for (String pkg : process.pkgList) {
                        running.add(pkg);
                    }
                }
            }
        }
        // Keyed by package, so an app with several launcher activities gets one row; insertion
        // order keeps the query's order.
        Map<String, HibernateItem> apps = new LinkedHashMap<>();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            ApplicationInfo app = info.activityInfo.applicationInfo;
            // This launcher itself and apps flagged as system apps are left out.
            if (apps.containsKey(app.packageName) || app.packageName.equals(getPackageName())
                    || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            // Section 0 if a running process contains the package, else section 1; checked starts
            // false.
            HibernateItem item = new HibernateItem(0, running.contains(app.packageName) ? 0 : 1, info.loadLabel(pm));
            item.icon = info.loadIcon(pm);
            item.packageName = app.packageName;
            apps.put(app.packageName, item);
        }
        List<HibernateItem> result = new ArrayList<>();
        // Builds a header and that section's apps for section 0, then for section 1; a header is
        // added even when its section is empty. Example: A running, B and C not gives [header 0,
        // A, header 1, B, C].
        for (int section = 0; section < 2; section++) {
            result.add(new HibernateItem(1, section, getString(section == 0
                    ? R.string.hibernate_section_running : R.string.hibernate_section_other)));
            for (HibernateItem item : apps.values()) {
                if (item.section == section) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /** The hibernate button: the checked running apps are stopped. */
    @Override
    public void onClick(View v) {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (HibernateItem item : items) {
            // Only app rows (viewType 0) can be checked; headers are skipped.
            if (item.viewType == 0 && item.checked) {
                am.killBackgroundProcesses(item.packageName);
            }
        }
        // The reload builds new items, so every check box starts unchecked again.
        load();
    }
}
