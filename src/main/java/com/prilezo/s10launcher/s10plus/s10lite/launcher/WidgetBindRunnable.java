package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.appwidget.AppWidgetManager;
import android.os.Build;
import android.os.Bundle;

/**
 * Allocates a widget id and tries to bind it to the pending provider without prompting the user.
 */
final class WidgetBindRunnable implements Runnable {
    final PendingWidgetInfo val$info;
    final Bundle val$options;
    final EditModePagedView this$0;

    WidgetBindRunnable(EditModePagedView pagedView, Bundle options, PendingWidgetInfo info) {
        super();
        this.this$0 = pagedView;
        this.val$options = options;
        this.val$info = info;
    }

    @Override
    public final void run() {
        // Every run allocates a fresh id, replacing any earlier pendingAppWidgetId.
        this.this$0.pendingAppWidgetId = this.this$0.launcher.getAppWidgetHost().allocateAppWidgetId();
        // Below API 16 no bind is attempted and bindState is left as it was.
        if (Build.VERSION.SDK_INT >= 16) {
            // bind state 1: widget id bound, host view not yet created
            if (this.val$options == null) {
                // When binding is not allowed, bindState is unchanged and no host view is created
                // later.
                if (AppWidgetManager.getInstance(this.this$0.launcher).bindAppWidgetIdIfAllowed(this.this$0.pendingAppWidgetId, this.val$info.componentName)) {
                    this.this$0.bindState = 1;
                }
            } else if (AppWidgetManager.getInstance(this.this$0.launcher).bindAppWidgetIdIfAllowed(this.this$0.pendingAppWidgetId, this.val$info.componentName, this.val$options)) {
                this.this$0.bindState = 1;
            }
        }
    }
}
