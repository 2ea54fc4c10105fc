/*
 * Screen for reordering the app drawer in a paged, draggable grid. onCreate copies, sorts and
 * filters the launcher's app list, then reads the saved order. With nothing saved, it sorts by
 * name and builds one AppEntry per app in pendingOrder; otherwise it indexes the saved entries by
 * component key and sorts by them. The grid, page markers and listeners are then wired up, and
 * ItemMoveListener rewrites entry positions in entriesByKey and records them in movedEntries as
 * apps are dragged.
 */
package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.Button;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.AppInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.BaseCompatActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherAppState;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherModel;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.db.AppDataManager;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.db.AppEntry;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DraggableGridViewPagerTestActivity extends BaseCompatActivity {
    ArrayList<AppInfo> apps;
    AppDataManager database;

    DraggableGridAdapter pagerAdapter;
    LauncherModel model;
    Drawable defaultIcon;
    List<AppEntry> sortedEntries;
    /**
     * Entries not yet written to the database, which the saving branch of loadOrder empties after
     * inserting them.
     */
    List<AppEntry> pendingOrder;
    List<AppEntry> movedEntries;
    /**
     * Entries keyed by flattened component name, shared with the move listener.
     */
    HashMap<String, AppEntry> entriesByKey;

    boolean isFirstRun = false;
    private DraggableGridViewPager pager;
    /**
     * Highest saved entry id, after which newly inserted rows are ranked.
     */
    private int maxRank = 0;
    int maxPosition = 0;

    private void loadOrder(List<AppEntry> unused) {
        int i = 0;

        int n = apps.size();
        if (isFirstRun) {
            while (i < n) {
                AppInfo info = apps.get(i);
                AppEntry entry = new AppEntry();
                entry.title = info.title.toString();
                entry.key = info.componentName.flattenToString();
                // Position is the index in the name-sorted list, so for example the third app gets
                // 2.
                entry.position = i;
                entriesByKey.put(entry.key, entry);

                pendingOrder.add(entry);
                i++;
            }
        } else {
            unused.size();
            if (!pendingOrder.isEmpty()) {
                if (database == null) {
                    database = AppDataManager.getInstance(this);
                }

                // Ranks continue after the highest saved id: with maxRank 12, the entries get 13,
                // 14 and so on.
                if (pendingOrder.size() > 0) {
                    // save the new order to database.
                    for (int j = 0; j < pendingOrder.size(); j++) {
                        AppEntry entry = pendingOrder.get(j);
                        long id = database.insertEntry(entry, maxRank + j + 1);
                        // An insert result of -1 leaves the entry without an id and skips its map
                        // update.
                        if (id != -1) {
                            entry.id = (int) id;

                            entriesByKey.put(entry.key, entry);
                        }
                    }
                    pendingOrder.clear();
                }
            }
        }
    }

    // load the user sorted application order.
    private void readSavedOrder(List<AppEntry> entries) {
        // Clearing first means that only the saved entries are found by key afterwards.
        entriesByKey.clear();
        for (AppEntry entry : entries) {
            entriesByKey.put(entry.key, entry);
            // Both maxima only grow from their current values, so an empty list leaves them at 0
            // on a fresh activity.
            maxPosition = entry.position > maxPosition ? entry.position : maxPosition;
            maxRank = entry.id > maxRank ? entry.id : maxRank;
        }
    }

    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.draggable_grid_view_pager_test);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
        LauncherAppState appState = LauncherAppState.getInstance();
        model = appState.getModel();
        // Works on a copy, so sorting and filtering leave the order of the model's own list alone.
        apps = (ArrayList<AppInfo>) model.allAppsList.data.clone();
        Launcher.sortApps(apps);
        Launcher.filterApps(this, apps);

        pendingOrder = new ArrayList<AppEntry>();
        sortedEntries = new ArrayList<AppEntry>();
        movedEntries = new ArrayList<AppEntry>();
        entriesByKey = new HashMap<String, AppEntry>();

        defaultIcon = appState.getIconCache().getDefaultIcon();
        database = AppDataManager.getInstance(this);

        // Any failure while reading or sorting is swallowed, and the grid is still built from apps
        // as it stands.
        try {
            List<AppEntry> entries = database.getAllEntries();
            if (entries.size() == 0) {
                isFirstRun = true;
                Collections.sort(apps, LauncherModel.getAppNameComparator());
                loadOrder(entries);
            } else {
                isFirstRun = false;
                readSavedOrder(entries);

                Collections.sort(apps, new AppOrderComparator(this));
                loadOrder(entries);
            }
        } catch (Exception e) {
            // do nothing
        }

        pager = (DraggableGridViewPager) findViewById(R.id.draggable_grid_view_pager);
        PageIndicator indicator = (PageIndicator) findViewById(R.id.page_indicator);
        int col = LauncherSettings.getDrawerGridColumns(this);
        int row = LauncherSettings.getDrawerGridRows(this);
        // Ceiling division: 21 apps in a 4 by 5 grid give 21 / 20 = 1, plus 1 for the remainder,
        // so 2 pages, while exactly 20 apps give 1 page.
        int pageCount = apps.size() / ((col) * (row))
                + ((apps.size() % ((col) * (row)) == 0) ? 0 : 1);

        for (int i = 0; i < pageCount; i++) {
            indicator.addMarker(i);
        }

        pagerAdapter = new DraggableGridAdapter(this, this);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeCallback(new PageIndicatorListener(this, indicator));
        pager.setOnItemClickListener(new ItemClickNoOpListener(this));
        pager.setOnItemLongClickListener(new ItemLongClickConsumer(this));
        pager.setOnItemMoveCallback(new ItemMoveListener(this));

        Button cancel = (Button) findViewById(R.id.cancel);
        Button done = (Button) findViewById(R.id.done);
        cancel.setOnClickListener(new CancelClickListener(this));
        done.setOnClickListener(new DoneClickListener(this));
    }

    protected void onDestroy() {
        // Drops the collected entries when the screen goes away.
        entriesByKey.clear();
        pendingOrder.clear();
        movedEntries.clear();
        sortedEntries.clear();
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }
}
