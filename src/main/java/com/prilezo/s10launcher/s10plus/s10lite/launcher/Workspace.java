package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.LauncherActions;

/** The home screen pages; each page is a CellLayout of the desktop grid. */
public class Workspace extends PagedView {
    public Launcher mLauncher;
    public HotseatCellLayout mHotseatCellLayout;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        doubleTapDetector = new GestureDetector(context, new WorkspaceDoubleTapListener(this));
        doubleTapDetector.setIsLongpressEnabled(false);
        flingDetector = new GestureDetector(context, new FlingListener());
        gestureSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    void setup(Launcher launcher, HotseatCellLayout hotseat) {
        this.mLauncher = launcher;
        this.mHotseatCellLayout = hotseat;
    }

    /** The page for a screen id, adding empty pages up to it. */
    public CellLayout getScreenWithId(long screenId) {
        while (getChildCount() <= screenId) {
            addEmptyScreen();
        }
        return (CellLayout) getChildAt((int) screenId);
    }

    public CellLayout addEmptyScreen() {
        LauncherGridConfig config = LauncherAppState.getInstance().getGridProfile().getConfig();
        CellLayout page = new CellLayout(getContext());
        page.setGridSize(config.numColumns, config.numRows);
        addView(page);
        return page;
    }

    public CellLayout getCurrentDropLayout() {
        return (CellLayout) getChildAt(getNextPage());
    }

    /** Places an item view in the dock or on a page at the given cell. */
    public void addInScreen(View child, long container, long screenId, int x, int y, int spanX, int spanY) {
        CellLayout layout = container == ItemInfo.CONTAINER_HOTSEAT ? mHotseatCellLayout : getScreenWithId(screenId);
        CellLayout.LayoutParams lp = new CellLayout.LayoutParams(x, y, spanX, spanY);
        ItemInfo info = (ItemInfo) child.getTag();
        if (!layout.addViewToCellLayout(child, -1, info == null ? View.NO_ID : (int) info.id, lp, true)) {
            android.util.Log.w("Workspace", "Item does not fit at " + x + "," + y + ": " + child.getTag());
        }
    }

    // Edit mode (overview) and the desktop gestures

    /** Whether a double tap runs its stored action; otherwise it opens the gesture settings. */
    public static boolean mDoubleTapGestureOn;
    /** Whether a swipe down runs its stored action. */
    public static boolean mSwipeGestureOn;
    private static final float OVERVIEW_SCALE = 0.7f;
    private static final int OVERVIEW_DURATION = 250;
    /** Whether the last touch went down on empty space of the current page. */
    public boolean mTabEmptySpace;
    WorkspaceState mState = WorkspaceState.NORMAL;
    private final GestureDetector doubleTapDetector;
    private final GestureDetector flingDetector;
    private final int gestureSlop;
    /** Span, angle and middle height of two fingers when the second one went down. */
    private float[] twoFingerStart;
    private boolean multiTouch;

    public void enterOverviewMode(boolean animated) {
        changeState(WorkspaceState.OVERVIEW, animated);
    }

    public void exitOverviewMode(boolean animated) {
        changeState(WorkspaceState.NORMAL, animated);
    }

    public boolean isInOverviewMode() {
        return mState == WorkspaceState.OVERVIEW;
    }

    private void changeState(WorkspaceState state, boolean animated) {
        if (mState == state) {
            return;
        }
        mState = state;
        float scale = state == WorkspaceState.OVERVIEW ? OVERVIEW_SCALE : 1f;
        animate().cancel();
        if (animated) {
            animate().scaleX(scale).scaleY(scale).setDuration(OVERVIEW_DURATION).start();
        } else {
            setScaleX(scale);
            setScaleY(scale);
        }
        mLauncher.onOverviewModeChanged(state == WorkspaceState.OVERVIEW);
    }

    /** Draws the pages that have a hardware layer into it ahead of their first frame. */
    public void buildPageHardwareLayers() {
        if (getWindowToken() == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).buildLayer();
        }
    }

    public void moveToDefaultScreen(boolean animate) {
        if (animate) {
            snapToPage(0);
        } else {
            setCurrentPage(0);
        }
    }

    public int getPageNearestToCenterOfScreen() {
        int width = getWidth();
        return width == 0 || getChildCount() == 0 ? -1
                : Math.min(getChildCount() - 1, Math.max(0, (getScrollX() + width / 2) / width));
    }

    /** Screen ids are the page indexes (see getScreenWithId). */
    public long getIdForScreen(CellLayout layout) {
        return indexOfChild(layout);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mState == WorkspaceState.NORMAL) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mTabEmptySpace = isEmptySpace(ev.getX(), ev.getY());
                multiTouch = false;
                twoFingerStart = null;
            }
            trackTwoFingers(ev);
            doubleTapDetector.onTouchEvent(ev);
            flingDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isEmptySpace(float x, float y) {
        View page = getChildAt(getCurrentPage());
        if (!(page instanceof ViewGroup)) {
            return true;
        }
        float px = x + getScrollX() - page.getLeft();
        float py = y + getScrollY() - page.getTop();
        ViewGroup group = (ViewGroup) page;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == VISIBLE && px >= child.getLeft() && px < child.getRight()
                    && py >= child.getTop() && py < child.getBottom()) {
                return false;
            }
        }
        return true;
    }

    private void trackTwoFingers(MotionEvent ev) {
        if (ev.getPointerCount() != 2) {
            return;
        }
        float[] now = {(float) Math.hypot(ev.getX(1) - ev.getX(0), ev.getY(1) - ev.getY(0)),
                (float) Math.toDegrees(Math.atan2(ev.getY(1) - ev.getY(0), ev.getX(1) - ev.getX(0))),
                (ev.getY(0) + ev.getY(1)) / 2f};
        if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            multiTouch = true;
            twoFingerStart = now;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && twoFingerStart != null) {
            int gesture = twoFingerGesture(twoFingerStart, now, gestureSlop);
            twoFingerStart = null;
            if (gesture != 0) {
                LauncherActions.handleGesture(gesture, mLauncher);
            }
        }
    }

    /**
     * The gesture code of a two-finger move from start to end ({span, angle, middle height}):
     * pinch in 5 or out 6, rotate counter-clockwise 12 or clockwise 13, two fingers up 10 or
     * down 11; 0 when the fingers moved less than that.
     */
    static int twoFingerGesture(float[] start, float[] end, float slop) {
        if (end[0] < start[0] * 0.7f) {
            return 5;
        }
        if (end[0] > start[0] * 1.4f) {
            return 6;
        }
        float turn = (end[1] - start[1] + 540f) % 360f - 180f;
        if (Math.abs(turn) > 45f) {
            // Screen y grows downwards, so a growing angle turns clockwise.
            return turn > 0 ? 13 : 12;
        }
        float dy = end[2] - start[2];
        if (Math.abs(dy) > slop) {
            return dy < 0 ? 10 : 11;
        }
        return 0;
    }

    /** One finger: a vertical fling is the swipe up or down gesture; a long press on empty space enters edit mode. */
    private final class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (multiTouch || e1 == null || Math.abs(velocityY) < Math.abs(velocityX) * 2
                    || Math.abs(e2.getY() - e1.getY()) < gestureSlop) {
                return false;
            }
            if (velocityY < 0) {
                LauncherActions.handleGesture(3, mLauncher);
            } else if (mSwipeGestureOn) {
                LauncherActions.handleGesture(4, mLauncher);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (mTabEmptySpace && !multiTouch) {
                performLongClick();
            }
        }
    }
}
