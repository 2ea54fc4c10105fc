/*
 * Search panel for the app drawer: setApps copies the given apps into sortedApps ordered by
 * LauncherModel's name comparator and, once the views are inflated, attaches AppsSearchAdapter and
 * raises the soft keyboard. onFinishInflate hooks SearchTextWatcher to the edit field. closeSearch
 * empties both lists, hides the keyboard and asks the hosting Launcher to hide the panel.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prilezo.s10launcher.s10plus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppsSearchView extends LinearLayout {
    Context context;
    LayoutInflater inflater;
    /**
     * Holds the current matches; it is emptied whenever the search is closed.
     */
    ArrayList<AppInfo> matchedApps = new ArrayList<>();
    private EditText searchEdit;
    private ListView resultList;
    AppsSearchAdapter searchAdapter;
    final Object lock = new Object();
    ArrayList<AppInfo> sortedApps;

    public AppsSearchView(Context context) {
        this(context, null);
    }
    public AppsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        searchEdit.requestFocus();
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }
    // Clears the search state and lets the launcher close the search view.
    static void closeSearch(AppsSearchView view) {
        // Nothing happens, not even clearing, when the view is not hosted by a Launcher.
        if (view.context instanceof Launcher) {
            view.sortedApps.clear();
            view.matchedApps.clear();
            view.hideKeyboard();
            ((Launcher) view.context).hideAppsSearch();
        }
    }
    public final void setApps(List<AppInfo> apps) {
        // The list is copied rather than kept, so the sorting here and the clearing in closeSearch
        // do not touch the caller's list.
        if (sortedApps == null) sortedApps = new ArrayList<>(); else sortedApps.clear();
        sortedApps.addAll(apps);
        Collections.sort(sortedApps, LauncherModel.getAppNameComparator());
        // resultList is set in onFinishInflate, so before inflation the apps are only stored and
        // the keyboard is not shown.
        if (resultList != null) {
            if (searchAdapter == null) searchAdapter = new AppsSearchAdapter(this);
            resultList.setAdapter(searchAdapter);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            searchEdit.requestFocus();
            imm.showSoftInput(searchEdit, 0);
        }
    }
    @Override
    protected void onFinishInflate() {
        searchEdit = (EditText) findViewById(R.id.apps_search_view_edit);
        resultList = (ListView) findViewById(R.id.apps_search_view_list);
        Drawable[] drawables = searchEdit.getCompoundDrawables();
        try {
            Bitmap b = ((BitmapDrawable) drawables[0]).getBitmap();
            // The left drawable's bounds are cut to its central 60 percent, so a 100 by 100 bitmap
            // gets Rect(20, 20, 80, 80); if there is no left drawable or it is not a
            // BitmapDrawable, the icon is left as it is.
            drawables[0].setBounds(new Rect((int) (b.getWidth() * 0.2), (int) (b.getHeight() * 0.2), (int) (b.getWidth() * 0.8), (int) (b.getHeight() * 0.8)));
        } catch (Exception e) {}
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        super.onFinishInflate();
    }
}
