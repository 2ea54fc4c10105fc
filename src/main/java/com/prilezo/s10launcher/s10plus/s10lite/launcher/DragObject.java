package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;

/** The state of one drag: the item, where it came from, its floating view and the point under the finger. */
public class DragObject {
    /** The point under the finger, in the drag layer's coordinates. */
    public int x;
    public int y;
    /** Where the finger holds the dragged view, from its top-left corner. */
    public int xOffset;
    public int yOffset;
    /** The dragged item, an ItemInfo. */
    public Object dragInfo;
    /** The view that started the drag (the workspace for its items). */
    public Object dragSource;
    /** The item's view in its cell layout, hidden while it is dragged. */
    public View originalView;
    /** The floating copy that follows the finger. */
    public View dragView;
}
