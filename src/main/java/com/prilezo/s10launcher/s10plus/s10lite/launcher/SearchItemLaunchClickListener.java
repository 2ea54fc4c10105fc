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
		AppsSearchAdapter adapter1 = adapter;
		AppInfo info1 = info;
		new StringBuilder("location app -- ").append(info1.toString());
		// Locating works only when the search view's context is a Launcher.
		if (adapter1.view.getContext() instanceof com.prilezo.s10launcher.s10plus.s10lite.launcher.Launcher) {
			((Launcher) adapter1.view.getContext()).locateApp(info1);
			adapter1.view.hideKeyboard();
		}

		// Search closes whether or not the app could be located.
		AppsSearchView.closeSearch(adapter.view);
	}

}
