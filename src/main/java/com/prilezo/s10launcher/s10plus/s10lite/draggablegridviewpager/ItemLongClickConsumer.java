/*
 * Long-press listener for the reorder grid that does no work but returns true, which under the
 * AdapterView contract reports the long press as handled.
 */
package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickConsumer implements android.widget.AdapterView.OnItemLongClickListener {
  final DraggableGridViewPagerTestActivity activity;

  ItemLongClickConsumer(DraggableGridViewPagerTestActivity draggablegridviewpagertestactivity) {
    this.activity = draggablegridviewpagertestactivity;
  }

  public final boolean onItemLongClick(final AdapterView<?> adapterview, final View view, 
      final int position, final long id) {
    return true;
  }
}
