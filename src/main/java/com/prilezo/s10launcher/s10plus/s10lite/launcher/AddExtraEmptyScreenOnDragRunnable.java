/*
 * Posted callback that adds an extra empty screen only while a drag is still in progress and the
 * workspace is not in overview.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class AddExtraEmptyScreenOnDragRunnable implements Runnable {
	AddExtraEmptyScreenOnDragRunnable(Workspace workspace) {
		this.workspace = workspace;
	}
	
	public final void run() {
		if(workspace.mIsDragOccuring && workspace.mState != WorkspaceState.OVERVIEW)
			workspace.addExtraEmptyScreenOnDrag();
	}
	
	final Workspace workspace;
}
