/*
 * Lays out children on a grid of countX by countY equal cells and keeps an occupied matrix beside
 * the child list, so free space can be found without scanning children. Each path that adds,
 * removes or regrids children updates that matrix: addViewToCellLayout marks cells, the remove
 * overrides clear them, and setGridSize rebuilds the matrix from the children. onMeasure derives
 * the cell size that onLayout, pointToCell and the drop outline then reuse, so those give
 * zero-sized or top-left results until a first measure has run. During a drag,
 * visualizeDropLocation and onDragExit fade a stroked outline drawn over the children.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** One page of the workspace (or the dock): a grid of cells that items occupy by their spans. */
public class CellLayout extends ViewGroup {
    /**
     * Columns and rows; occupied is indexed [column][row] and is allocated with these sizes.
     */
    protected int countX;
    protected int countY;
    protected boolean[][] occupied;
    /**
     * Pixel size of one cell, set by onMeasure and zero before it.
     */
    protected int cellWidth;
    protected int cellHeight;

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default 4 by 5 grid; setGridSize allocates the occupied matrix, so it must run before
        // any marking.
        setGridSize(4, 5);
    }

    public void setGridSize(int x, int y) {
        countX = x;
        countY = y;
        // A fresh matrix drops every old mark and the children are then re-marked; markCells clips
        // spans to the new grid, so a child left outside it stays attached but marks nothing.
        occupied = new boolean[x][y];
        for (int i = 0; i < getChildCount(); i++) {
            markCells(getChildAt(i), true);
        }
        requestLayout();
    }

    public int getCountX() {
        return countX;
    }

    public int getCountY() {
        return countY;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    public boolean addViewToCellLayout(View child, int index, int childId, LayoutParams lp, boolean markCells) {
        // Checks only that the span lies inside the grid, not that its cells are free; e.g. on 4
        // columns, cellX 3 with cellHSpan 2 reaches 5 > 4 and is refused with nothing added.
        if (lp.cellX < 0 || lp.cellY < 0 || lp.cellX + lp.cellHSpan > countX || lp.cellY + lp.cellVSpan > countY) {
            return false;
        }
        child.setId(childId);
        addView(child, index, lp);
        // With markCells false the child is attached but its cells stay free until
        // markCellsAsOccupiedForView is called.
        if (markCells) {
            markCells(child, true);
        }
        return true;
    }

    /** The child whose span covers the cell, or null. */
    public View getChildAt(int x, int y) {
        // Reads spans from the layout params, not the occupied matrix, so it also finds children
        // added unmarked; with overlapping children the lowest index wins.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (x >= lp.cellX && x < lp.cellX + lp.cellHSpan && y >= lp.cellY && y < lp.cellY + lp.cellVSpan) {
                return child;
            }
        }
        return null;
    }

    public boolean isOccupied(int x, int y) {
        // Coordinates outside the grid count as free rather than throwing.
        return x >= 0 && y >= 0 && x < countX && y < countY && occupied[x][y];
    }

    /** Finds the first free area of the given span, row by row; false if there is none. */
    public boolean findCellForSpan(int[] cellXY, int spanX, int spanY) {
        // Row-major scan with y outer, so the topmost row wins and then the leftmost column; the
        // loop bounds keep the span inside the grid, and a span larger than the grid returns false
        // at once.
        for (int y = 0; y + spanY <= countY; y++) {
            for (int x = 0; x + spanX <= countX; x++) {
                if (isFree(x, y, spanX, spanY)) {
                    cellXY[0] = x;
                    cellXY[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isFree(int x, int y, int spanX, int spanY) {
        // An area outside the grid is never free, which also guards the array access below.
        if (x < 0 || y < 0 || x + spanX > countX || y + spanY > countY) {
            return false;
        }
        for (int i = x; i < x + spanX; i++) {
            for (int j = y; j < y + spanY; j++) {
                if (occupied[i][j]) {
                    return false;
                }
            }
        }
        return true;
    }

    public void markCellsAsOccupiedForView(View view) {
        markCells(view, true);
    }

    public void markCellsAsUnoccupiedForView(View view) {
        markCells(view, false);
    }

    private void markCells(View view, boolean value) {
        if (view == null || !(view.getLayoutParams() instanceof LayoutParams)) {
            return;
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        // Clamped to the grid, so a span reaching past an edge only touches the cells inside it.
        for (int i = Math.max(0, lp.cellX); i < Math.min(countX, lp.cellX + lp.cellHSpan); i++) {
            for (int j = Math.max(0, lp.cellY); j < Math.min(countY, lp.cellY + lp.cellVSpan); j++) {
                occupied[i][j] = value;
            }
        }
    }

    @Override
    public void removeView(View view) {
        // Cells are cleared before removal, so a later findCellForSpan sees the space as free.
        markCells(view, false);
        super.removeView(view);
    }

    @Override
    public void removeViewAt(int index) {
        markCells(getChildAt(index), false);
        super.removeViewAt(index);
    }

    @Override
    public void removeAllViews() {
        // Reallocated rather than cleared child by child, which drops every mark at once.
        occupied = new boolean[countX][countY];
        super.removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Padding is removed before dividing: width 1080 with 20 padding on each side and 4
        // columns gives (1080 - 40) / 4 = 260; Math.max(1, count) avoids dividing by zero.
        cellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / Math.max(1, countX));
        cellHeight = Math.max(0, (height - getPaddingTop() - getPaddingBottom()) / Math.max(1, countY));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Each child is forced to exactly its span, so a 2 by 1 item with 260 by 300 cells
            // measures 520 by 300 whatever its own size params say.
            child.measure(MeasureSpec.makeMeasureSpec(lp.cellHSpan * cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.cellVSpan * cellHeight, MeasureSpec.EXACTLY));
        }
        // Takes the given sizes as they are, whatever the spec mode.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // The cell's top-left corner: cellX 2 with 260-pixel cells and left padding 20 puts
            // the child at x = 540.
            int left = getPaddingLeft() + lp.cellX * cellWidth;
            int top = getPaddingTop() + lp.cellY * cellHeight;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /** The cell under a point of this layout, clamped to the grid. */
    public void pointToCell(int x, int y, int[] result) {
        // At least 1 so an unmeasured layout does not divide by zero.
        int cw = Math.max(1, cellWidth);
        int ch = Math.max(1, cellHeight);
        // Integer division then clamping: with 260-pixel cells and padding 20, x 600 gives 580 /
        // 260 = 2, while x 2000 gives 7, clamped to column 3 on a 4-column grid.
        result[0] = Math.max(0, Math.min(countX - 1, (x - getPaddingLeft()) / cw));
        result[1] = Math.max(0, Math.min(countY - 1, (y - getPaddingTop()) / ch));
    }

    private final Rect dragOutline = new Rect();
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScrollAnimator outlineFade;

    /** Fades in an outline of the cells that a drop would take. */
    public void visualizeDropLocation(int cellX, int cellY, int spanX, int spanY) {
        // The fade and the paint are set up lazily on the first call; the paint is a white stroke
        // 3 dp wide.
        if (outlineFade == null) {
            outlineFade = new ScrollAnimator(150, 1f);
            outlineFade.getAnimator().addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    invalidate();
                }
            });
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
            outlinePaint.setColor(Color.WHITE);
        }
        int left = getPaddingLeft() + cellX * cellWidth;
        int top = getPaddingTop() + cellY * cellHeight;
        dragOutline.set(left, top, left + spanX * cellWidth, top + spanY * cellHeight);
        // The tag keeps a copy of the last outlined area, so repeated calls for the same cells, as
        // on each drag-over, do not restart the fade; a copy is needed because dragOutline is
        // changed in place and would otherwise always match.
        if (outlineFade.getTag() == null || !dragOutline.equals(outlineFade.getTag())) {
            outlineFade.setTag(new Rect(dragOutline));
            outlineFade.animateIn();
        }
        // Redraws in any case, so a moved outline shows at once.
        invalidate();
    }

    /** Fades the drop outline out, as the drag leaves this layout. */
    public void onDragExit() {
        // Nothing to fade if no outline was shown; clearing the tag makes the next
        // visualizeDropLocation fade in again even for the same cells.
        if (outlineFade != null && outlineFade.getTag() != null) {
            outlineFade.setTag(null);
            outlineFade.animateOut();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the outline lies on top; the animated value times 255
        // becomes the paint alpha, e.g. 0.5 gives 127.
        if (outlineFade != null && outlineFade.getAnimator().getAnimatedValue() instanceof Float) {
            float alpha = (Float) outlineFade.getAnimator().getAnimatedValue();
            if (alpha > 0) {
                outlinePaint.setAlpha((int) (alpha * 255));
                canvas.drawRect(dragOutline, outlinePaint);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // onMeasure and onLayout cast each child's params to this class.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // A child added without params takes one cell at the top-left corner.
        return new LayoutParams(0, 0, 1, 1);
    }

    /** Where a child stands: its top-left cell and how many cells it spans. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        /**
         * Top-left cell and spans counted in cells; the measure and layout passes place the child
         * from these alone.
         */
        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            // The pixel size passed here plays no part in this layout's measuring, which goes by
            // the spans.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }
    }
}
