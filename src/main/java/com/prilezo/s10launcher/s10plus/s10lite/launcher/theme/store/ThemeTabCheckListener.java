/*
 * Radio-group listener that switches the store's tab host between its THEME and WALLPAPER tabs,
 * reaching the activity through the TabSetupTask it was built with. For either known button it
 * sets the toolbar title, selects the tab by tag, then calls
 * ThemeStoreTabHostActivity.onTabChanged.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.widget.RadioGroup;

import com.prilezo.s10launcher.s10plus.R;

final class ThemeTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * 主题TAB处理类．
     */
    final TabSetupTask host;

    /**
     * 构造函数．
     * 
     * @param host 主题TAB处理类．
     */
    ThemeTabCheckListener(TabSetupTask host) {
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.theme_tab:
                host.activity.toolbar.setTitle(R.string.play_theme_tab_title);
                host.activity.tabHost.setCurrentTabByTag("THEME");
                ThemeStoreTabHostActivity.onTabChanged(host.activity);
                break;
            case R.id.wallpaper_tab:
                host.activity.toolbar.setTitle(R.string.play_wallpaper_tab_title);
                host.activity.tabHost.setCurrentTabByTag("WALLPAPER");
                ThemeStoreTabHostActivity.onTabChanged(host.activity);
                break;
            // Any other id changes nothing, including the -1 that RadioGroup sends when the group
            // is cleared.
            default:
                break;
        }
    }

}
