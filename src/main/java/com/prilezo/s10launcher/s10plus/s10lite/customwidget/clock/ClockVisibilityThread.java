/*
 * Background thread that, while the widget's isTicking flag is true, posts the widget's tick
 * runnable to its handler about once a second. It skips the post while the widget's window
 * position lies outside the screen size, and it ends as soon as it sees isTicking false.
 */
package com.prilezo.s10launcher.s10plus.s10lite.customwidget.clock;

final class ClockVisibilityThread extends Thread {
    final ClockView widget;

    ClockVisibilityThread(ClockView widget) {
        this.widget = widget;
    }

    @Override
    public final void run() {
        do {
            if (widget.isTicking) {
                if (widget.tickRunnable != null && widget.handler != null) {
                    int[] xy = new int[2];
                    widget.getLocationInWindow(xy);
                    // only tick while the clock lies on screen
                    if (xy[0] > 0 && xy[0] <= widget.screenWidth && (xy[1] > 0 && xy[1] <= widget.screenHeight)) {
                        // Posting hands the tick to the handler's thread, so the views are not
                        // touched from this background thread.
                        widget.handler.post(widget.tickRunnable);
                    }
                }
                try {
                    // The sleep also runs when nothing was posted, so the position is checked
                    // again about once a second.
                    Thread.sleep(1000);
                } catch (Exception ignored) {
                }
            } else {
                break;
            }
        } while (true);
    }
}
