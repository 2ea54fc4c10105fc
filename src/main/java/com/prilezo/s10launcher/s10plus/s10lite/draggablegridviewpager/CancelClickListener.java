/*
 * Closes the reorder screen when its cancel button is tapped by finishing the activity, and writes
 * nothing to the database itself.
 */
package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

import android.view.View;

final class CancelClickListener implements android.view.View.OnClickListener {
    final DraggableGridViewPagerTestActivity activity;

    CancelClickListener(DraggableGridViewPagerTestActivity draggablegridviewpagertestactivity) {
        activity = draggablegridviewpagertestactivity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
