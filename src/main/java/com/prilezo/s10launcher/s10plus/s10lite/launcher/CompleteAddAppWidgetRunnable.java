/*
 * Deferred step that finishes adding an app widget. It places the given host view in the
 * launcher's pending container and screen, then leaves spring-loaded drag mode.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.appwidget.AppWidgetHostView;

final class CompleteAddAppWidgetRunnable implements Runnable {
    final Launcher launcher;
    final int widgetId;
    final AppWidgetHostView hostView;
    final int flag;

    CompleteAddAppWidgetRunnable(Launcher launcher, int widgetId, AppWidgetHostView hostView, int flag) {
        this.launcher = launcher;
        this.widgetId = widgetId;
        this.hostView = hostView;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // The container and screen are read from pendingAddInfo when the runnable runs, not when
        // it is built, so they reflect the launcher's state at that moment.
        launcher.completeAddAppWidget(widgetId, launcher.pendingAddInfo.container, launcher.pendingAddInfo.screenId, hostView, launcher.pendingAddWidgetInfo);
        // A nonzero flag becomes true for the first argument; the second argument is always false.
        launcher.exitSpringLoadedDragMode(flag != 0, false);
    }
}
