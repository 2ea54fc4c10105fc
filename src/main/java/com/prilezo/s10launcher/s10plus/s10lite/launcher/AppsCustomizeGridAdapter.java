/*
 * Supplies the cells of the all-apps grid. App items set through setApps come first, followed by
 * the extra items given at construction, and getItemAt maps a position across both lists. The
 * constructor reads the grid profile's icon size and the small-icon setting, and getView combines
 * them with the screen size into each cell's height and top padding. setApps either notifies the
 * list or, when the customize page flags a pending icon refresh and nothing shifted, rebinds the
 * visible icons in place through the listView set by setListView. Application cells reuse a
 * PagedViewIcon convert view, while folder cells are inflated anew on every call.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;

import java.util.ArrayList;

/**
 * 应用列表适配器
 */
public final class AppsCustomizeGridAdapter extends BaseAdapter {

    /**
     * Items placed after the apps; a null constructor argument becomes an empty list, and the
     * field is not reassigned afterwards.
     */
    private ArrayList<ItemInfo> extraItems;
    /**
     * The apps shown first; setApps refills this same list object rather than replacing it.
     */
    private ArrayList<ItemInfo> appItems;
    private Launcher launcher;
    private AppsCustomizePagedView customizePage;
    private ViewGroup parentView;
    private boolean useSmallIcons;
    private LauncherGridConfig gridSettings;
    /**
     * Base row height is the icon size plus ten percent, e.g. a 100 px icon gives 110.
     */
    private int iconRowHeight;
    /**
     * True only when the drawer style is enabled and equals the grid style; getView then adds no
     * top padding.
     */
    private boolean centerIconsVertically;

    public AppsCustomizeGridAdapter(ArrayList<ItemInfo> extraItems, Launcher launcher,
            AppsCustomizePagedView customizePage, ViewGroup parentView) {
        this.extraItems = extraItems;
        if (this.extraItems == null) {
            this.extraItems = new ArrayList<>();
        }
        this.appItems = new ArrayList<>();
        this.launcher = launcher;
        this.customizePage = customizePage;
        this.parentView = parentView;
        this.useSmallIcons = LauncherSettings.isSmallIconsEnabled(launcher);
        this.gridSettings = LauncherAppState.getInstance().getGridProfile().getConfig();
        this.iconRowHeight = (int) (gridSettings.iconSizePx * 1.1f);
        this.centerIconsVertically =
                gridSettings.drawerStyleEnabled && gridSettings.drawerStyle == gridSettings.gridDrawerStyle;
    }

    /**
     * Positions below appItems.size() address apps and the rest address extraItems, e.g. with 5
     * apps, position 7 reads extraItems index 2. A position beyond both lists throws from
     * extraItems.get.
     */
    private ItemInfo getItemAt(int index) {
        return (appItems.size() > index) ? appItems.get(index)
                : extraItems.get(index - appItems.size());
    }

    /**
     * Used by setApps for the in-place rebind; while it is null, listChanged is true and a full
     * notify happens instead.
     */
    private AppsListView listView = null;

    public final void setListView(AppsListView listView) {
        this.listView = listView;
    }

