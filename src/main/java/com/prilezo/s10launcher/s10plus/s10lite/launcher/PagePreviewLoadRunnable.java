package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import java.util.ArrayList;

/**
 * Picks a preview size for one page and then starts loading that page's previews. The size is
 * taken from the first widget already in the page layout, or from the given defaults if the layout
 * is empty. The load then runs at once on this thread, is deferred while the paged view is in a
 * transition, or is queued as a background task. The layout listener is cleared afterwards,
 * whichever path was taken.
 */
final class PagePreviewLoadRunnable implements Runnable {
    final boolean immediate;
    final int previewHeight;
    final int page;
    final WidgetPageLayout layout;
    final ArrayList items;
    final EditModePagedView pagedView;
    final int previewWidth;
    PagePreviewLoadRunnable(
            EditModePagedView pagedView,
            int previewWidth,
            int previewHeight,
            WidgetPageLayout layout,
            boolean immediate,
            int page,
            ArrayList items)
    {
        this.pagedView = pagedView;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.layout = layout;
        this.immediate = immediate;
        this.page = page;
        this.items = items;
    }

    @Override
    public final void run() {
        int width = this.previewWidth;
        int defaultHeight = this.previewHeight;
        int height;
        // The first child's preview size takes priority over the constructor values, so that every
        // preview on the page matches.
        if (this.layout.getChildCount() > 0) {
            int[] size = ((PagedViewWidget) this.layout.getChildAt(0)).getPreviewSize();
            width = size[0];
            height = size[1];
        } else {
            height = defaultHeight;
        }

        this.pagedView.previewLoader.setPreviewSize(width, height, this.pagedView.spacingLayout);
        // An immediate load passes a null task, then delivers the result right away through
        // onPageLoaded.
        if (this.immediate) {
            PageTaskData data = new PageTaskData(this.page, this.items, width, height, null, null, this.pagedView.previewLoader);
            EditModePagedView.loadPagePreviews(this.pagedView, null, data);
            EditModePagedView.onPageLoaded(this.pagedView, data);
        } else if (this.pagedView.inTransition) {
            // This object itself is saved, so the same size and page choice is made again when the
            // deferred task runs.
            this.pagedView.deferredTasks.add(this);
        } else {
            EditModePagedView.preparePageLoadTask(this.pagedView, this.page, this.items, width, height);
        }

        this.layout.setOnLayoutListener(null);
    }
}
