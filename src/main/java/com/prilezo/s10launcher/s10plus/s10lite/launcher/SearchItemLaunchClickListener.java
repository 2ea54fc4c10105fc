/*
 * When the view's context is the Launcher, locates the clicked search result on it and hides the
 * keyboard; in every case the search view is then closed.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;

final class SearchItemLaunchClickListener implements View.OnClickListener {

	final AppsSearchAdapter adapter;
	final AppInfo info;

	SearchItemLaunchClickListener(AppsSearchAdapter appssearchadapter,
			AppInfo appinfo) {
		adapter = appssearchadapter;
		info = appinfo;
	}

	@Override
	public void onClick(View v) {
		if (adapter.view.getContext() instanceof Launcher) {
			((Launcher) adapter.view.getContext()).locateApp(info);
			adapter.view.hideKeyboard();
		}

		AppsSearchView.closeSearch(adapter.view);
	}

}
