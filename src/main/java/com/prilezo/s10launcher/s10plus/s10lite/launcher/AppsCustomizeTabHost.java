/*
 * Holds the drawer's tab row and remembers which group is selected. reload builds a tab for all
 * apps and one for each group flagged to show, each tagged with its group id (null for all apps).
 * A tap on a tab stores that id in currentGroup, which the paged content reads when it filters
 * apps. It then asks the launcher to refresh and returns to the first page.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.prilezo.s10launcher.s10plus.R;

import java.util.ArrayList;

/**
 * The drawer: a row of tabs (all apps, then each shown drawer group) and the search button above
 * the apps content.
 */
public class AppsCustomizeTabHost extends LinearLayout implements View.OnClickListener {
    public View contentView;
    /** The id of the selected group; null for all apps. */
    String currentGroup;
    private LinearLayout tabs;
    private AppsCustomizePagedView content;
    private Launcher launcher;
    private boolean transitioning;

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tabs = (LinearLayout) findViewById(R.id.apps_customize_tabs);
        contentView = findViewById(R.id.apps_customize_content);
        content = (AppsCustomizePagedView) findViewById(R.id.apps_customize_paged_view);
    }

    void setup(Launcher launcher) {
        this.launcher = launcher;
        content.setup(launcher);
        findViewById(R.id.apps_search_button).setOnClickListener(this);
        reload();
    }

    /** Rebuilds the tabs from Launcher.appGroups; a selected group that is gone falls back to all apps. */
    public void reload() {
        tabs.removeAllViews();
        // found starts true only for all apps, and becomes true otherwise only if a shown group's
        // id matches. A selected group that is later hidden or removed therefore resets to all
        // apps.
        boolean found = currentGroup == null;
        addTab(null, getContext().getString(R.string.all_apps_button_label));
        ArrayList<AppGroup> groups = Launcher.appGroups;
        if (groups != null) {
            for (AppGroup group : groups) {
                if (group.hasSelection == 1) {
                    addTab(group.id, group.name);
                    found |= group.id.equals(currentGroup);
                }
            }
        }
        if (!found) {
            currentGroup = null;
        }
        updateTabs();
    }

    private void addTab(String groupId, String title) {
        AccessibleTabView tab = (AccessibleTabView) LayoutInflater.from(getContext())
                .inflate(R.layout.apps_customize_tab, tabs, false);
        tab.setText(title);
        tab.setTag(groupId);
        tab.setOnClickListener(this);
        tab.setOnKeyListener(new KeyForwardListener());
        tabs.addView(tab);
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            Object id = tab.getTag();
            // The all-apps tab's null tag matches a null selection, and the other tabs compare ids
            // with equals.
            tab.setSelected(id == null ? currentGroup == null : id.equals(currentGroup));
        }
    }

    @Override
    public void onClick(View v) {
        // The search button shares this listener, so it is checked before the view's tag is read
        // as a group id.
        if (v.getId() == R.id.apps_search_button) {
            launcher.showAppsSearch();
            return;
        }
        currentGroup = (String) v.getTag();
        updateTabs();
        launcher.refreshAllAppsView();
        // The chosen group may have fewer pages than the previous one, so the view returns to page
        // 0.
        content.setCurrentPage(0);
    }

    /** Touches are held back while the drawer opens or closes. */
    public void setTransitioning(boolean transitioning) {
        this.transitioning = transitioning;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While transitioning, every touch is taken away from the children.
        return transitioning || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every touch that reaches the host is consumed, so it is not passed on to views below the
        // drawer.
        return true;
    }
}
