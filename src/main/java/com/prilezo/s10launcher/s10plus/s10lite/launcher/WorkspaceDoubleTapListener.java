/*
 * Handles double taps that land on empty workspace space. If the double-tap gesture setting is on,
 * it runs launcher gesture action 7; otherwise it opens the settings screen named gueture.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.pref.SettingsActivity;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.LauncherActions;

final class WorkspaceDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
	WorkspaceDoubleTapListener(Workspace workspace) {
		super();
		this.workspace = workspace;
	}
	
	public final boolean onDoubleTap(MotionEvent motionevent) {
		if(workspace.mTapOnEmptySpace)
			if(Workspace.mDoubleTapGestureOn)
				LauncherActions.handleGesture(7, workspace.mLauncher);
			else
				SettingsActivity.startWithScreen(workspace.mLauncher, "gueture");
		// Always returns the default handler's result, whether or not an action ran.
		return super.onDoubleTap(motionevent);
	}
	
	final Workspace workspace;
}
