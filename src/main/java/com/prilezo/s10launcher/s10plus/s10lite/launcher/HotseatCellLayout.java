/*
 * A dock cell layout fixed at five columns in one row. When the parent leaves its height open, the
 * layout measures its non-widget children at one cell's width and uses the tallest plus padding as
 * an exact height before normal cell layout runs.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The dock: one row of cells below the workspace pages. */
public class HotseatCellLayout extends CellLayout {
    public HotseatCellLayout(Context context) {
        this(context, null);
    }

    public HotseatCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Five cells across and one row.
        setGridSize(5, 1);
    }

    /** Unless its height is given, the dock's row is as high as its tallest icon with its label. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Example: a width of 1080 with no padding over 5 columns gives cells 216 wide;
            // Math.max keeps a zero column count from dividing by zero.
            int cellWidth = (MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()) / Math.max(1, getCountX());
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Widgets are skipped, so only icon views set the row height.
                if (!(child.getTag() instanceof AppWidgetItemInfo)) {
                    // An unspecified height lets each icon report its natural height with its
                    // label.
                    child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
                    height = Math.max(height, child.getMeasuredHeight());
                }
            }
            // resolveSize keeps the result within an AT_MOST limit. For example, a tallest icon of
            // 150 with padding 10 and 10 gives 170, cut to 120 under AT_MOST 120.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
