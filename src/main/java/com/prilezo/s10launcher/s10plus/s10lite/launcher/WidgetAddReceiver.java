/*
 * Completes adding a custom widget once its setup broadcast arrives. For the frame, contact and
 * free-style actions, the broadcast's widget id must equal the pending id held by
 * LauncherAppState, and the paged view must still hold a pending add. The clock action only needs
 * a pending add. The widget is placed at the workspace's target cell when it was dropped, and in a
 * free cell otherwise. The pending add is then cleared and an analytics event is logged.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.prilezo.s10launcher.s10plus.s10lite.analytics.AnalyticsLogger;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact.ContactWidget;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle.util.FreeStyleWidgetStore;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.rahmen.FrameWidgetHelper;

final class WidgetAddReceiver extends BroadcastReceiver {
    final EditModePagedView pagedView;

    WidgetAddReceiver(EditModePagedView editModePagedView) {
        this.pagedView = editModePagedView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or an unknown action is ignored.
        if (intent != null) {
            String action = intent.getAction();
            if (TextUtils.equals(action, FrameWidgetHelper.ACTION_CREATE)) {
                int widgetId = intent.getIntExtra(FrameWidgetHelper.EXTRA_WIDGET_ID, FrameWidgetHelper.NO_WIDGET_ID);
                boolean isDrop = intent.getBooleanExtra(FrameWidgetHelper.EXTRA_IS_DROP_WIDGET, false);
                // The pending id is a long cast to int before the compare. A missing extra gives
                // NO_WIDGET_ID, which fails the compare unless the pending id has the same value.
                if (widgetId != ((int) LauncherAppState.getInstance().getPendingWidgetId()) || this.pagedView.pendingAddInfo == null) {
                    return;
                }
                // A null cell lets addWidget choose the position itself.
                int[] targetCell = isDrop ? this.pagedView.launcher.workspace.mTargetCell : null;
                if (this.pagedView.addWidget(this.pagedView.pendingAddInfo.providerInfo, this.pagedView.pendingAddInfo, targetCell)) {
                    // Only the frame widget gets a follow-up, and only when addWidget reports
                    // success.
                    FrameWidgetHelper.onWidgetAdded(this.pagedView.launcher, widgetId);
                }
                // The pending add is cleared even when adding fails, so a repeated broadcast
                // cannot add the widget twice.
                this.pagedView.pendingAddInfo = null;
                AnalyticsLogger.logEvent(this.pagedView.launcher, "Widget", "Add frame widget");
            } else if (TextUtils.equals(action, ContactWidget.ACTION_SELECT_CONTACT)) {
                int widgetId = intent.getIntExtra(ContactWidget.EXTRA_WIDGET_ID, ContactWidget.NO_WIDGET_ID);
                boolean isDrop = intent.getBooleanExtra(ContactWidget.EXTRA_IS_DROP_WIDGET, false);
                if (widgetId != ((int) LauncherAppState.getInstance().getPendingWidgetId()) || this.pagedView.pendingAddInfo == null) {
                    return;
                }
                int[] targetCell = isDrop ? this.pagedView.launcher.workspace.mTargetCell : null;
                this.pagedView.addWidget(this.pagedView.pendingAddInfo.providerInfo, this.pagedView.pendingAddInfo, targetCell);
                this.pagedView.pendingAddInfo = null;
                AnalyticsLogger.logEvent(this.pagedView.launcher, "Widget", "Add contact widget");
            } else if (TextUtils.equals(action, "com.prilezo.s10launcher.s10plus.s10lite.customwidget.ACTION_FREE_STYLE_WIDGET_CREATE")) {
                // A missing extra gives -1, which matches only if the pending id is also -1.
                int widgetId = intent.getIntExtra("appWidgetId", -1);
                boolean isDrop = intent.getBooleanExtra(FreeStyleWidgetStore.EXTRA_IS_DROP_WIDGET, false);
                if (widgetId != ((int) LauncherAppState.getInstance().getPendingWidgetId()) || this.pagedView.pendingAddInfo == null) {
                    return;
                }
                int[] targetCell = isDrop ? this.pagedView.launcher.workspace.mTargetCell : null;
                this.pagedView.addWidget(this.pagedView.pendingAddInfo.providerInfo, this.pagedView.pendingAddInfo, targetCell);
                this.pagedView.pendingAddInfo = null;
                AnalyticsLogger.logEvent(this.pagedView.launcher, "Widget", "Add free style widget");
            } else if (TextUtils.equals(action, "action_clock_view_update")) {
                boolean isDrop = intent.getBooleanExtra("extra_is_drop_widget", false);
                // This branch checks no widget id, so any clock update while an add is pending
                // completes that add.
                if (this.pagedView.pendingAddInfo == null) {
                    return;
                }
                int[] targetCell = isDrop ? this.pagedView.launcher.workspace.mTargetCell : null;
                this.pagedView.addWidget(this.pagedView.pendingAddInfo.providerInfo, this.pagedView.pendingAddInfo, targetCell);
                this.pagedView.pendingAddInfo = null;
                AnalyticsLogger.logEvent(this.pagedView.launcher, "Widget", "Add kk clock widget");
            }
        }
    }
}
