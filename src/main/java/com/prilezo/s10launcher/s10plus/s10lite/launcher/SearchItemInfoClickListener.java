/*
 * Opens the system app details screen for the clicked search result's package, taken from its
 * component name, and then closes the search view.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.AppUtils;

final class SearchItemInfoClickListener implements View.OnClickListener {

	final AppsSearchAdapter adapter;
	final AppInfo info;

	SearchItemInfoClickListener(AppsSearchAdapter appsearchadapter,
			AppInfo appinfo) {
		adapter = appsearchadapter;
		info = appinfo;
	}

	@Override
	public void onClick(View v) {
		AppUtils.showAppDetails(adapter.view.context, info.componentName
				.getPackageName());
		AppsSearchView.closeSearch(adapter.view);
	}

}
