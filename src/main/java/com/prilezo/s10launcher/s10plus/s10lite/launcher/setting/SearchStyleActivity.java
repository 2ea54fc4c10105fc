/*
 * Lists the search bar styles as single-choice rows with the stored style checked. A tap stores
 * the row position as the style and closes, so row order and style numbers must match.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

/** The search bar style screen: the current style is checked; a tap stores a style and closes. */
public class SearchStyleActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.search_style_title);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.pref_search_bar_style_entries)));
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The stored style is used directly as the row to check.
        getListView().setItemChecked(LauncherSettings.getSearchBarStyle(this), true);
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // Unlike the dock style, the style is stored as a number, not as text.
        LauncherSettings.setSearchBarStyle(this, position);
        finish();
    }
}
