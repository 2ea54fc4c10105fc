package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;
import android.widget.TabHost;

final class TabContentProvider implements TabHost.TabContentFactory {
    final EditModeTabHost tabHost;
    final EditModePagedView view;

    TabContentProvider(EditModeTabHost tabHost, EditModePagedView paramView) {
        this.tabHost = tabHost;
        this.view = paramView;
    }

    @Override
    public final View createTabContent(String tag) {
        // Every tag gets the same paged view, so all tabs share one content view.
        return this.view;
    }
}
