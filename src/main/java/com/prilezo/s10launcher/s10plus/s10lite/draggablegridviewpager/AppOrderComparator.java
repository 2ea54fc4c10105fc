package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.AppInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.data.AppEntry;

import java.util.Comparator;

final class AppOrderComparator implements Comparator {
    final DraggableGridViewPagerTestActivity activity;

    AppOrderComparator(DraggableGridViewPagerTestActivity activity) {
        this.activity = activity;
    }
    /**
     * Orders two apps by their stored position. If either app has no stored entry, it queues a new
     * entry for it in pendingOrder and returns 0 for the pair. Any exception also gives 0.
     */
    private int compareApps(final AppInfo a, final AppInfo b) {
        int result = 0;
        try {
            final AppEntry ea = activity.entriesByKey.get(a.componentName.flattenToString());
            final AppEntry eb = activity.entriesByKey.get(b.componentName.flattenToString());
            if (ea == null) {
                AppEntry ne = new AppEntry();
                ne.title = a.title.toString();
                ne.component = a.componentName.flattenToString();
                // New entries go after all known ones. For example, with maxPosition 10 and two
                // entries already queued, this entry gets position 13.
                ne.position = activity.maxPosition + activity.pendingOrder.size() + 1;
                boolean in = false;
                // The sort can compare the same unknown app many times, so a component already in
                // pendingOrder is not queued twice.
                for (AppEntry e : activity.pendingOrder) {
                    if (e.component.equals(ne.component)) {
                        in = true;
                        break;
                    }
                }
                if (!in) activity.pendingOrder.add(ne);
            } else if (eb == null) {
                AppEntry ne = new AppEntry();
                ne.title = b.title.toString();
                ne.component = b.componentName.flattenToString();
                ne.position = activity.maxPosition + activity.pendingOrder.size() + 1;
                boolean in = false;
                for (AppEntry e : activity.pendingOrder) {
                    if (e.component.equals(ne.component)) {
                        in = true;
                        break;
                    }
                }
                if (!in) activity.pendingOrder.add(ne);
            } else {
                result = (ea.position > eb.position) ? (1) : (-1);
            }
        } catch (Exception e) {}
        return result;
    }
    @Override
    public final int compare(Object a, Object b) {
        return compareApps((AppInfo) a, (AppInfo) b);
    }
}
