/*
 * Sends each change of the search text, trimmed, to the search adapter's filter; the before and
 * after callbacks do nothing.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher{

	final AppsSearchView view;

	SearchTextWatcher(AppsSearchView view1) {
		view = view1;
	}
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Without a search adapter no filtering happens.
		if(view.searchAdapter != null) {
			view.searchAdapter.getFilter().filter(String.valueOf(s).trim());
	
			new StringBuilder("keyword： ").append(s);
		} else {
			new RuntimeException("must be call method setApps(...)");
		}
	}

}
