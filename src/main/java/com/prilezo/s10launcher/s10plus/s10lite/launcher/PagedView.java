/*
 * A horizontal pager whose children are pages laid side by side, each the view's width, so page i
 * sits at scrollX = i * width. Touches are taken once the finger passes the paging slop, a drag
 * scrolls by the finger's movement, and release snaps to the nearest page or, on a fast fling, to
 * the page next to currentPage. snapToPage starts a Scroller animation and computeScroll steps it
 * each frame. When it ends, nextPage becomes currentPage and onPageEndMoving is called, which
 * subclasses override.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A row of full-size pages that the user swipes between; a swipe or a fling past the slop snaps
 * to the next page.
 */
public class PagedView extends ViewGroup {
    /**
     * Snap animation length in milliseconds.
     */
    private static final int SNAP_DURATION = 350;
    protected int currentPage;
    /**
     * -1 while no snap is in flight.
     */
    protected int nextPage = -1;
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float lastX;
    private boolean dragging;

    public PagedView(Context context) {
        this(context, null);
    }

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledPagingTouchSlop();
        // Four times the system minimum, so slow releases fall back to the nearest-page rounding.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
    }

    public int getPageCount() {
        return getChildCount();
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getNextPage() {
        // During a snap this is the target page rather than the page being left.
        return nextPage != -1 ? nextPage : currentPage;
    }

    public boolean isPageMoving() {
        return dragging || !scroller.isFinished();
    }

    public void setCurrentPage(int page) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // Clamps to the page range; with no pages max(0, -1) gives page 0.
        currentPage = Math.max(0, Math.min(page, getPageCount() - 1));
        nextPage = -1;
        scrollTo(currentPage * getWidth(), 0);
        // The hook runs even when the page did not change.
        onPageEndMoving();
    }

    public void snapToPage(int page) {
        snapToPage(page, SNAP_DURATION);
    }

    public void snapToPage(int page, int duration) {
        page = Math.max(0, Math.min(page, getPageCount() - 1));
        nextPage = page;
        // Example: width 1080, scrollX 1000 and target page 2 give delta 2160 - 1000 = 1160
        // pixels.
        int delta = page * getWidth() - getScrollX();
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // With nothing to animate the page is committed at once, so the hook still fires.
        if (duration <= 0 || delta == 0) {
            setCurrentPage(page);
            return;
        }
        scroller.startScroll(getScrollX(), 0, delta, 0, duration);
        invalidate();
    }

    /** Called once the pages stop moving, with currentPage set. */
    protected void onPageEndMoving() {
    }

    @Override
    public void computeScroll() {
        // Returns false once the animation has finished; nextPage is then committed, and is reset
        // so that this happens only once.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        } else if (nextPage != -1) {
            currentPage = nextPage;
            nextPage = -1;
            onPageEndMoving();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Each page gets exactly the view's size minus its padding.
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Pages step by the full width including padding. Example: width 1080 puts page 3 at
            // left 3240 + paddingLeft.
            int left = i * width + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        // After a size change the scroll jumps to the current page's new offset, unless an
        // animation is still running.
        if (changed && scroller.isFinished()) {
            scrollTo(currentPage * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // A down during an animation counts as a drag, so the touch is taken and can stop
                // the moving pages.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // True hands the rest of the gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // One tracker per gesture; it is recycled and cleared on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving left makes lastX greater than x, so the scroll grows toward
                    // the next page.
                    scrollBy((int) (lastX - ev.getX()), 0);
                }
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Guards against dividing by zero before the first layout.
                int width = Math.max(1, getWidth());
                // Example: scrollX 1700 over width 1080 is 1.57, which rounds to page 2.
                int page = Math.round(getScrollX() / (float) width);
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    // Negative velocity is a leftward fling, which means the next page. The target
                    // is counted from currentPage, not the rounded page, and snapToPage clamps
                    // values outside the page range.
                    page = velocity < 0 ? currentPage + 1 : currentPage - 1;
                }
                dragging = false;
                snapToPage(page);
                break;
        }
        // Consumes every event so the whole gesture stays with this view.
        return true;
    }
}
