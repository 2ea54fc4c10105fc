/*
 * Posted callback that has the launcher run updateWorkspace, so workspace code can defer that
 * update.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class LauncherWorkspaceRunnable implements Runnable {
	LauncherWorkspaceRunnable(Workspace workspace) {
		this.workspace = workspace;
	}
	
	public final void run() {
		workspace.mLauncher.updateWorkspace();
	}
	
	final Workspace workspace;
}
