/*
 * Makes the given view visible and then runs the follow-up; either one may be null and is then
 * skipped, so the view is visible before the follow-up runs.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;

final class ViewVisibleThenRunRunnable implements Runnable {
	ViewVisibleThenRunRunnable(Workspace workspace, View view, Runnable runnable) {
		this.workspace = workspace;
		this.view = view;
		this.runnable = runnable;
	}
	
	public final void run() {
		if(view != null)
			view.setVisibility(View.VISIBLE);
		if(runnable != null)
			runnable.run();
	}
	
	final Runnable runnable;
	final View view;
	final Workspace workspace;
}
