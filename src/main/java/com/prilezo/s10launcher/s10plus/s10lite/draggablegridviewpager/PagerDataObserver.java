package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

import android.database.DataSetObserver;

final class PagerDataObserver extends DataSetObserver {
  final DraggableGridViewPager pager;

  PagerDataObserver(DraggableGridViewPager draggablegridviewpager) {
    pager = draggablegridviewpager;
  }

  /**
   * Change and invalidation are handled identically, by the same call on the pager.
   */
  public final void onChanged() {
    DraggableGridViewPager.access$3100(pager);
  }

  public final void onInvalidated() {
    DraggableGridViewPager.access$3100(pager);
  }
}
