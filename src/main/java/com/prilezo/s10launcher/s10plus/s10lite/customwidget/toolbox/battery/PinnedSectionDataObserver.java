/*
 * Keeps the pinned header in step with the adapter, since both a data change and an invalidation
 * make the list refresh its pinned section.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.toolbox.battery;

import android.database.DataSetObserver;

final class PinnedSectionDataObserver extends DataSetObserver {
    final PinnedSectionListView listView;

    PinnedSectionDataObserver(PinnedSectionListView listView) {
        this.listView = listView;
    }

    public final void onChanged() {
        listView.refreshPinnedSection();
    }

    public final void onInvalidated() {
        listView.refreshPinnedSection();
    }
}
