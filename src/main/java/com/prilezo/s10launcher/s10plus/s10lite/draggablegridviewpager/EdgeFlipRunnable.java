/*
 * Wraps the pager's flipPageAtEdge in a Runnable so the flip can be posted and run later.
 */
package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

final class EdgeFlipRunnable implements Runnable {
  final DraggableGridViewPager pager;

  EdgeFlipRunnable(DraggableGridViewPager draggablegridviewpager) {
    pager = draggablegridviewpager;
  }

  public final void run() {
    pager.flipPageAtEdge();
  }
}