    public final void setApps(ArrayList<AppInfo> apps, boolean notifyDataSetChanged) {
        if (apps != null) {
            // Child index i equals adapter position only while the first visible position is 0,
            // so icons are rebound in place only for as many apps in a shown, unscrolled list;
            // any other change, e.g. from 13 to 15 apps in the same 3 full rows, notifies it.
            boolean listChanged = appItems.size() != apps.size()
                    || listView == null || listView.getFirstVisiblePosition() != 0;
            // The list is refilled before any notify, so the list view sees the new count.
            appItems.clear();
            appItems.addAll(apps);

            if (notifyDataSetChanged) {
                // With a pending refresh, the same app count and an unscrolled list, visible icons
                // are rebound in place instead of notifying the whole list.
                if (customizePage.pendingIconRefresh) {
                    if (listChanged) {
                        notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < appItems.size(); i++) {
                            ItemInfo item = appItems.get(i);
                            View child = listView.getChildAt(i);
                            if (child == null || !(child instanceof PagedViewIcon)) break;
                            PagedViewIcon icon = (PagedViewIcon) child;
                            if (item instanceof AppShortcutInfo) customizePage.bindShortcutIcon(icon, (AppShortcutInfo)item, i);
                            else icon.applyFromApplicationInfo((AppInfo) item, customizePage);
                            // The condition reduces to "more apps than columns and i in the first
                            // row". Those icons get no edge marks and no divider, e.g. indices 0
                            // to 3 with 4 columns and 10 apps; every other icon shows a divider.
                            if ((appItems.size() > gridSettings.allAppsColumns)
                                    && (appItems.size() <= gridSettings.allAppsColumns || i < gridSettings.allAppsColumns)) {
                                icon.setEdgeMarks(false, false);
                                icon.setDividerVisible(false);
                            } else {
                                icon.setDividerVisible(true);
                                // With markFirstColumnOnly, only column 0 gets both flags.
                                // Otherwise the first flag also marks the last column, e.g. with 4
                                // columns it marks indices 0, 3, 4 and 7, while the second flag
                                // marks 0 and 4.
                                if (customizePage.markFirstColumnOnly) {
                                    icon.setEdgeMarks(i % gridSettings.allAppsColumns == 0, i % gridSettings.allAppsColumns == 0);
                                } else {
                                    icon.setEdgeMarks(i % gridSettings.allAppsColumns == 0 || (i + 1) % gridSettings.allAppsColumns == 0,
                                            i % gridSettings.allAppsColumns == 0);
                                }
                            }
                        }
                    }
                    // The flag is cleared whichever branch ran, so the next notifying setApps
                    // takes the full notify path unless the page sets the flag again.
                    customizePage.pendingIconRefresh = false;
                } else {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The count covers both lists, matching getItemAt's position mapping.
     */
    public final int getCount() {
        return appItems.size() + extraItems.size();
    }

    public final Object getItem(int position) {
        return getItemAt(position);
    }

    public final long getItemId(int position) {
        // Ids come from ItemInfo.id, which is what hasStableIds relies on.
        return getItemAt(position).id;
    }

    public final boolean hasStableIds() {
        return true;
    }

    /**
     * Types 0, 1 and 2 stand for application, folder and any other item; they must stay below
     * getViewTypeCount's 3 for convert views to be recycled.
     */
    public final int getItemViewType(int position) {
        ItemInfo item = getItemAt(position);
        if (item.itemType == ItemInfo.ITEM_TYPE_APPLICATION) {
            return 0;
        } else if (item.itemType == ItemInfo.ITEM_TYPE_FOLDER) {
            return 1;
        } else {
            return 2;
        }
    }

    public final int getViewTypeCount() {
        return 3;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemInfo item = getItemAt(position);

        View view = null;
        int itemType = 0;
        boolean customView = false;
        switch (item.itemType) {
            case ItemInfo.ITEM_TYPE_APPLICATION: {
                PagedViewIcon ic = null;
                // A convert view is reused only if it is a PagedViewIcon. A new icon gets its
                // listeners here once, with long click left out when the content type is
                // NEWWIDGETS.
                if (convertView == null || !(convertView instanceof PagedViewIcon)) {
                    ic = (PagedViewIcon) launcher.getLayoutInflater().inflate(R.layout.apps_customize_application,
                            parentView, false);
                    ic.setOnClickListener(customizePage);
                    if (!TextUtils.equals(customizePage.contentType, "NEWWIDGETS")) {
                        ic.setOnLongClickListener(customizePage);
                    }
                    ic.setOnTouchListener(customizePage);
                    ic.setOnKeyListener(customizePage);
                    view = ic;
                    customView = true;
                } else {
                    view = convertView;
                    ic = (PagedViewIcon) view;
                }

                // Shortcuts are bound by the page and follow the same first-row divider rule as
                // setApps. Other items are reset, bound as AppInfo, and given click and long-click
                // listeners again.
                if(item instanceof AppShortcutInfo) {
                    customizePage.bindShortcutIcon(ic, (AppShortcutInfo)item, position);
                    if ((appItems.size() > gridSettings.allAppsColumns)
                            && (appItems.size() <= gridSettings.allAppsColumns
                            || position < gridSettings.allAppsColumns)) {
                        ic.setDividerVisible(false);
                    } else {
                        ic.setDividerVisible(true);
                    }
                } else {
                    ic.setDividerVisible(false);
                    ic.resetState();
                    ic.applyFromApplicationInfo((AppInfo)item, customizePage);
                    ic.setOnClickListener(customizePage);
                    ic.setOnLongClickListener(customizePage);
                }

                itemType = 0;
                break;
            }
            // Folder icons are inflated on every call, and convertView is ignored.
            case ItemInfo.ITEM_TYPE_FOLDER: {
                FolderIcon ic = FolderIcon.fromXml(R.layout.folder_icon, launcher, parentView,
                        (FolderInfo) item);
                ic.setIconStyle(LauncherSettings.getFolderPreviewStyle(launcher));
                ic.setTextVisible(true);
                if (!TextUtils.equals(customizePage.contentType, "NEWWIDGETS")) {
                    ic.setOnLongClickListener(customizePage);
                }
                ic.setOnTouchListener(customizePage);
                ic.setOnKeyListener(customizePage);
                view = ic;
                customView = true;
                itemType = 1;
                break;
            }
            // Any other item type leaves view null, and null is returned.
            default:
                break;
        }

        // Size and padding are set only on freshly made views; a recycled application icon keeps
        // what it was given when first inflated.
        if (customView) {
            int iconPaddingTop = 0;
            // Height adds 30 px for small icons or 10 otherwise, plus 50 on compact screens or 82
            // otherwise, e.g. 110 + 10 + 82 = 202 for a 110 px row.
            int height = iconRowHeight + (useSmallIcons ? 30 : 10) + (Launcher.isCompactScreen ? 50 : 82);
            if (!centerIconsVertically) {
                // The padding centres the icon row in the cell, e.g. (202 - 110) / 2 = 46.
                iconPaddingTop = (int) Math.max(0, (height - iconRowHeight) / 2f);
            }
            view.setPadding(0, iconPaddingTop, 0, 0);
            // The third argument records the view type on the layout params, the same value
            // getItemViewType returns.
            view.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, height, itemType));
        }

        return view;
    }
}
