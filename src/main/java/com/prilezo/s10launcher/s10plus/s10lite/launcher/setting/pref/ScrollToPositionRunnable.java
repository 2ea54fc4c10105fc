/*
 * Scrolls a list so the given position sits at its top edge; ExpandablePreferenceGroup runs it on
 * a delay after expanding, and any error the scroll throws is swallowed.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref;

import android.widget.ListView;

final class ScrollToPositionRunnable implements Runnable {
    final ExpandablePreferenceGroup group;
    final ListView list;
    final int position;

    ScrollToPositionRunnable(ExpandablePreferenceGroup pg, ListView lv, int pos) {
        group = pg;
        list = lv;
        position = pos;
    }

    public final void run() {
        try {
            list.smoothScrollToPositionFromTop(position, 0);
        } catch (Throwable th) {
        }
    }
}
