package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.AppInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.db.AppEntry;

import java.util.Comparator;

final class AppOrderComparator implements Comparator {
    final DraggableGridViewPagerTestActivity activity;

    AppOrderComparator(DraggableGridViewPagerTestActivity activity) {
        this.activity = activity;
    }
    /**
     * Orders two apps by their stored position, then by key. An app with no stored entry is queued
     * once in pendingOrder with a position after all known ones, and sorts by that position. Any
     * exception gives 0.
     */
    private int compareApps(final AppInfo a, final AppInfo b) {
        int result = 0;
        try {
            final AppEntry ea = entryFor(a);
            final AppEntry eb = entryFor(b);
            result = ea.position != eb.position ? (ea.position > eb.position ? 1 : -1) : ea.key.compareTo(eb.key);
        } catch (Exception e) {}
        return result;
    }

    private AppEntry entryFor(final AppInfo app) {
        final String key = app.componentName.flattenToString();
        AppEntry entry = activity.entriesByKey.get(key);
        if (entry != null) return entry;
        // The sort can compare the same unknown app many times, so a component already in
        // pendingOrder is not queued twice.
        for (AppEntry e : activity.pendingOrder) {
            if (e.key.equals(key)) return e;
        }
        AppEntry ne = new AppEntry();
        ne.title = app.title.toString();
        ne.key = key;
        // New entries go after all known ones. For example, with maxPosition 10 and two entries
        // already queued, this entry gets position 13.
        ne.position = activity.maxPosition + activity.pendingOrder.size() + 1;
        activity.pendingOrder.add(ne);
        return ne;
    }

    @Override
    public final int compare(Object a, Object b) {
        return compareApps((AppInfo) a, (AppInfo) b);
    }
}
