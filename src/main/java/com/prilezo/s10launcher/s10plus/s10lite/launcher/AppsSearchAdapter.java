/*
 * Turns the search view's matchedApps list into result rows and hands out one lazily made
 * AppSearchFilter that refills that list. Rows reuse a SearchViewHolder kept in the view's tag.
 * Each bind puts the app icon beside its title, gives the icon view a launch listener and gives
 * the title an info listener.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

/**
 * 应用搜索列表适配器
*
 */
final class AppsSearchAdapter extends BaseAdapter implements Filterable {

	final AppsSearchView view;

	AppsSearchAdapter(AppsSearchView view1) {
		super();
		view = view1;
	}

	@Override
	public int getCount() {
		// Reads matchedApps directly, so it must be non-null before the list first asks;
		// publishResults keeps it non-null.
		return view.matchedApps.size();
	}

	@Override
	public Filter getFilter() {
		// Created on first request and reused afterwards, so every keyword goes through the same
		// filter.
		if(filter == null) {
			filter = new AppSearchFilter(this);
		}
		return filter;
	}

	@Override
	public Object getItem(int position) {
		return view.matchedApps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = view.inflater.inflate(R.layout.apps_search_item, null);

			SearchViewHolder viewHolder = new SearchViewHolder();
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.mark);
			viewHolder.title = (TextView) convertView.findViewById(R.id.appName);
			convertView.setTag(viewHolder);
		}

		SearchViewHolder viewHolder = (SearchViewHolder) convertView
				.getTag();

		AppInfo app = (AppInfo) view.matchedApps.get(position);

		// Listeners are made anew on each bind because a recycled row may now show a different
		// app.
		viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(
				new FastBitmapDrawable(app.iconBitmap), null, null, null);
		viewHolder.title.setCompoundDrawablePadding(20);
		viewHolder.title.setText(app.title);
		// 在桌面上定位应用
		viewHolder.icon.setOnClickListener(new  SearchItemLaunchClickListener(this, app));
		// 跳转应用信息
		viewHolder.title.setOnClickListener(new SearchItemInfoClickListener(this, app));

		return convertView;
	}

	private Filter filter;

}
