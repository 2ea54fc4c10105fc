/*
 * Keeps saved positions in step when an app is dragged from oldPosition to newPosition. The
 * dragged app takes the new index, every app in between shifts one step to fill the gap, and each
 * changed entry is added to the activity's movedEntries.
 */
package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.AppInfo;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.db.AppEntry;

final class ItemMoveListener implements OnItemMoveCallback {
    final DraggableGridViewPagerTestActivity activity;

    ItemMoveListener(DraggableGridViewPagerTestActivity draggablegridviewpagertestactivity) {
        activity = draggablegridviewpagertestactivity;
    }

    public final void onItemMoved(int oldPosition, int newPosition) {
        if (activity.pagerAdapter != null) {
            AppInfo app = activity.pagerAdapter.getApp(oldPosition);
            String key = app.componentName.flattenToString();
            AppEntry entry = activity.entriesByKey.get(key);
            // Apps missing from entriesByKey still move in the grid but get no position update,
            // and an entry moved twice is listed twice.
            if (entry != null) {
                entry.position = newPosition;
                activity.movedEntries.add(entry);
            }
            if (oldPosition > newPosition) {
                // Example: a move from 5 to 2 sets the apps at 4, 3 and 2 to positions 5, 4 and 3.
                for (int i = oldPosition - 1; i > newPosition - 1; i--) {
                    key = activity.pagerAdapter.getApp(i).componentName.flattenToString();
                    entry = activity.entriesByKey.get(key);
                    if (entry != null) {
                        entry.position = i + 1;
                        activity.movedEntries.add(entry);
                    }
                }
            } else {
                // Example: a move from 2 to 5 sets the apps at 3, 4 and 5 to positions 2, 3 and 4.
                for (int i = oldPosition + 1; i < newPosition + 1; i++) {
                    key = activity.pagerAdapter.getApp(i).componentName.flattenToString();
                    entry = activity.entriesByKey.get(key);
                    if (entry != null) {
                        entry.position = i - 1;
                        activity.movedEntries.add(entry);
                    }
                }
            }
            // The adapter list is reordered only after the loops, because they read apps by their
            // old indexes, and a single notifyDataSetChanged follows both edits.
            activity.pagerAdapter.setNotifyOnChange(false);
            activity.pagerAdapter.removeApp(app);
            activity.pagerAdapter.insertApp(app, newPosition);
            activity.pagerAdapter.notifyDataSetChanged();
        }
    }
}
