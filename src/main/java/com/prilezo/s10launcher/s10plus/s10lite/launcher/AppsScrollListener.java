package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;
import android.widget.AbsListView;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.LabelCache;

/**
 * Keeps the ruler's visible label range and the scroll intercept flag in step with the list.
 */
final class AppsScrollListener implements AbsListView.OnScrollListener {
    final AllAppsListView controller;

    AppsScrollListener(AllAppsListView allAppsListView) {
        this.controller = allAppsListView;
    }

    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View firstChild;
        View lastChild;
        String firstLabel = "";
        String lastLabel = "";
        // Scrolling is intercepted only while the first visible item is at position 0.
        if (firstVisibleItem == 0) {
            this.controller.interceptScroll = true;
        } else {
            this.controller.interceptScroll = false;
        }
        firstChild = this.controller.listView.getChildAt(0);
        // Child indexes count visible rows only; with no visible items, index -1 gives null and
        // the label stays empty.
        lastChild = this.controller.listView.getChildAt(visibleItemCount - 1);
        if (firstChild != null && (firstChild.getTag() instanceof ItemInfo)) {
            ItemInfo itemInfo = (ItemInfo) firstChild.getTag();
            // Uses the drag layer's section names when it exists, else LabelCache; titles are cast
            // to String.
            firstLabel = this.controller.dragLayer != null ? this.controller.dragLayer.getSectionName((String) itemInfo.title) : LabelCache.getInstance().getSectionLabel((String) itemInfo.title);
        }
        if (lastChild != null && (lastChild.getTag() instanceof ItemInfo)) {
            ItemInfo itemInfo2 = (ItemInfo) lastChild.getTag();
            lastLabel = this.controller.dragLayer != null ? this.controller.dragLayer.getSectionName((String) itemInfo2.title) : LabelCache.getInstance().getSectionLabel((String) itemInfo2.title);
        }
        if (this.controller.rulerView != null) {
            this.controller.rulerView.setVisibleRange(firstLabel, lastLabel, false);
        }
    }

    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
