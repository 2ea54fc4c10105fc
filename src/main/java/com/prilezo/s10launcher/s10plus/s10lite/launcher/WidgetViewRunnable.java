package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.view.View;

/**
 * Creates the host view for a widget that was bound earlier and parks it in the drag layer. It
 * does this only when the paged view's bindState is 1.
 */
final class WidgetViewRunnable implements Runnable {
    final AppWidgetProviderInfo appWidgetInfo;
    final PendingWidgetInfo info;
    final EditModePagedView pagedView;

    WidgetViewRunnable(EditModePagedView pagedView, AppWidgetProviderInfo appWidgetInfo, PendingWidgetInfo info) {
        super();
        this.pagedView = pagedView;
        this.appWidgetInfo = appWidgetInfo;
        this.info = info;
    }

    @Override
    public final void run() {
        // Any other state is skipped, so an unbound or already created widget is left alone.
        if (this.pagedView.bindState == 1) {
            AppWidgetHostView hostView = this.pagedView.launcher.getAppWidgetHost().createView(this.pagedView.getContext(),
                    this.pagedView.pendingAppWidgetId, this.appWidgetInfo);
            this.info.boundWidget = hostView;
            // State 2 marks the view as created, so a second run does nothing.
            this.pagedView.bindState = 2;
            hostView.setVisibility(View.INVISIBLE);
            // The size comes from the widget's span in workspace cells and is used as the view's
            // layout size.
            int[] size = this.pagedView.launcher.workspace.estimateItemSize(this.info.spanX, this.info.spanY, false);
            DragLayer.LayoutParams params = new DragLayer.LayoutParams(size[0], size[1]);
            params.y = 0;
            params.x = 0;
            // customPosition with x and y at 0 pins the invisible view to the drag layer's
            // top-left corner.
            params.customPosition = true;
            hostView.setLayoutParams(params);
            this.pagedView.launcher.getDragLayer().addView(hostView);
        }
    }
}
