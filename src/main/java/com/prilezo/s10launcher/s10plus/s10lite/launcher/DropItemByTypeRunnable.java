/*
 * Finishes a drop of a pending custom widget. Widget types that need setup park the pending item
 * on the edit-mode panel and launch their setup activity. The other types are added straight away,
 * using the drop's container, screen and target cell and a span taken from info. Any item type
 * other than a custom widget throws IllegalStateException.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Intent;

import com.prilezo.s10launcher.s10plus.s10lite.customwidget.clock.ClockSettingActivity;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.contact.ContactsSelectActivity;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle.FreeStyleSelectStyleActivity;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.rahmen.SelectRahmenActivity;

final class DropItemByTypeRunnable implements Runnable {
	DropItemByTypeRunnable(Workspace workspace, PendingCustomWidgetInfo item, ItemInfo info, long container, long screenId) {
		this.workspace = workspace;
		this.item = item;
		this.info = info;
		this.container = container;
		this.screenId = screenId;
	}
	
	public final void run() {
		switch(item.itemType) {
		case ItemInfo.ITEM_TYPE_CUSTOM_WIDGET:
			int span[] = {
					info.spanX, info.spanY
			};
			// Widget types 8087, 8088, 8091 and 8090 wait in the widget panel's pendingAddInfo and
			// open a setup activity instead of being added here.
			if(item.customWidget.widgetType == 8087) {
				workspace.mLauncher.editModePagedView.pendingAddInfo = item;
				// The request id comes from the app state's next-id counter, narrowed from long to
				// int.
				SelectRahmenActivity.start(workspace.mLauncher, (int)LauncherAppState.getInstance().nextId(), true);
			} else if(item.customWidget.widgetType == 8088) {
				workspace.mLauncher.editModePagedView.pendingAddInfo = item;
				ContactsSelectActivity.launch(workspace.mLauncher, (int)LauncherAppState.getInstance().nextId(), true, false);
			} else if(item.customWidget.widgetType == 8091) {
				workspace.mLauncher.editModePagedView.pendingAddInfo = item;
				FreeStyleSelectStyleActivity.start(workspace.mLauncher, (int)LauncherAppState.getInstance().nextId(), true);
			} else if(item.customWidget.widgetType == 8090) {
				workspace.mLauncher.editModePagedView.pendingAddInfo = item;
				// Uses the fixed request code 101, while the other setup branches take a fresh id,
				// which becomes the pending widget id.
				ClockSettingActivity.start(workspace.mLauncher, 101, true);
			} else if(item.customWidget.widgetType == 8092) {
				// This type sends a broadcast with a fixed action first and is then added
				// directly, as in the last branch.
				workspace.mLauncher.sendBroadcast(new Intent("com.prilezo.s10launcher.s10plus.s10lite.launcher.ACTION_KK_BOOST_CLEAR_UPDATA"));
				workspace.mLauncher.addCustomWidgetFromDrop(item, container, screenId, workspace.mTargetCell, span);
			} else {
				// Every other custom widget type is added at once, with no setup step.
				workspace.mLauncher.addCustomWidgetFromDrop(item, container, screenId, workspace.mTargetCell, span);
			}
			// Returns after any branch, so the throw below is reached only for other item types.
			return;

		default:
			throw new IllegalStateException((new StringBuilder("Unknown item type: ")).append(item.itemType).toString());
		}
	}
	
	final long container;
	final long screenId;
	final ItemInfo info;
	final PendingCustomWidgetInfo item;
	final Workspace workspace;
}
