package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

final class PagerSettleRunnable implements Runnable {
  final DraggableGridViewPager pager;

  PagerSettleRunnable(DraggableGridViewPager draggablegridviewpager) {
    pager = draggablegridviewpager;
  }

  /**
   * Holds only the pager, and each run makes the same single pager call.
   */
  public final void run() {
    pager.flipPageAtEdge();
  }
}
