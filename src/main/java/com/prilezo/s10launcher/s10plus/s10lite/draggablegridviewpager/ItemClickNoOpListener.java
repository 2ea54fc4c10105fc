/*
 * Item-click listener for the reorder grid whose handler is empty, so a tap on an app triggers
 * nothing from this class.
 */
package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickNoOpListener implements android.widget.AdapterView.OnItemClickListener {
    final DraggableGridViewPagerTestActivity activity;

    ItemClickNoOpListener(DraggableGridViewPagerTestActivity draggablegridviewpagertestactivity) {
        activity = draggablegridviewpagertestactivity;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int position,
            long id) {
    }
}
