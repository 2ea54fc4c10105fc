/*
 * A paged grid that lays out one child per adapter item. Each page holds columns x rows cells,
 * filled row by row, and pages sit side by side across the scroll range. onTouchEvent handles
 * every touch itself. It tells apart a tap, a horizontal scroll that snaps to a page, and a
 * long-press drag. During a drag, the held item follows the finger, and a pause at a side edge
 * turns the page through edgeFlipRunnable. Page changes go to OnPageChangeCallback and finished
 * moves to OnItemMoveCallback as pairs of adapter positions.
 */
package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

/**
 * Pages of a grid (the drawer's columns x rows) that swipe sideways. A long press picks an item
 * up; dropping it on another cell reports the move, and holding it at a side edge turns the page.
 */
public class DraggableGridViewPager extends ViewGroup {
    /**
     * Duration of the snap animation in milliseconds.
     */
    private static final int SNAP_DURATION = 500;
    /**
     * Milliseconds an item must be held at a side edge before the page turns.
     */
    private static final int EDGE_FLIP_DELAY = 600;
    /**
     * Set by dataSetChanged and cleared by populate.
     */
    boolean pendingUpdate;
    private final int columns;
    private final int rows;
    private final Scroller scroller;
    /**
     * Distance a finger must move before a touch counts as a scroll instead of a tap or long
     * press.
     */
    private final int touchSlop;
    private final DataSetObserver dataObserver = new PagerDataObserver(this);
    private final Runnable edgeFlipRunnable = new EdgeFlipRunnable(this);
    /**
     * Posted on ACTION_DOWN over an item; a scroll, a lift or a cancel removes it first.
     */
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };
    private ListAdapter adapter;
    private OnPageChangeCallback pageChangeCallback;
    private OnItemMoveCallback itemMoveCallback;
    private AdapterView.OnItemClickListener itemClickListener;
    private AdapterView.OnItemLongClickListener itemLongClickListener;
    private int currentPage;
    private float downX;
    private float downY;
    private float lastX;
    private int downScrollX;
    private boolean scrolling;
    /**
     * Child index under the finger at ACTION_DOWN; -1 when the touch began on an empty cell.
     */
    private int touchedIndex = -1;
    /**
     * Index of the child being dragged; -1 when no drag is in progress.
     */
    private int dragIndex = -1;
    /**
     * Keeps only one edge flip posted at a time while the item stays at the edge.
     */
    private boolean edgeFlipPending;

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Floored at 1, so cell sizes and pageSize never divide by zero.
        columns = Math.max(1, LauncherSettings.getDrawerGridColumns(context));
        rows = Math.max(1, LauncherSettings.getDrawerGridRows(context));
        scroller = new Scroller(context, new OutQuintInterpolator());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        // The new adapter's children are built at once by populate.
        adapter.registerDataSetObserver(dataObserver);
        populate();
    }

    public void setOnPageChangeCallback(OnPageChangeCallback callback) {
        pageChangeCallback = callback;
    }

    public void setOnItemMoveCallback(OnItemMoveCallback callback) {
        itemMoveCallback = callback;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private int pageSize() {
        return columns * rows;
    }

    public int getPageCount() {
        // Rounds up. Example: 4 columns x 5 rows = 20 per page, so 41 items give (41 + 19) / 20 =
        // 3 pages, and 0 items give 0 pages.
        return (getChildCount() + pageSize() - 1) / pageSize();
    }

    /** The adapter changed: the items are built again after the current event. */
    void dataSetChanged() {
        pendingUpdate = true;
        post(new PagerLayoutRunnable(this));
    }

    /** One child per adapter item, in adapter order. */
    void populate() {
        pendingUpdate = false;
        // Every child is recreated with no convert view, so views are not recycled.
        removeAllViews();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
        requestLayout();
    }

    /** Keeps the current page within the pages there are now. */
    void settlePage() {
        // Example: on page 3 with 2 pages left, it moves to page 1; with no pages it moves to page
        // 0.
        setCurrentPage(Math.min(currentPage, Math.max(0, getPageCount() - 1)));
    }

    /** While an item is held at a side edge, turns to the page on that side. */
    void flipPageAtEdge() {
        edgeFlipPending = false;
        if (dragIndex < 0) {
            return;
        }
        // The edge zone is a tenth of the width, e.g. 108 px on a 1080 px view; snapToPage clamps,
        // so nothing turns past the first or last page.
        int edge = getWidth() / 10;
        if (lastX < edge) {
            snapToPage(currentPage - 1);
        } else if (lastX > getWidth() - edge) {
            snapToPage(currentPage + 1);
        }
    }

    public void setCurrentPage(int page) {
        scroller.abortAnimation();
        // Jumps without animation; the page is not clamped here.
        scrollTo(page * getWidth(), 0);
        changePage(page);
    }

    public void snapToPage(int page) {
        // With no pages the upper bound is -1, and the max then yields page 0.
        page = Math.max(0, Math.min(page, getPageCount() - 1));
        scroller.abortAnimation();
        // Animates from the current scroll to the page's left edge, while currentPage changes at
        // once instead of when the animation ends.
        scroller.startScroll(getScrollX(), 0, page * getWidth() - getScrollX(), 0, SNAP_DURATION);
        invalidate();
        changePage(page);
    }

    /**
     * The callback runs only when the page actually changes.
     */
    private void changePage(int page) {
        if (page != currentPage) {
            currentPage = page;
            if (pageChangeCallback != null) {
                pageChangeCallback.onPageChanged(page);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Each frame while the scroller runs, scrolls to its position and asks for another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer cells; e.g. 1080 / 4 = 270. Any remainder pixels are left unused.
        int cellWidth = MeasureSpec.makeMeasureSpec(width / columns, MeasureSpec.EXACTLY);
        int cellHeight = MeasureSpec.makeMeasureSpec(height / rows, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidth, cellHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int cellWidth = width / columns;
        int cellHeight = (b - t) / rows;
        for (int i = 0; i < getChildCount(); i++) {
            // Example with 4 x 5 on a 1080 px width: child 23 is on page 1, cell 3, column 3, row
            // 0, so left = 1080 + 810 = 1890 and top = 0.
            int cell = i % pageSize();
            int left = (i / pageSize()) * width + (cell % columns) * cellWidth;
            int top = (cell / columns) * cellHeight;
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
        if (changed) {
            // After a size change, such as a rotation or a restored currentPage, the scroll is
            // realigned to the current page.
            scrollTo(currentPage * width, 0);
        }
    }

    /** The item under a point of the current page, or -1. */
    private int indexAt(float x, float y) {
        if (x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
            return -1;
        }
        // x and y are view coordinates, so only cells of the current page are hit. Example: 4 x 5
        // at 1080 x 1500 on page 1, with x 300 and y 400: row 1, column 1, index 20 + 4 + 1 = 25.
        int index = currentPage * pageSize() + (int) (y * rows / getHeight()) * columns + (int) (x * columns / getWidth());
        return index < getChildCount() ? index : -1;
    }

    private void startDrag() {
        dragIndex = touchedIndex;
        View view = getChildAt(dragIndex);
        view.setScaleX(1.2f);
        view.setScaleY(1.2f);
        view.setAlpha(0.7f);
        if (itemLongClickListener != null) {
            // Listeners get a null parent view.
            itemLongClickListener.onItemLongClick(null, view, dragIndex, adapter.getItemId(dragIndex));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch is taken from the children, so taps, scrolls and drags are all handled in
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch clears any scroll or drag state left from the last gesture.
                downX = lastX = x;
                downY = ev.getY();
                downScrollX = getScrollX();
                scrolling = false;
                dragIndex = -1;
                touchedIndex = indexAt(x, downY);
                if (touchedIndex >= 0) {
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragIndex >= 0) {
                    View view = getChildAt(dragIndex);
                    // The finger's movement plus the page scroll since ACTION_DOWN; after an edge
                    // flip of 1080 px with the finger still, the item is moved 1080 px so it stays
                    // under the finger.
                    view.setTranslationX(x + getScrollX() - downX - downScrollX);
                    view.setTranslationY(ev.getY() - downY);
                    boolean atEdge = x < getWidth() / 10 || x > getWidth() * 9 / 10;
                    // flipPageAtEdge clears the flag, so holding at the edge turns another page
                    // every EDGE_FLIP_DELAY, on the next move event.
                    if (atEdge && !edgeFlipPending) {
                        edgeFlipPending = true;
                        postDelayed(edgeFlipRunnable, EDGE_FLIP_DELAY);
                    }
                } else if (scrolling || Math.abs(x - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    removeCallbacks(longPressRunnable);
                    scrolling = true;
                    // The content moves with the finger: a move to the left scrolls toward later
                    // pages.
                    scrollBy((int) (lastX - x), 0);
                }
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                // Lifting or cancelling stops any pending long press or edge flip.
                removeCallbacks(edgeFlipRunnable);
                edgeFlipPending = false;
                if (dragIndex >= 0) {
                    drop(indexAt(x, ev.getY()));
                } else if (scrolling) {
                    // Picks the nearest page; a swipe over a fifth of the width moves one page
                    // even when not past halfway. Example at 1080 px: dragging 300 px left from
                    // page 0 rounds to page 0, but 300 > 216, so it snaps to page 1.
                    int page = Math.round(getScrollX() / (float) Math.max(1, getWidth()));
                    if (page == currentPage && Math.abs(x - downX) > getWidth() / 5) {
                        page += x < downX ? 1 : -1;
                    }
                    snapToPage(page);
                } else if (touchedIndex >= 0 && itemClickListener != null
                        && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    itemClickListener.onItemClick(null, getChildAt(touchedIndex), touchedIndex, adapter.getItemId(touchedIndex));
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * The target is the cell under the finger on the current page; -1 when off the view or past
     * the last item.
     */
    private void drop(int target) {
        View view = getChildAt(dragIndex);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setAlpha(1f);
        int from = dragIndex;
        // dragIndex is already -1 when the move callback runs.
        dragIndex = -1;
        if (target >= 0 && target != from && itemMoveCallback != null) {
            itemMoveCallback.onItemMoved(from, target);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the current page is kept; on restore it is set directly without a callback, and the
        // next changed layout scrolls to it.
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPage = currentPage;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        currentPage = saved.currentPage;
    }

    /** The current page across a configuration change. */
    public static class SavedState extends BaseSavedState {
        /**
         * SavedStateCreator rebuilds a SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        int currentPage;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel source) {
            super(source);
            // Reads currentPage after the superclass state, the same order writeToParcel writes
            // them.
            currentPage = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentPage);
        }
    }
}
