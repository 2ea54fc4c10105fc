/*
 * Keeps the current section header drawn over the top of a ListView. An internal scroll listener
 * and data observer call pinSection, clearPinnedSection and refreshPinnedSection. Header rows are
 * recognized by view type through a PinnedSectionAdapter, which may be wrapped when the list has
 * header or footer views. The pinned header is a separate view built from the adapter, measured to
 * the list's inner width. dispatchDraw draws it after the rows, so it covers them.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.toolbox.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose current section header stays drawn at its top while the section's rows scroll
 * under it; the next header pushes it up.
 */
public class PinnedSectionListView extends ListView {
    /** The caller's scroll listener; the list's own one runs it first. */
    AbsListView.OnScrollListener onScrollListener;
    /**
     * Registered with ListView itself in the constructor; the overridden setOnScrollListener only
     * stores the caller's listener, so the internal one is never replaced.
     */
    private final PinnedSectionScrollListener scrollListener = new PinnedSectionScrollListener(this);
    private final PinnedSectionDataObserver dataObserver = new PinnedSectionDataObserver(this);
    private View pinnedView;
    /**
     * Adapter position of the header in pinnedView; -1 when none is pinned.
     */
    private int pinnedPosition = -1;
    /**
     * Zero or negative: how far the pinned header is moved up by the next header below it.
     */
    private int pinnedOffset;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super, because the override below would only store the listener in the field.
        super.setOnScrollListener(scrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one, so changes to a replaced adapter
        // no longer reach this list.
        if (getAdapter() != null) {
            getAdapter().unregisterDataSetObserver(dataObserver);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // A header built from the old adapter must not be drawn over the new rows.
        clearPinnedSection();
        super.setAdapter(adapter);
    }

    static boolean isItemViewTypePinned(ListAdapter adapter, int viewType) {
        // ListView wraps the adapter when header or footer views are added, so the wrapped one is
        // checked for pinned types.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionAdapter && ((PinnedSectionAdapter) adapter).isPinnedViewType(viewType);
    }

    /** Pins the header at sectionPosition; a header among the visible rows below it pushes it up. */
    void pinSection(int sectionPosition, int firstVisible, int visibleCount) {
        // The header view is rebuilt only when the pinned section changes; scrolling within a
        // section reuses it.
        if (pinnedPosition != sectionPosition) {
            pinnedView = getAdapter().getView(sectionPosition, null, this);
            // Measured at the list's width less its side padding, with a free height, then laid
            // out at its own origin; dispatchDraw applies the padding offset.
            pinnedView.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
            pinnedPosition = sectionPosition;
        }
        pinnedOffset = 0;
        ListAdapter adapter = getAdapter();
        // Starts at the second visible row, since the first is covered by the pinned header, and
        // stops at the first header found.
        for (int i = 1; i < visibleCount && firstVisible + i < adapter.getCount(); i++) {
            if (isItemViewTypePinned(adapter, adapter.getItemViewType(firstVisible + i))) {
                View next = getChildAt(i);
                int bottom = getPaddingTop() + pinnedView.getHeight();
                // Example: top padding 0, header height 40, next header's top at 25 gives offset
                // -15, so the pinned header is drawn 15 px higher.
                if (next != null && next.getTop() < bottom) {
                    pinnedOffset = next.getTop() - bottom;
                }
                break;
            }
        }
        invalidate();
    }

    /** The header above or at the position, -1 when there is none. */
    int findSectionPosition(int position) {
        ListAdapter adapter = getAdapter();
        // Starts at the last row when position is past the end; with an empty adapter the loop
        // does not run and -1 is returned.
        for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
            if (isItemViewTypePinned(adapter, adapter.getItemViewType(i))) {
                return i;
            }
        }
        return -1;
    }

    void clearPinnedSection() {
        pinnedView = null;
        pinnedPosition = -1;
        invalidate();
    }

    /** The rows changed: the header to pin is found again. */
    void refreshPinnedSection() {
        clearPinnedSection();
        ListAdapter adapter = getAdapter();
        // With no rows laid out there is nothing to pin, so the header stays cleared until the
        // next scroll.
        if (adapter != null && getChildCount() > 0) {
            scrollListener.onScroll(this, getFirstVisiblePosition(), getChildCount(), adapter.getCount());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the rows, so the pinned header covers the rows scrolling under it.
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            drawChild(canvas, pinnedView, getDrawingTime());
            canvas.restore();
        }
    }
}
