/*
 * Builds the theme store's tabbed screen on the UI thread after an empty background step. It wires
 * the toolbar tap counter, adds a THEME tab hosting ThemeTabActivity and a WALLPAPER tab hosting
 * WallpaperTabActivity, and connects the radio group that switches between them. It then checks
 * the tab and sets the toolbar title named by the launching intent.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.prilezo.s10launcher.s10plus.R;

final class TabSetupTask extends AsyncTask
{
    final ThemeStoreTabHostActivity activity;

    TabSetupTask(ThemeStoreTabHostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
		// No background work is done; all setup happens in onPostExecute, which runs on the UI
		// thread where views may be touched.
		return false;
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        super.onPostExecute(obj);
        activity.toolbar = (Toolbar)activity.findViewById(R.id.toolbar);
        // Five quick toolbar taps broadcast the test-mode action.
        activity.toolbar.setOnClickListener(new TapCounterClickListener(this));
        
        activity.tabHost = activity.getTabHost();
        activity.tabHost.getTabWidget().setStripEnabled(false);
        int themeTabIndex = 0;
        if (activity.getIntent() != null)
            themeTabIndex = activity.getIntent().getIntExtra("extra_tab", 0);
        Intent themeIntent = new Intent(activity, ThemeTabActivity.class);
        themeIntent.putExtra("extra_tab", themeTabIndex);
        activity.tabHost.addTab(activity.tabHost.newTabSpec("THEME").setIndicator("THEME").setContent(themeIntent));
        Intent wallpaperIntent = new Intent(activity, WallpaperTabActivity.class);
        activity.tabHost.addTab(activity.tabHost.newTabSpec("WALLPAPER").setIndicator("WALLPAPER").setContent(wallpaperIntent));
        activity.radioGroup = (RadioGroup)activity.findViewById(R.id.radio_group);
        // The listener is attached before the radioGroup.check calls below, so those initial
        // selections reach it.
        activity.radioGroup.setOnCheckedChangeListener(new ThemeTabCheckListener(this));
        activity.setupTabViews();
        String selectedTab = null;
        if (activity.getIntent() != null)
            selectedTab = activity.getIntent().getStringExtra("EXTRA_TAB_STRING");
        activity.selectedTab = selectedTab;
        // Only the exact string WALLPAPER opens the wallpaper tab; null, THEME or any other value
        // opens the theme tab.
        if (activity.selectedTab != null)
        {
            if (TextUtils.equals(activity.selectedTab, "WALLPAPER"))
            {
                activity.radioGroup.check(R.id.wallpaper_tab);
                activity.toolbar.setTitle(R.string.play_wallpaper_tab_title);
            } else
            {
                activity.radioGroup.check(R.id.theme_tab);
                activity.toolbar.setTitle(R.string.play_theme_tab_title);
            }
        } else
        {
            activity.radioGroup.check(R.id.theme_tab);
            activity.toolbar.setTitle(R.string.play_theme_tab_title);
        }
    }
}
