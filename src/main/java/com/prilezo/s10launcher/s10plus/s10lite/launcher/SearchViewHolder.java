/*
 * Holds a search row's icon and title views; AppsSearchAdapter stores it as the row's tag.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.widget.ImageView;
import android.widget.TextView;

final class SearchViewHolder {

	ImageView icon;
	TextView title;

}
