/*
 * Hosts the wallpaper store as two swipeable pages, online and local, kept in step with a tab
 * indicator. onCreate prepares the download cache, builds both tab views and calls their onInit,
 * then wires up the pager, the indicator and the config service. onStart shows both tabs, results
 * from child activities are forwarded to both tabs, and onDestroy resets them.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.adapter.ViewPagerAdapter;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.util.ThemeDownloader;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.config.WpaperConfigService;

import java.util.ArrayList;

public class WallpaperTabActivity extends Activity implements
        ViewPager.OnPageChangeListener {
    private int currentPage;
    private ArrayList<View> pages = new ArrayList<View>();
    private ViewPager viewPager;
    private ThemeTab indicator;
    private TabView onlineTab, localTab;
    /**
     * When set, the next onStart refreshes both tabs and clears the flag.
     */
    private boolean pendingRefresh;

    protected final void selectPage(int page) {
        // Skips re-selecting the current page, and does nothing before onCreate has created the
        // pager.
        if (currentPage != page && viewPager != null) {
            currentPage = page;
            viewPager.setCurrentItem(currentPage);
            indicator.setCurrentTab(currentPage);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both tabs get every result and each one filters by request code itself, since either tab
        // may have started the child activity with code 1.
        onlineTab.onActivityResult(requestCode, resultCode, data);
        localTab.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The cache is prepared before any tab exists, because the local tab's onInit already
        // lists cached wallpaper files.
        ThemeDownloader.prepareCache();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_wallpaper_activity);
        onlineTab = new WallpaperOnLineView(this);
        onlineTab.onInit(savedInstanceState);
        localTab = new WallpaperLocalView(this);
        localTab.onInit(savedInstanceState);
        indicator = (ThemeTab) findViewById(R.id.indicator_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        pages.add(onlineTab);
        // Tab indices 0 and 1 match the order in which pages are added, so an indicator index and
        // a pager position mean the same page.
        indicator.addTab(0, getString(R.string.play_wallpaper_tab_online), new OnlineWallpaperTabListener(this));
        pages.add(localTab);
        indicator.addTab(1, getString(R.string.play_wallpaper_tab_local), new LocalWallpaperTabListener(this));

        // 当前显示的页是在线主题
        currentPage = 0;
        viewPager.setAdapter(new ViewPagerAdapter(pages));
        viewPager.setCurrentItem(currentPage);
        indicator.setCurrentTab(currentPage);
        viewPager.setOnPageChangeListener(this);

        WpaperConfigService.start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 注销广播接收器
        if (localTab != null) {
            // reset unregisters the local tab's install receiver and empties the online tab's list
            // and adapter.
            localTab.reset();
        }

        if (onlineTab != null) {
            onlineTab.reset();
        }
    }

    public void onPageScrollStateChanged(int arg0) {
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    public void onPageSelected(int position) {
        selectPage(position);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (localTab != null) {
            // onShow runs on every start, but the online tab rebuilds its adapter only on its
            // first show.
            localTab.onShow();
        }

        if (onlineTab != null) {
            onlineTab.onShow();
        }

        if (pendingRefresh) {
            onlineTab.refresh(false);
            localTab.refresh(false);
            pendingRefresh = false;
        }
    }

    /** The online wallpaper list has been fetched: the online tab shows it. */
    public final void onWallpaperListLoaded() {
        onlineTab.refresh(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
