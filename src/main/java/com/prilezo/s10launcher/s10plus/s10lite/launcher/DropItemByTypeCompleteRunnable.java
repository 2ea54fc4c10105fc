/*
 * Finishes a drop of a pending app widget or shortcut by handing it to the launcher, together with
 * its container, its screen and the workspace's target cell.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class DropItemByTypeCompleteRunnable implements Runnable {
	DropItemByTypeCompleteRunnable(Workspace workspace, PendingAddItemInfo item, ItemInfo info, long container, long screenId) {
		this.workspace = workspace;
		this.item = item;
		this.info = info;
		this.container = container;
		this.screenId = screenId;
	}
	
	public final void run() {
		switch(item.itemType) { 
		case ItemInfo.ITEM_TYPE_APPWIDGET:
			// The span comes from info, not from the pending item, as {spanX, spanY}.
			int span[] = {
					info.spanX, info.spanY
			};
			workspace.mLauncher.addAppWidgetFromDrop((PendingWidgetInfo)item, container, screenId, workspace.mTargetCell, span);
			break;

		case ItemInfo.ITEM_TYPE_SHORTCUT:
			workspace.mLauncher.processShortcutFromDrop(item.componentName, container, screenId, workspace.mTargetCell);
			break;

		// Folder, type 3 and any other type are not handled here and fail with an
		// IllegalStateException that names the type.
		case ItemInfo.ITEM_TYPE_FOLDER:
		case 3:
		default:
			throw new IllegalStateException((new StringBuilder("Unknown item type: ")).append(item.itemType).toString());
		}
	}
	
	final long container;
	final long screenId;
	final ItemInfo info;
	final PendingAddItemInfo item;
	final Workspace workspace;
}
