package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.graphics.Rect;

/** A view that can take a dragged item: the workspace (its pages and the dock) and folder icons. */
public interface DropTarget {
    boolean isDropEnabled();

    /** Whether the target takes the item at the drag object's point. */
    boolean acceptDrop(DragObject d);

    void onDrop(DragObject d);

    void onDragEnter(DragObject d);

    void onDragOver(DragObject d);

    void onDragExit(DragObject d);

    /** The target's bounds in the drag layer's coordinates. */
    void getHitRectRelativeToDragLayer(Rect outRect);
}
