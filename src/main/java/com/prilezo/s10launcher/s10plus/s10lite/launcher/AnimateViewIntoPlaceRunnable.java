/*
 * Runs when a dropped view has finished animating into place: it clears the animating flag, turns
 * off child layers, runs the optional follow-up, then strips empty screens.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class AnimateViewIntoPlaceRunnable implements Runnable {
	AnimateViewIntoPlaceRunnable(Workspace workspace, Runnable runnable) {
		this.workspace = workspace;
		this.runnable = runnable;
	}
	
	public final void run() {
		try {
			workspace.mAnimatingViewIntoPlace = false;
			workspace.updateChildrenLayersEnabled(false);
			if(runnable != null)
				runnable.run();
			workspace.stripEmptyScreens();
		} catch(Exception exception) {}
	}
	
	final Runnable runnable;
	final Workspace workspace;
}
