/*
 * Filters the search view's app list against a typed keyword and hands the result back to the
 * adapter. performFiltering copies sortedApps under the view's lock. It then keeps each app whose
 * lowercased label, or that label's pinyin form, matches in one of four tiers tried in turn:
 * prefix or contained text, a word prefix, pinyin initials, or the pinyin with leading words
 * dropped. publishResults stores the list in the view's matchedApps, which AppsSearchAdapter reads
 * for its rows, and notifies the adapter.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.widget.Filter;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.LabelCache;

import java.util.ArrayList;

final class AppSearchFilter extends Filter {
	final AppsSearchAdapter adapter;

	AppSearchFilter(AppsSearchAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults filterResults = new FilterResults();

		// A null or empty keyword yields a copy of the whole sorted list, so clearing the box
		// shows every app again.
		if (constraint == null || constraint.length() == 0) {
			ArrayList<AppInfo> allApps = null;
			// The copy is taken under the view's lock so the scan below works on its own snapshot
			// rather than on the shared list.
			synchronized (adapter.view.lock) {
				// 拷贝最新的应用列表
				allApps = new ArrayList<>(
						adapter.view.sortedApps);
			}
			filterResults.values = allApps;
			filterResults.count = allApps.size();

		} else {
			// We perform filtering operation

			String str = constraint.toString().toLowerCase();
			ArrayList<AppInfo> allApps = null;
			synchronized (adapter.view.lock) {
				// 拷贝最新的应用列表
				allApps = new ArrayList<AppInfo>(
						adapter.view.sortedApps);
			}
			int count = allApps.size();

			ArrayList<AppInfo> matchedItems = new ArrayList<>();
			for (int i = 0; i < count; i++) {
				try {
					AppInfo info = allApps.get(i);

					// search matching
					String label = info.title.toString().toLowerCase();
					String pinyin = LabelCache.getInstance()
							.toPinyin(label).toLowerCase();
					// With spaces removed, the contains test also catches text that runs across
					// words, e.g. label "google maps" becomes "googlemaps", which contains
					// "lemap".
					String labelNoSpace = label.trim().replaceAll(" ", "");
					String pinyinNoSpace = pinyin.trim().replaceAll(" ", "");
					if (label.startsWith(str) || pinyin.startsWith(str)
							|| labelNoSpace.contains(str)
							|| pinyinNoSpace.startsWith(str)) {

						// 1: 以关键字进行匹配
						matchedItems.add(info);
					} else {

						// Tier 2 tries each label word, then each pinyin word, as a prefix; e.g.
						// pinyin "da zhong" matches "zh" through its second word, which the
						// whole-pinyin prefix test misses.
						boolean isWorldMatch = false;
						String[] nameWords = label.split(" ");
						String[] pinyinWords = pinyin.split(" ");
						// Indexes below nameWords.length address label words; higher ones address
						// pinyinWords shifted down by that count.
						int wordLimit = nameWords.length + pinyinWords.length;

						// 2： 以单词进行匹配
						for (int j = 0; j < wordLimit; j++) {

							// 英文单词直接匹配
							if (j < nameWords.length) {
								if (nameWords[j].startsWith(str)) {
									matchedItems.add(info);
									isWorldMatch = true;
									break;
								}
							} else {
								// 中文转换为拼音进行匹配
								if (pinyinWords[j - nameWords.length]
										.startsWith(str)) {
									matchedItems.add(info);
									isWorldMatch = true;
									break;
								}
							}
						}

						// 3： 以首字母进行匹配
						if (!isWorldMatch) {

							// Initials of the pinyin words, e.g. "da zhong" gives "dz". Empty words,
							// as between two spaces, give none.
							String headWords = "";
							for (int j = 0; j < pinyinWords.length; j++) {
								if (pinyinWords[j].length() > 0) headWords += pinyinWords[j].substring(0, 1);
							}

							// contains lets the keyword match any run of initials, e.g. "da zhong
							// guo" gives "dzg", which matches "zg".
							if (headWords.contains(str)) {
								matchedItems.add(info);
								isWorldMatch = true;
							}
						}
						// 4： 去掉前面的拼音单词后进行匹配
						if (!isWorldMatch) {

							// Each pass strips the next pinyin word from the front of
							// pinyinNoSpace, e.g. "dazhongguo" becomes "zhongguo" and then "guo".
							// The loop stops one short, so the last word is never stripped, and
							// empty words are skipped because they shorten nothing.
							for (int j = 0, n = pinyinWords.length - 1; j < n; j++) {
								int wordLength = pinyinWords[j].length();
								if (wordLength > 0) {

									pinyinNoSpace = pinyinNoSpace.substring(wordLength,
											pinyinNoSpace.length());

									if (pinyinNoSpace.startsWith(str)) {
										matchedItems.add(info);
										isWorldMatch = true;
										break;
									}
								}
							}
						}
					}
				} catch (Exception e) {
					// An app whose label cannot be matched is skipped; the scan goes on with the rest.
					continue;
				}
			}

			filterResults.values = matchedItems;
			filterResults.count = matchedItems.size();
		}

		return filterResults;
	}

	@Override
	protected void publishResults(CharSequence constraint,
			FilterResults results) {

		// A null values is swapped for an empty list, so the adapter's getCount always has a list
		// to size.
		adapter.view.matchedApps = ((ArrayList<AppInfo>) results.values);
		if (adapter.view.matchedApps == null) {
			adapter.view.matchedApps = new ArrayList<AppInfo>();
		}

		// Any match redraws the rows; zero matches invalidates the adapter instead.
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
