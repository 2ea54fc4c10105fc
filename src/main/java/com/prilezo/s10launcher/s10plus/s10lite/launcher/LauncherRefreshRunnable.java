/*
 * Posted callback that asks the launcher to refresh, passing the fixed flags true and false.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class LauncherRefreshRunnable implements Runnable {
	LauncherRefreshRunnable(Workspace workspace) {
		this.workspace = workspace;
	}
	
	public final void run() {
		workspace.mLauncher.refresh(true, false);
	}
	
	final Workspace workspace;
}
