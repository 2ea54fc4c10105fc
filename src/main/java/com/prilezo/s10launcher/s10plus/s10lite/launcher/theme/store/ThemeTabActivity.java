/*
 * Shows the online and installed theme lists stacked in one frame, with a two-tab indicator that
 * picks which list is visible. onCreate builds, initialises and shows both views, picks the
 * starting tab from the intent, registers one state receiver for theme and package broadcasts, and
 * starts a background fetch of the theme list. The static testMode flag is shared by every
 * instance and is used when onResume reloads the lists after the refreshing flag is set.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.config.ThemeConfigService;

/**
 * The store's theme tab: the online themes (tab 0) and the installed ones (tab 1). The theme list
 * is fetched from the server when the tab opens; a theme installed or removed meanwhile reloads
 * both lists.
 */
public class ThemeTabActivity extends Activity {
    static boolean testMode;
    static boolean useSmallPreview;
    ThemeOnlineView onlineView;
    ThemeInstalledView installedView;
    boolean refreshing;
    private ThemeTab indicator;
    private ThemeStateReceiver stateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_tab_activity);
        FrameLayout content = (FrameLayout) findViewById(R.id.theme_content);
        onlineView = new ThemeOnlineView(this);
        installedView = new ThemeInstalledView(this);
        content.addView(onlineView);
        content.addView(installedView);
        // Both views are initialised before the current theme is set and before onShow. Both stay
        // attached, and showTab only changes their visibility.
        onlineView.onInit(savedInstanceState);
        installedView.onInit(savedInstanceState);
        installedView.setCurrentTheme(LauncherSettings.getThemePackage(this));
        onlineView.onShow();
        installedView.onShow();
        indicator = (ThemeTab) findViewById(R.id.indicator_layout);
        indicator.addTab(0, getString(R.string.theme_tab_online), new OnlineTabClickListener(this));
        indicator.addTab(1, getString(R.string.theme_tab_installed), new LocalTabClickListener(this));
        // The extra defaults to 0, the online list. Any value other than 0 or 1 hides both lists
        // and selects no indicator tab.
        showTab(getIntent().getIntExtra("extra_tab", 0));

        stateReceiver = new ThemeStateReceiver(this);
        IntentFilter filter = new IntentFilter(ThemeInstalledView.installedThemeAction);
        filter.addAction(ThemeOnlineView.uninstalledThemeAction);
        filter.addAction(ThemeOnlineView.testModeAction);
        registerReceiver(stateReceiver, filter);
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so this filter matches them only once the data
        // scheme is added. The same receiver is registered twice, once per filter.
        packageFilter.addDataScheme("package");
        registerReceiver(stateReceiver, packageFilter);
        fetchThemes();
    }

    /** Fetches the theme list off the main thread, then both lists show it. */
    private void fetchThemes() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Failures are swallowed, so the refresh below runs whether or not the fetch
                    // succeeded.
                    ThemeConfigService.fetchOnlineConfig();
                } catch (Exception e) {
                    // the lists keep the copy fetched last
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fetch can end after the activity has started finishing; in that case
                        // the views are left alone.
                        if (!isFinishing()) {
                            onlineView.refresh(false);
                            installedView.refresh(false);
                        }
                    }
                });
            }
        }).start();
    }

    void showTab(int tab) {
        onlineView.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        installedView.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        indicator.setCurrentTab(tab);
    }

    /** A theme pack was added or removed while the store was away: both lists are reloaded. */
    @Override
    protected void onResume() {
        super.onResume();
        if (refreshing) {
            onlineView.refresh(testMode);
            installedView.refresh(testMode);
            // Cleared after reloading so that a later resume does not reload again without a new
            // change.
            refreshing = false;
        }
    }

    @Override
    protected void onDestroy() {
        // This one unregisterReceiver call removes both registrations made in onCreate.
        unregisterReceiver(stateReceiver);
        onlineView.reset();
        installedView.reset();
        super.onDestroy();
    }
}
