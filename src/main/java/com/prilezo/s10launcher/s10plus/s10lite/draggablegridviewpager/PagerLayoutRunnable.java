/*
 * Posted task that repopulates the pager and then settles its page, but only when the pager has an
 * update pending; otherwise it does nothing.
 */
package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

final class PagerLayoutRunnable implements Runnable {
  final DraggableGridViewPager pager;

  PagerLayoutRunnable(DraggableGridViewPager draggablegridviewpager) {
    pager = draggablegridviewpager;
  }

  public final void run() {
    if (pager.pendingUpdate) {
      pager.populate();
      pager.settlePage();
    }
  }
}
