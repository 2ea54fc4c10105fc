/*
 * Posted callback that marks the launcher's workspace as no longer busy by clearing workspaceBusy.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class ClearLauncherFlagRunnable implements Runnable {
	ClearLauncherFlagRunnable(Workspace workspace) {
		this.workspace = workspace;
	}
	
	public final void run() {
		workspace.mLauncher.workspaceBusy = false;
	}
	
	final Workspace workspace;
}
