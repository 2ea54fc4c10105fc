package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The launcher's root view, above the workspace and the dock. It hands the touch stream to the
 * drag controller while a drag runs, shows the floating drag view and the widget resize frames,
 * and closes an open folder or the resize frames on a touch outside them.
 */
public class DragLayer extends FrameLayout {
    static final int ANIMATE_INTO_POSITION_DURATION = 200;
    private Launcher launcher;
    private DragController dragController;
    private final ArrayList<ResizeFrame> resizeFrames = new ArrayList<>();
    private ResizeFrame currentResizeFrame;
    private final Rect hitRect = new Rect();

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setup(Launcher launcher, DragController controller) {
        this.launcher = launcher;
        this.dragController = controller;
    }

    /** A child placed at x, y of the drag layer when customPosition is set. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int x;
        public int y;
        public boolean customPosition;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams && ((LayoutParams) child.getLayoutParams()).customPosition) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                child.layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
            }
        }
    }

    /** The top-left corner of a descendant in this layer's coordinates. */
    public int[] getLocationInDragLayer(View v) {
        int[] self = new int[2];
        int[] loc = new int[2];
        getLocationInWindow(self);
        v.getLocationInWindow(loc);
        loc[0] -= self[0];
        loc[1] -= self[1];
        return loc;
    }

    public void getDescendantRectRelativeToSelf(View v, Rect out) {
        int[] loc = getLocationInDragLayer(v);
        out.set(loc[0], loc[1], loc[0] + v.getWidth(), loc[1] + v.getHeight());
    }

    /**
     * Moves the floating drag view onto a view's place, removes it and runs onComplete. With no
     * target view, it only removes the drag view.
     */
    public void animateViewIntoPosition(final View dragView, View target, final Runnable onComplete) {
        if (target == null || dragView == null) {
            removeView(dragView);
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        int[] loc = getLocationInDragLayer(target);
        dragView.animate().translationX(loc[0]).translationY(loc[1]).setDuration(ANIMATE_INTO_POSITION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(dragView);
                        if (onComplete != null) {
                            onComplete.run();
                        }
                    }
                }).start();
    }

    /** Shows a resize frame around a widget of a page. */
    public ResizeFrame addResizeFrame(View widget, CellLayout layout) {
        clearAllResizeFrames();
        ResizeFrame frame = new ResizeFrame(getContext(), this, widget, layout);
        LayoutParams lp = new LayoutParams(0, 0);
        lp.customPosition = true;
        addView(frame, lp);
        resizeFrames.add(frame);
        frame.snapToWidget();
        return frame;
    }

    public void clearAllResizeFrames() {
        for (ResizeFrame frame : resizeFrames) {
            removeView(frame);
        }
        resizeFrames.clear();
        currentResizeFrame = null;
    }

    public boolean hasResizeFrames() {
        return !resizeFrames.isEmpty();
    }

    private boolean isEventOver(View v, MotionEvent ev) {
        getDescendantRectRelativeToSelf(v, hitRect);
        return hitRect.contains((int) ev.getX(), (int) ev.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && launcher != null) {
            for (ResizeFrame frame : resizeFrames) {
                if (frame.beginResizeIfPointInRegion((int) ev.getX() - frame.getLeft(), (int) ev.getY() - frame.getTop())) {
                    currentResizeFrame = frame;
                    return true;
                }
            }
            clearAllResizeFrames();
            Folder folder = launcher.getOpenFolder();
            if (folder != null && !isEventOver(folder, ev)) {
                launcher.closeFolder();
                return true;
            }
        }
        return dragController != null && dragController.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (currentResizeFrame != null) {
            int action = ev.getActionMasked();
            currentResizeFrame.visualizeResizeForDelta((int) ev.getX() - currentResizeFrame.getLeft(), (int) ev.getY() - currentResizeFrame.getTop());
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                currentResizeFrame.commitResize();
                currentResizeFrame = null;
            }
            return true;
        }
        return (dragController != null && dragController.onTouchEvent(ev)) || super.onTouchEvent(ev);
    }

    /** The section of an app title in the all-apps list ruler. */
    public String getSectionName(String title) {
        return com.prilezo.s10launcher.s10plus.s10lite.launcher.util.LabelCache.getInstance().getSectionLabel(title);
    }
}
