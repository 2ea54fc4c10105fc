/*
 * Posted by WidgetsButtonClickListener after the click delay; it reaches the launcher through that
 * listener and runs its widgets click handling.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class WidgetsButtonRunnable implements Runnable {
    final WidgetsButtonClickListener clickSource;

    WidgetsButtonRunnable(WidgetsButtonClickListener clickSource) {
        this.clickSource = clickSource;
    }

    @Override
    public final void run() {
        clickSource.launcher.handleWidgetsClick();
    }
}
