/*
 * Relays adapter changes to the pager, since both a change and an invalidation make it call
 * dataSetChanged to refresh its pages.
 */
package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

import android.database.DataSetObserver;

final class PagerDataObserver extends DataSetObserver {
  final DraggableGridViewPager pager;

  PagerDataObserver(DraggableGridViewPager draggablegridviewpager) {
    pager = draggablegridviewpager;
  }

  public final void onChanged() {
    pager.dataSetChanged();
  }

  public final void onInvalidated() {
    pager.dataSetChanged();
  }
}
