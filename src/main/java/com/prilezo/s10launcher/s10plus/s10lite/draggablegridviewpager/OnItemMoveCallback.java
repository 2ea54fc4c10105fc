package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

/**
 * Positions index the adapter's app list as it was before the move.
 */
public interface OnItemMoveCallback {
    /**
     * Notifies that the item was moved.
     */
    void onItemMoved(int fromPosition, int toPosition);
}
