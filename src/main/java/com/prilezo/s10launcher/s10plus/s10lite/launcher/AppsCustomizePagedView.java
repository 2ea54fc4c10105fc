/*
 * Holds the apps shown in the drawer and rebuilds its pages from them. setApps sorts and filters
 * the incoming list, narrows it to the members of the selected group, keeps the result and calls
 * refreshPages. updateApps removes components and also rebuilds. refreshPages reads the drawer
 * slide orientation each time and builds one of three layouts: one list view, one vertical grid,
 * or a series of CellLayout pages holding the apps followed by the drawer folders. A transition
 * flag shared by the touch overrides blocks paging while it is false.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.data.GroupDao;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import java.util.ArrayList;

/**
 * The drawer content: the apps as pages of a grid ("Horizontal"), as one vertical grid
 * ("Vertical"), or as an alphabetical list ("List"), as the drawer slide orientation setting says.
 */
public class AppsCustomizePagedView extends PagedView implements View.OnClickListener, View.OnLongClickListener,
        View.OnTouchListener, View.OnKeyListener {
    public boolean pendingIconRefresh;
    public boolean markFirstColumnOnly;
    public CharSequence contentType = LauncherState.Applications.name();
    Launcher launcher;
    final ArrayList<AppInfo> apps = new ArrayList<>();
    private LauncherState state = LauncherState.Applications;
    private boolean transitionFinished = true;

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setup(Launcher launcher) {
        this.launcher = launcher;
    }

    public LauncherState getContentType() {
        return state;
    }

    void setContentType(LauncherState type) {
        state = type;
        contentType = type.name();
    }

    /** The grid's icon size at the drawer's icon scale. */
    int iconSize() {
        // For example, iconSizePx 48 at scale 1.1 gives 52.8, which is truncated to 52.
        return (int) (LauncherAppState.getInstance().getGridProfile().getConfig().iconSizePx
                * LauncherSettings.getDrawerIconScale(getContext()));
    }

    /** The drawer's label size: the size of all labels at the drawer's text size. */
    float labelSize() {
        // The three factors multiply: a 12 px base with total text size 1.0 and drawer text size
        // 1.25 gives 15 px.
        return getResources().getDimension(R.dimen.icon_label_text_size) * LauncherSettings.getAllTextSize(getContext())
                * LauncherSettings.getDrawerTextSize(getContext());
    }

    /** Shows the given apps, sorted and filtered as the drawer settings and the selected group say. */
    public void setApps(ArrayList<AppInfo> list) {
        Launcher.sortApps(list);
        Launcher.filterApps(getContext(), list);
        String group = launcher.appsCustomizeHost.currentGroup;
        Launcher.filterAppsByGroup(getContext(), list, group);
        // A null group means all apps, so only a selected group narrows the list to its stored
        // members.
        if (group != null) {
            ArrayList<ComponentName> members = GroupDao.getInstance(getContext()).getGroupComponents(group);
            // Walks backwards so that removing an entry does not shift the entries not yet
            // checked. This edits the caller's list in place.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (!members.contains(list.get(i).componentName)) {
                    list.remove(i);
                }
            }
        }
        apps.clear();
        apps.addAll(list);
        refreshPages();
    }

    /** Takes the apps of the given components out of the drawer, as when they move into a drawer folder. */
    public void updateApps(ArrayList<ComponentName> removed, ArrayList added) {
        // Walks backwards for the same reason as in setApps, and matches the apps to remove by
        // component.
        for (int i = apps.size() - 1; i >= 0; i--) {
            if (removed.contains(apps.get(i).componentName)) {
                apps.remove(i);
            }
        }
        refreshPages();
    }

    /** Rebuilds the pages from the current apps. */
    public void refreshPages() {
        // Every call discards the pages and builds them again, so the orientation, alpha and card
        // settings take effect at each rebuild.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LauncherGridConfig config = LauncherAppState.getInstance().getGridProfile().getConfig();
        String orientation = LauncherSettings.getDrawerSlideOrientation(getContext());
        if (launcher.appsCustomizeHost.getBackground() != null) {
            // mutate gives this drawable its own state, so the alpha is not shared with other
            // drawables loaded from the same resource.
            launcher.appsCustomizeHost.getBackground().mutate().setAlpha(LauncherSettings.getDrawerIconBgAlpha(getContext()));
        }
        if ("List".equals(orientation)) {
            AllAppsListView list = (AllAppsListView) inflater.inflate(R.layout.all_apps_list, this, false);
            addView(list);
            list.setApps(this, apps);
        } else if (orientation.startsWith("Vertical")) {
            AppsListView grid = (AppsListView) inflater.inflate(R.layout.apps_list_view, this, false);
            grid.setNumColumns(config.allAppsColumns);
            addView(grid);
            AppsCustomizeGridAdapter adapter = new AppsCustomizeGridAdapter(drawerFolders(), launcher, this, grid);
            adapter.setListView(grid);
            adapter.setApps(apps, false);
            grid.setAdapter(adapter);
        } else {
            int columns = config.drawerPortraitColumns;
            // Every page has at least one cell, so a zero-sized grid cannot divide by zero in i %
            // perPage.
            int perPage = Math.max(1, columns * config.drawerPortraitRows);
            // Apps come first and drawer folders follow them, all in one run of cells.
            ArrayList<ItemInfo> items = new ArrayList<ItemInfo>(apps);
            items.addAll(drawerFolders());
            CellLayout page = null;
            for (int i = 0; i < items.size(); i++) {
                // A new page starts at each multiple of perPage. With 4 columns and 5 rows, items
                // 0-19 fill page 0 and item 20 opens page 1.
                if (i % perPage == 0) {
                    page = new CellLayout(getContext());
                    page.setGridSize(columns, config.drawerPortraitRows);
                    if (LauncherSettings.isDrawerPagesAsCards(getContext())) {
                        page.setBackgroundColor(LauncherSettings.getDrawerCardColor(getContext()));
                    }
                    addView(page);
                }
                View view;
                if (items.get(i) instanceof AppInfo) {
                    PagedViewIcon icon = (PagedViewIcon) inflater.inflate(R.layout.apps_customize_application, page, false);
                    icon.applyFromApplicationInfo((AppInfo) items.get(i), this);
                    icon.setOnClickListener(this);
                    view = icon;
                } else {
                    // The folder icon keeps its own click listener, the launcher, which opens it.
                    FolderIcon folder = FolderIcon.fromXml(R.layout.folder_icon, launcher, page, (FolderInfo) items.get(i));
                    folder.setIconStyle(LauncherSettings.getFolderPreviewStyle(getContext()));
                    view = folder;
                }
                view.setOnLongClickListener(this);
                view.setOnKeyListener(this);
                // The position inside the page gives the column and row. For example, item 23 on a
                // 4x5 grid is cell 3, which is column 3, row 0 of page 1.
                int cell = i % perPage;
                page.addViewToCellLayout(view, -1, i, new CellLayout.LayoutParams(cell % columns, cell / columns, 1, 1), true);
            }
        }
        // The current page may no longer exist after a rebuild. With three pages left, page 5
        // becomes page 2, and with no pages it becomes page 0.
        setCurrentPage(Math.min(getCurrentPage(), Math.max(0, getPageCount() - 1)));
    }

    /** The folders kept in the drawer, shown after the apps. */
    static ArrayList<ItemInfo> drawerFolders() {
        ArrayList<ItemInfo> result = new ArrayList<>();
        // The folders map is iterated while holding its lock, so other code that locks the map
        // cannot change it during the loop.
        synchronized (LauncherModel.folders) {
            for (FolderInfo folder : LauncherModel.folders.values()) {
                if (folder.container == ItemInfo.CONTAINER_DRAWER) {
                    result.add(folder);
                }
            }
        }
        return result;
    }

    public void snapToPage(int page, int duration, boolean immediate) {
        // An immediate request jumps without animation; otherwise the view snaps over the given
        // duration.
        if (immediate) {
            setCurrentPage(page);
        } else {
            snapToPage(page, duration);
        }
    }

    /** Shows the drawer page or list row of the app. */
    void locateApp(ComponentName cn) {
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).componentName.equals(cn)) {
                // Page 0 shows which layout is in use: the vertical grid, the list, or the first
                // of the grid pages.
                View page = getPageAt(0);
                if (page instanceof AbsListView) {
                    ((AbsListView) page).setSelection(i);
                } else if (page instanceof AllAppsListView) {
                    ((AllAppsListView) page).listView.setSelection(((AllAppsListView) page).indexOf(cn));
                } else if (page instanceof CellLayout) {
                    CellLayout cells = (CellLayout) page;
                    // Apps come before folders, so the app's page is its index divided by the
                    // cells per page. For example, index 45 on 4x5 pages is page 2.
                    snapToPage(i / Math.max(1, cells.getCountX() * cells.getCountY()));
                }
                return;
            }
        }
    }

    public void bindShortcutIcon(PagedViewIcon icon, AppShortcutInfo info, int position) {
        icon.applyIcon(info.getIcon(launcher.iconCache), info.title, iconSize());
        icon.setTag(info);
    }

    /** While a transition runs only the current page is drawn; afterwards every page is. */
    public void updatePageState(boolean visible) {
        for (int i = 0; i < getPageCount(); i++) {
            // INVISIBLE keeps each page's layout but skips drawing it.
            getPageAt(i).setVisibility(visible || i == getCurrentPage() ? VISIBLE : INVISIBLE);
        }
    }

    public void updateCurrentPageScroll() {
        // Assumes each page is one view wide, so page 2 at width 1080 scrolls to x 2160.
        scrollTo(getCurrentPage() * getWidth(), 0);
    }

    public void setTransitionFinished(boolean finished) {
        transitionFinished = finished;
    }

    public void resumeScrolling() {
        transitionFinished = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a transition is unfinished, every touch is intercepted and onTouchEvent then
        // declines it, so neither the pages nor their icons react.
        return !transitionFinished || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return transitionFinished && super.onTouchEvent(ev);
    }

    /** A tap starts the app. */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof AppInfo) {
            // Apps and shortcuts are started through the launcher with the item as the tag. Other
            // tags, such as folders, are ignored here.
            launcher.startActivitySafely(((AppInfo) tag).intent, tag);
        } else if (tag instanceof AppShortcutInfo) {
            launcher.startActivitySafely(((AppShortcutInfo) tag).intent, tag);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return KeyEventHandler.handleKeyEvent(v, keyCode, event);
    }
}
