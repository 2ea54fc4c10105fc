/*
 * Scroll listener that first forwards every callback to the list's own onScrollListener, then
 * decides which header to pin based on the first visible row.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.toolbox.battery;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

final class PinnedSectionScrollListener implements AbsListView.OnScrollListener {
    final PinnedSectionListView listView;

    PinnedSectionScrollListener(PinnedSectionListView listView) {
        this.listView = listView;
    }

    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
        if (listView.onScrollListener != null) {
            listView.onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        ListAdapter adapter = listView.getAdapter();
        // With no adapter or no visible rows, the pinned state is left as it is.
        if (adapter != null && visibleItemCount != 0) {
            if (PinnedSectionListView.isItemViewTypePinned(adapter, adapter.getItemViewType(firstVisibleItem))) {
                View sectionView = listView.getChildAt(0);
                // A header sitting flush with the top padding is already in place, so the pin is
                // cleared; a header partly scrolled off is pinned itself.
                if (sectionView.getTop() != listView.getPaddingTop()) {
                    listView.pinSection(firstVisibleItem, firstVisibleItem, visibleItemCount);
                    return;
                }
            } else {
                // For an ordinary row, the header position comes from findSectionPosition, and -1
                // means there is none, which clears the pin.
                int sectionPosition = listView.findSectionPosition(firstVisibleItem);
                if (sectionPosition > -1) {
                    listView.pinSection(sectionPosition, firstVisibleItem, visibleItemCount);
                    return;
                }
            }
            listView.clearPinnedSection();
        }
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listView.onScrollListener != null) {
            listView.onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
