package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * A frame around a widget of a page: dragging one of its edges changes the widget's span by whole
 * cells, where the cells are free; the new place and span are saved on release.
 */
public class ResizeFrame extends View {
    private final DragLayer dragLayer;
    private final View widget;
    private final CellLayout layout;
    private final int touchTarget;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean leftActive, rightActive, topActive, bottomActive;
    private int downX, downY, deltaX, deltaY;

    ResizeFrame(Context context, DragLayer dragLayer, View widget, CellLayout layout) {
        super(context);
        this.dragLayer = dragLayer;
        this.widget = widget;
        this.layout = layout;
        this.touchTarget = (int) (24 * context.getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(touchTarget / 8f);
        paint.setColor(Color.rgb(0x29, 0xB6, 0xF6));
    }

    /** Places the frame on the widget's bounds, widened by half a touch target on each side. */
    void snapToWidget() {
        Rect r = new Rect();
        dragLayer.getDescendantRectRelativeToSelf(widget, r);
        DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
        lp.x = r.left - touchTarget / 2;
        lp.y = r.top - touchTarget / 2;
        lp.width = r.width() + touchTarget;
        lp.height = r.height() + touchTarget;
        requestLayout();
    }

    /** Starts a resize when the point (in frame coordinates) is on an edge. */
    boolean beginResizeIfPointInRegion(int x, int y) {
        leftActive = x >= 0 && x < touchTarget;
        rightActive = x > getWidth() - touchTarget && x <= getWidth();
        topActive = y >= 0 && y < touchTarget;
        bottomActive = y > getHeight() - touchTarget && y <= getHeight();
        boolean inside = x >= 0 && y >= 0 && x <= getWidth() && y <= getHeight();
        downX = x;
        downY = y;
        deltaX = deltaY = 0;
        return inside && (leftActive || rightActive || topActive || bottomActive);
    }

    void visualizeResizeForDelta(int x, int y) {
        deltaX = x - downX;
        deltaY = y - downY;
        invalidate();
    }

    void commitResize() {
        int cw = Math.max(1, layout.getCellWidth());
        int ch = Math.max(1, layout.getCellHeight());
        int dx = Math.round(deltaX / (float) cw);
        int dy = Math.round(deltaY / (float) ch);
        resizeBy(leftActive ? dx : 0, topActive ? dy : 0, rightActive ? dx : 0, bottomActive ? dy : 0);
        leftActive = rightActive = topActive = bottomActive = false;
        deltaX = deltaY = 0;
        invalidate();
    }

    /**
     * Moves the widget's edges by whole cells (negative left or top grows it to the left or up).
     * Nothing changes when the new area leaves the page, is smaller than one cell, or overlaps
     * another item.
     */
    public boolean resizeBy(int left, int top, int right, int bottom) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) widget.getLayoutParams();
        int x = lp.cellX + left;
        int y = lp.cellY + top;
        int spanX = lp.cellHSpan - left + right;
        int spanY = lp.cellVSpan - top + bottom;
        if (spanX < 1 || spanY < 1) {
            return false;
        }
        layout.markCellsAsUnoccupiedForView(widget);
        boolean free = layout.isFree(x, y, spanX, spanY);
        if (free) {
            lp.cellX = x;
            lp.cellY = y;
            lp.cellHSpan = spanX;
            lp.cellVSpan = spanY;
        }
        layout.markCellsAsOccupiedForView(widget);
        if (!free) {
            return false;
        }
        widget.requestLayout();
        if (widget.getTag() instanceof ItemInfo) {
            ItemInfo info = (ItemInfo) widget.getTag();
            info.spanX = spanX;
            info.spanY = spanY;
            LauncherModel.moveItemInDatabase(getContext(), info, info.container, info.screenId, x, y);
        }
        post(new Runnable() {
            @Override
            public void run() {
                snapToWidget();
            }
        });
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = touchTarget / 2f;
        float l = inset + (leftActive ? deltaX : 0);
        float t = inset + (topActive ? deltaY : 0);
        float r = getWidth() - inset + (rightActive ? deltaX : 0);
        float b = getHeight() - inset + (bottomActive ? deltaY : 0);
        canvas.drawRect(l, t, r, b, paint);
        float radius = touchTarget / 4f;
        canvas.drawCircle(l, (t + b) / 2, radius, paint);
        canvas.drawCircle(r, (t + b) / 2, radius, paint);
        canvas.drawCircle((l + r) / 2, t, radius, paint);
        canvas.drawCircle((l + r) / 2, b, radius, paint);
    }
}
