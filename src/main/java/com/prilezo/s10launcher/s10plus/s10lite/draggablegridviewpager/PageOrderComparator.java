/*
 * Orders apps for the drawer by their saved positions. The constructor reads every saved entry
 * once into a map keyed by flattened component name, so an existing comparator does not see later
 * database changes.
 */
package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

import android.content.Context;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.AppInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherModel;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.db.AppDataManager;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.db.AppEntry;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public final class PageOrderComparator implements Comparator {
    HashMap<String, AppEntry> entriesByKey;
    private boolean isFirstRun;
    private final Comparator<AppInfo> nameOrder = LauncherModel.getAppNameComparator();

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

    /**
     * Both arguments must be AppInfo, or the casts throw ClassCastException.
     */
    public final int compare(Object obj, Object obj2) {
            AppInfo app1 = (AppInfo) obj;
            AppInfo app2 = (AppInfo) obj2;
        // The first run uses the default app order. Apps without a saved entry sort after those
        // with one, by name; otherwise the lower position comes first.
        AppEntry a = entriesByKey.get(app1.componentName.flattenToString());
        AppEntry b = entriesByKey.get(app2.componentName.flattenToString());
        if (isFirstRun || (a == null && b == null) || (a != null && b != null && a.position == b.position)) {
            return nameOrder.compare(app1, app2);
        }
        // Example: positions 3 and 8 give -1, so the first app sorts earlier.
        return a == null ? 1 : b == null ? -1 : a.position > b.position ? 1 : -1;
    }
}
