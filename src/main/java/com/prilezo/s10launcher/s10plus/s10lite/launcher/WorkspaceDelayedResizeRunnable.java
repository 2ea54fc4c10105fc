/*
 * Stores the given runnable as the workspace's delayed resize action, but only while a page is
 * moving; otherwise it does nothing.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class WorkspaceDelayedResizeRunnable implements Runnable {
	WorkspaceDelayedResizeRunnable(Workspace workspace, Runnable runnable) {
		this.workspace = workspace;
		this.runnable = runnable;
	}
	
	public final void run() {
		if(workspace.isPageMoving())
			workspace.mDelayedResizeRunnable = runnable;
	}
	
	final Runnable runnable;
	final Workspace workspace;
}
