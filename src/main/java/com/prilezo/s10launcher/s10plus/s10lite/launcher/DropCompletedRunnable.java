/*
 * Deferred drop completion: it forwards the saved drop result to Workspace.onDropCompleted and
 * then clears mDeferredAction.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;

final class DropCompletedRunnable implements Runnable {
	DropCompletedRunnable(Workspace workspace, View view, DragObject dragObject, boolean flingToDelete, boolean success) {
		this.workspace = workspace;
		this.view = view;
		this.dragObject = dragObject;
		this.flingToDelete = flingToDelete;
		this.success = success;
	}
	
	public final void run() {
		workspace.onDropCompleted(view, dragObject, flingToDelete, success);
		// Cleared only after the callback, so mDeferredAction stays set while onDropCompleted
		// runs.
		workspace.mDeferredAction = null;
	}
	
	final DragObject dragObject;
	final boolean flingToDelete;
	final boolean success;
	final View view;
	final Workspace workspace;
}
