/*
 * Splits its measured size into COLUMNS by ROWS equal cells and gives each child one cell, in
 * child order, row by row. onMeasure stores the cell size, and onLayout and the getters read it,
 * so the getters return 0 until the first measure.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** One page of the widget panel: its widgets in a grid of cells; a listener runs once it is laid out. */
public class WidgetPageLayout extends ViewGroup {
    static final int COLUMNS = 3;
    static final int ROWS = 1;
    private Runnable onLayoutListener;
    private int cellWidth;
    private int cellHeight;

    public WidgetPageLayout(Context context) {
        super(context);
    }

    void setOnLayoutListener(Runnable listener) {
        onLayoutListener = listener;
    }

    int getCellWidth() {
        return cellWidth;
    }

    int getCellHeight() {
        return cellHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division drops the remainder: a width of 1000 gives cells of 333, leaving 1
        // pixel unused.
        cellWidth = width / COLUMNS;
        cellHeight = height / ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % COLUMNS) * cellWidth;
            // With 3 columns, child 4 goes to column 1 of row 1.
            int top = (i / COLUMNS) * cellHeight;
            child.layout(left, top, left + cellWidth, top + cellHeight);
        }
        if (onLayoutListener != null) {
            // The listener runs on every layout pass, not just the first.
            onLayoutListener.run();
        }
    }
}
