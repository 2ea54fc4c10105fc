package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;
import android.widget.TabHost;

/**
 * Supplies tab content that is the same paged view for every tab tag, so all tabs share one view.
 */
final class TabContentProvider implements TabHost.TabContentFactory {
    final EditModeTabHost tabHost;
    final EditModePagedView view;

    TabContentProvider(EditModeTabHost tabHost, EditModePagedView view) {
        this.tabHost = tabHost;
        this.view = view;
    }

    @Override
    public final View createTabContent(String tag) {
        return this.view;
    }
}
