package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.appwidget.AppWidgetManager;
import android.os.Build;
import android.os.Bundle;

/**
 * Allocates a new app widget id for a pending widget and tries to bind it to the widget's
 * provider. On success it sets the paged view's bindState so that WidgetViewRunnable can create
 * the host view.
 */
final class WidgetBindRunnable implements Runnable {
    final PendingWidgetInfo info;
    final Bundle options;
    final EditModePagedView pagedView;

    WidgetBindRunnable(EditModePagedView pagedView, Bundle options, PendingWidgetInfo info) {
        super();
        this.pagedView = pagedView;
        this.options = options;
        this.info = info;
    }

    @Override
    public final void run() {
        // Each run allocates a new id and overwrites pendingAppWidgetId.
        this.pagedView.pendingAppWidgetId = this.pagedView.launcher.getAppWidgetHost().allocateAppWidgetId();
        // Below JELLY_BEAN no bind is tried, so bindState stays as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // bind state 1: widget id bound, host view not yet created
            if (this.options == null) {
                // If binding is not allowed, bindState is left unchanged and no host view will be
                // created.
                if (AppWidgetManager.getInstance(this.pagedView.launcher).bindAppWidgetIdIfAllowed(this.pagedView.pendingAppWidgetId, this.info.componentName)) {
                    this.pagedView.bindState = 1;
                }
            } else if (AppWidgetManager.getInstance(this.pagedView.launcher).bindAppWidgetIdIfAllowed(this.pagedView.pendingAppWidgetId, this.info.componentName, this.options)) {
                this.pagedView.bindState = 1;
            }
        }
    }
}
