package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

import android.content.Context;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.AppInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherModel;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.db.AppDataManager;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.db.AppEntry;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Orders apps by saved position. Entries are read once at construction, so later database changes
 * are not seen.
 */
public final class PageOrderComparator implements Comparator {
    HashMap<String, AppEntry> entriesByKey;
    private boolean isFirstRun;

    public PageOrderComparator(Context context) {
            AppDataManager database = AppDataManager.getInstance(context);
            entriesByKey = new HashMap<String, AppEntry>();

            List<AppEntry> entries = database.getAllEntries();
            if (entries.size() == 0) {
                isFirstRun = true;
            } else {
                isFirstRun = false;
            }
            for (AppEntry entry : entries) {
                entriesByKey.put(entry.key, entry);
            }
    }

    public final int compare(Object obj, Object obj2) {
            AppInfo l = (AppInfo) obj;
            AppInfo appinfo = (AppInfo) obj2;
        // The first run uses the default app order. Apps without a saved entry sort after those
        // with one, and otherwise the lower position comes first.
        return isFirstRun ? LauncherModel.getAppComparator().compare(l, appinfo)
                : (entriesByKey.get(l.componentName.flattenToString()) == null ? 1
                        : entriesByKey.get(appinfo.componentName.flattenToString()) == null ? -1
                                : entriesByKey.get(l.componentName.flattenToString()).position > entriesByKey
                                        .get(appinfo.componentName.flattenToString()).position ? 1 : -1);
    }
}
