package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/**
 * Second step after the bind: creates the host view for the bound id and parks it in the drag
 * layer.
 */
final class WidgetViewRunnable implements Runnable {
    final AppWidgetProviderInfo val$appwidgetInfo;
    final PendingWidgetInfo val$info;
    final EditModePagedView this$0;

    WidgetViewRunnable(EditModePagedView pagedView, AppWidgetProviderInfo appwidgetInfo, PendingWidgetInfo info) {
        super();
        this.this$0 = pagedView;
        this.val$appwidgetInfo = appwidgetInfo;
        this.val$info = info;
    }

    @Override
    public final void run() {
        // Acts only after a successful bind. In any other state it does nothing.
        if (this.this$0.bindState == 1) {
            AppWidgetHost host = this.this$0.launcher.getAppWidgetHost();
            Context context = this.this$0.getContext();
            int appWidgetId = this.this$0.pendingAppWidgetId;
            AppWidgetProviderInfo providerInfo = this.val$appwidgetInfo;
            AppWidgetHostView hostView = host.createView(context, appWidgetId, providerInfo);
            this.val$info.boundWidget = hostView;
            // State 2 marks that the host view now exists.
            this.this$0.bindState = 2;
            // Added invisible at 0,0 with its size estimated from the widget's span, so it can lay
            // out in the drag layer before being shown.
            hostView.setVisibility(4);
            int[] size = this.this$0.launcher.workspace.estimateItemSize(this.val$info.spanX, this.val$info.spanY, false);
            DragLayer.LayoutParams params = new DragLayer.LayoutParams(size[0], size[1]);
            params.y = 0;
            params.x = 0;
            params.customPosition = true;
            hostView.setLayoutParams(params);
            this.this$0.launcher.getDragLayer().addView(hostView);
        }
    }
}
