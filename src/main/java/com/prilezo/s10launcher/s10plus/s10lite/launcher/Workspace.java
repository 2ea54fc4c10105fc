package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.LauncherActions;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.widget.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/** The home screen pages; each page is a CellLayout of the desktop grid. */
public class Workspace extends PagedView implements DropTarget, DragSource, DragController.DragListener,
        View.OnLongClickListener {
    public Launcher mLauncher;
    public HotseatCellLayout mHotseatCellLayout;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        doubleTapDetector = new GestureDetector(context, new WorkspaceDoubleTapListener(this));
        doubleTapDetector.setIsLongpressEnabled(false);
        flingDetector = new GestureDetector(context, new FlingListener());
        gestureSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    void setup(Launcher launcher, HotseatCellLayout hotseat) {
        this.mLauncher = launcher;
        this.mHotseatCellLayout = hotseat;
        setupDrag(launcher);
    }

    /** The page for a screen id, adding empty pages up to it. */
    public CellLayout getScreenWithId(long screenId) {
        while (getChildCount() <= screenId) {
            addEmptyScreen();
        }
        return (CellLayout) getChildAt((int) screenId);
    }

    public CellLayout addEmptyScreen() {
        LauncherGridConfig config = LauncherAppState.getInstance().getGridProfile().getConfig();
        CellLayout page = new CellLayout(getContext());
        page.setGridSize(config.numColumns, config.numRows);
        // The cells are inset by the edge and the desktop margins that the settings chose.
        int edge = getResources().getDimensionPixelSize(R.dimen.desktop_page_edge);
        int step = getResources().getDimensionPixelSize(R.dimen.desktop_margin_step);
        int h = edge + step * LauncherSettings.getHorizontalMarginIndex(getContext());
        int v = edge + step * LauncherSettings.getVerticalMarginIndex(getContext());
        page.setPadding(h, v, h, v);
        addView(page);
        return page;
    }

    public CellLayout getCurrentDropLayout() {
        return (CellLayout) getChildAt(getNextPage());
    }

    /** Places an item view in the dock or on a page at the given cell. */
    public void addInScreen(View child, long container, long screenId, int x, int y, int spanX, int spanY) {
        CellLayout layout = container == ItemInfo.CONTAINER_HOTSEAT ? mHotseatCellLayout : getScreenWithId(screenId);
        CellLayout.LayoutParams lp = new CellLayout.LayoutParams(x, y, spanX, spanY);
        ItemInfo info = (ItemInfo) child.getTag();
        if (!layout.addViewToCellLayout(child, -1, info == null ? View.NO_ID : (int) info.id, lp, true)) {
            android.util.Log.w("Workspace", "Item does not fit at " + x + "," + y + ": " + child.getTag());
        }
        child.setOnLongClickListener(this);
        child.setOnTouchListener(itemSwipeListener);
        if (child instanceof DropTarget && mDragController != null) {
            mDragController.addDropTarget((DropTarget) child);
        }
    }

    // Drag and drop, folders, the item menu and removal by package

    static final int EDGE_SCROLL_DELAY = 500;
    static final int EXIT_DRAG_MODE_DELAY = 300;
    private static final int DROP_NONE = 0;
    private static final int DROP_MOVE = 1;
    private static final int DROP_ADD_TO_FOLDER = 2;
    private static final int DROP_CREATE_FOLDER = 3;
    public boolean mIsDragOccuring;
    WorkspaceState mState = WorkspaceState.NORMAL;
    public boolean mAnimatingViewIntoPlace;
    public Runnable mDeferredAction;
    public Runnable mDelayedResizeRunnable;
    /** The cell of the last drop, or of the drop under the finger while dragging. */
    public int[] mTargetCell = new int[2];
    public DragController mDragController;
    /** False while a removed dock cell is taken out and the dock's places are saved. */
    public boolean mReduceInfo = true;
    /** The pages stand above a dock row, so the dock's size is its column count. */
    public boolean mVertical = true;
    private CellLayout dragTargetLayout;
    private View dropTargetView;
    private PopupMenu itemMenu;
    private int edgeScrollDirection;
    private final Runnable edgeScroll = new Runnable() {
        @Override
        public void run() {
            int page = getNextPage() + edgeScrollDirection;
            edgeScrollDirection = 0;
            if (page >= 0 && page < getChildCount()) {
                snapToPage(page);
            }
        }
    };
    /** A widget just moved: its resize frame shows once it has settled. */
    private View resizeAfterDrop;
    private final Runnable afterDropAnimation = new Runnable() {
        @Override
        public void run() {
            post(new ClearLauncherFlagRunnable(Workspace.this));
            if (resizeAfterDrop != null) {
                final View widget = resizeAfterDrop;
                resizeAfterDrop = null;
                Runnable addResizeFrame = new Runnable() {
                    @Override
                    public void run() {
                        CellLayout layout = getParentCellLayoutForView(widget);
                        if (layout != null) {
                            mLauncher.getDragLayer().addResizeFrame(widget, layout);
                        }
                    }
                };
                if (isPageMoving()) {
                    new WorkspaceDelayedResizeRunnable(Workspace.this, addResizeFrame).run();
                } else {
                    addResizeFrame.run();
                }
            }
            if (mDeferredAction != null) {
                mDeferredAction.run();
            }
        }
    };

    private void setupDrag(Launcher launcher) {
        mDragController = launcher.dragController;
        mDragController.addDropTarget(this);
        mDragController.addDragListener(this);
    }

    /** The pages, then the dock. */
    ArrayList<CellLayout> getAllLayouts() {
        ArrayList<CellLayout> layouts = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            layouts.add((CellLayout) getChildAt(i));
        }
        layouts.add(mHotseatCellLayout);
        return layouts;
    }

    public CellLayout getParentCellLayoutForView(View v) {
        for (CellLayout layout : getAllLayouts()) {
            if (layout.indexOfChild(v) >= 0) {
                return layout;
            }
        }
        return null;
    }

    /** The view of an item on a page or in the dock, or null. */
    public View getViewForTag(Object tag) {
        for (CellLayout layout : getAllLayouts()) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i).getTag() == tag) {
                    return layout.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** A long press on an item starts its drag and shows its menu. */
    @Override
    public boolean onLongClick(View v) {
        if (!(v.getTag() instanceof ItemInfo) || mDragController.isDragging() || mLauncher.getOpenFolder() != null
                || mState != WorkspaceState.NORMAL || isDesktopLocked()) {
            return false;
        }
        ItemInfo item = (ItemInfo) v.getTag();
        DragObject d = mDragController.startDrag(v, item, this);
        showItemMenu(v, item, d);
        return true;
    }

    /** The item's menu, by its kind; ids 101-109 go to WorkspaceLongClickMenuListener. */
    void showItemMenu(final View v, ItemInfo item, final DragObject d) {
        PopupMenu menu = new PopupMenu(getContext(), v);
        Menu m = menu.getMenu();
        int widgetType = item instanceof AppWidgetItemInfo ? ((AppWidgetItemInfo) item).widgetType : -1;
        if (item instanceof AppShortcutInfo) {
            m.add(0, 101, 0, R.string.item_menu_app_info);
        }
        m.add(0, 102, 0, R.string.item_menu_remove);
        if (item instanceof AppShortcutInfo) {
            m.add(0, 103, 0, R.string.item_menu_uninstall);
        }
        if (item instanceof AppWidgetItemInfo) {
            m.add(0, 104, 0, R.string.item_menu_resize);
        }
        if (!(item instanceof AppWidgetItemInfo) || widgetType == 8081) {
            m.add(0, 105, 0, R.string.item_menu_edit);
        }
        if (item instanceof AppShortcutInfo) {
            m.add(0, 106, 0, R.string.item_menu_share);
        }
        if (!(item instanceof AppWidgetItemInfo)) {
            m.add(0, 107, 0, R.string.item_menu_gestures);
        }
        if (widgetType == 8091) {
            m.add(0, 108, 0, R.string.item_menu_widget_settings);
        } else if (widgetType == 8090) {
            m.add(0, 109, 0, R.string.item_menu_widget_settings);
        }
        final OnMenuItemClickListener listener = new WorkspaceLongClickMenuListener(this, item, v);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                listener.onMenuItemClick(menuItem.getItemId(), v, d);
                return true;
            }
        });
        menu.show();
        itemMenu = menu;
    }

    @Override
    public void onDragStart(DragSource source, DragObject d) {
        mIsDragOccuring = true;
        CellLayout parent = d.originalView == null ? null : getParentCellLayoutForView(d.originalView);
        if (parent != null) {
            parent.markCellsAsUnoccupiedForView(d.originalView);
        }
        post(new AddExtraEmptyScreenOnDragRunnable(this));
    }

    @Override
    public void onDragEnd() {
        mIsDragOccuring = false;
        removeCallbacks(edgeScroll);
        edgeScrollDirection = 0;
    }

    /** A last, empty page to drop on, unless the last page is empty already. */
    public void addExtraEmptyScreenOnDrag() {
        CellLayout last = (CellLayout) getChildAt(getChildCount() - 1);
        DragObject d = mDragController.getDragObject();
        int own = d != null && last != null && last.indexOfChild(d.originalView) >= 0 ? 1 : 0;
        if (last == null || last.getChildCount() > own) {
            addEmptyScreen();
        }
    }

    /** Removes the empty pages at the end, keeping the first page; not while a drag runs. */
    public void stripEmptyScreens() {
        if (mIsDragOccuring) {
            return;
        }
        for (int i = getChildCount() - 1; i > 0 && ((CellLayout) getChildAt(i)).getChildCount() == 0; i--) {
            removeViewAt(i);
        }
        if (getNextPage() >= getChildCount()) {
            setCurrentPage(getChildCount() - 1);
        }
    }

    public void updateChildrenLayersEnabled(boolean force) {
        boolean enable = force || mAnimatingViewIntoPlace || isPageMoving();
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            int type = enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE;
            if (page.getLayerType() != type) {
                page.setLayerType(type, null);
            }
        }
    }

    @Override
    protected void onPageEndMoving() {
        super.onPageEndMoving();
        mLauncher.updateSearchBarVisibility();
        if (mDelayedResizeRunnable != null) {
            Runnable r = mDelayedResizeRunnable;
            mDelayedResizeRunnable = null;
            r.run();
        }
    }

    @Override
    public boolean isDropEnabled() {
        return mState == WorkspaceState.NORMAL && !isDesktopLocked();
    }

    /** While the desktop is locked, no item is dragged, dropped or removed on the home screen. */
    private boolean isDesktopLocked() {
        return LauncherSettings.getFlag(getContext(), "pref_desktop_lock_desktop");
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        DragLayer dragLayer = mLauncher.getDragLayer();
        dragLayer.getDescendantRectRelativeToSelf(this, outRect);
        Rect dock = new Rect();
        dragLayer.getDescendantRectRelativeToSelf(mHotseatCellLayout, dock);
        outRect.union(dock);
    }

    /** The dock when the point is over it, else the page in view. */
    private CellLayout layoutUnder(DragObject d) {
        Rect dock = new Rect();
        mLauncher.getDragLayer().getDescendantRectRelativeToSelf(mHotseatCellLayout, dock);
        if (dock.contains(d.x, d.y)) {
            return mHotseatCellLayout;
        }
        return (CellLayout) getChildAt(getNextPage());
    }

    /** Sets mTargetCell to the cell under the dragged view's top-left cell, keeping its span on the layout. */
    private void findTargetCell(CellLayout layout, DragObject d) {
        ItemInfo info = (ItemInfo) d.dragInfo;
        int[] loc = mLauncher.getDragLayer().getLocationInDragLayer(layout);
        layout.pointToCell(d.x - d.xOffset - loc[0] + layout.getCellWidth() / 2,
                d.y - d.yOffset - loc[1] + layout.getCellHeight() / 2, mTargetCell);
        mTargetCell[0] = Math.max(0, Math.min(mTargetCell[0], layout.getCountX() - info.spanX));
        mTargetCell[1] = Math.max(0, Math.min(mTargetCell[1], layout.getCountY() - info.spanY));
    }

    /**
     * What a drop at mTargetCell does: an app on another app makes a folder, an app on a folder
     * joins it, any item goes to free cells; widgets stay off the dock unless the dock setting lets
     * them in (then one that fits the dock's row goes to its free cells).
     */
    private int dropAction(CellLayout layout, DragObject d) {
        ItemInfo info = (ItemInfo) d.dragInfo;
        if (layout == null || (layout == mHotseatCellLayout && (info instanceof AppWidgetItemInfo || info instanceof PendingWidgetInfo)
                && !LauncherSettings.getFlag(mLauncher, "pref_dock_allow_widgets_in_dock"))) {
            return DROP_NONE;
        }
        View under = layout.getChildAt(mTargetCell[0], mTargetCell[1]);
        if (under == null || under == d.originalView) {
            return layout.isFree(mTargetCell[0], mTargetCell[1], info.spanX, info.spanY) ? DROP_MOVE : DROP_NONE;
        }
        if (!(info instanceof AppShortcutInfo)) {
            return DROP_NONE;
        }
        if (under instanceof FolderIcon) {
            return ((FolderIcon) under).acceptDrop(d) ? DROP_ADD_TO_FOLDER : DROP_NONE;
        }
        return under.getTag() instanceof AppShortcutInfo ? DROP_CREATE_FOLDER : DROP_NONE;
    }

    @Override
    public void onDragEnter(DragObject d) {
    }

    @Override
    public void onDragOver(DragObject d) {
        CellLayout layout = layoutUnder(d);
        if (layout != dragTargetLayout && dragTargetLayout != null) {
            dragTargetLayout.onDragExit();
        }
        dragTargetLayout = layout;
        if (layout == null) {
            return;
        }
        findTargetCell(layout, d);
        ItemInfo info = (ItemInfo) d.dragInfo;
        layout.visualizeDropLocation(mTargetCell[0], mTargetCell[1], info.spanX, info.spanY);
        if (itemMenu != null && d.originalView != null) {
            // The menu goes once the item is dragged half a cell away.
            int[] from = mLauncher.getDragLayer().getLocationInDragLayer(d.originalView);
            if (Math.abs(d.dragView.getTranslationX() - from[0]) + Math.abs(d.dragView.getTranslationY() - from[1])
                    > layout.getCellWidth() / 2) {
                itemMenu.dismiss();
                itemMenu = null;
            }
        }
        int edge = getWidth() / 10;
        int x = d.x - mLauncher.getDragLayer().getLocationInDragLayer(this)[0];
        int direction = layout == mHotseatCellLayout ? 0 : x < edge ? -1 : x > getWidth() - edge ? 1 : 0;
        if (direction != edgeScrollDirection) {
            removeCallbacks(edgeScroll);
            edgeScrollDirection = direction;
            if (direction != 0) {
                postDelayed(edgeScroll, EDGE_SCROLL_DELAY);
            }
        }
    }

    @Override
    public void onDragExit(DragObject d) {
        if (dragTargetLayout != null) {
            dragTargetLayout.onDragExit();
            dragTargetLayout = null;
        }
        removeCallbacks(edgeScroll);
        edgeScrollDirection = 0;
    }

    @Override
    public boolean acceptDrop(DragObject d) {
        if (!(d.dragInfo instanceof ItemInfo)) {
            return false;
        }
        CellLayout layout = layoutUnder(d);
        if (layout == null) {
            return false;
        }
        findTargetCell(layout, d);
        return dropAction(layout, d) != DROP_NONE;
    }

    @Override
    public void onDrop(DragObject d) {
        CellLayout layout = layoutUnder(d);
        findTargetCell(layout, d);
        ItemInfo info = (ItemInfo) d.dragInfo;
        long container = layout == mHotseatCellLayout ? ItemInfo.CONTAINER_HOTSEAT : ItemInfo.CONTAINER_DESKTOP;
        long screenId = layout == mHotseatCellLayout ? mTargetCell[0] : indexOfChild(layout);
        mLauncher.workspaceBusy = true;
        if (d.originalView == null || d.dragSource != this) {
            dropTargetView = onDropExternal(d, container, screenId);
            return;
        }
        View cell = d.originalView;
        View under = layout.getChildAt(mTargetCell[0], mTargetCell[1]);
        switch (dropAction(layout, d)) {
            case DROP_ADD_TO_FOLDER:
                ((FolderIcon) under).onDrop(d);
                dropTargetView = under;
                break;
            case DROP_CREATE_FOLDER:
                removeFromParent(cell);
                FolderIcon folder = createUserFolder(layout, under, container, screenId);
                folder.onDrop(d);
                dropTargetView = folder;
                break;
            default:
                removeFromParent(cell);
                addInScreen(cell, container, screenId, mTargetCell[0], mTargetCell[1], info.spanX, info.spanY);
                LauncherModel.moveItemInDatabase(mLauncher, info, container, screenId, mTargetCell[0], mTargetCell[1]);
                dropTargetView = cell;
                if (info instanceof AppWidgetItemInfo) {
                    resizeAfterDrop = cell;
                }
                break;
        }
    }

    private void removeFromParent(View v) {
        CellLayout parent = getParentCellLayoutForView(v);
        if (parent != null) {
            parent.removeView(v);
        }
    }

    /** An app or shortcut from outside the pages (not yet saved) goes to mTargetCell. */
    View onDropExternal(DragObject d, long container, long screenId) {
        ItemInfo info = (ItemInfo) d.dragInfo;
        if (info instanceof PendingWidgetInfo) {
            // From the widget panel: placed once it is bound, configured or set up.
            info.container = container;
            info.screenId = screenId;
            post(info instanceof PendingCustomWidgetInfo
                    ? new DropItemByTypeRunnable(this, (PendingCustomWidgetInfo) info, info, container, screenId)
                    : new DropItemByTypeCompleteRunnable(this, (PendingAddItemInfo) info, info, container, screenId));
            return null;
        }
        if (info instanceof AppInfo) {
            info = ((AppInfo) info).makeShortcut();
        }
        if (!(info instanceof AppShortcutInfo)) {
            return null;
        }
        LauncherModel.addItemToDatabase(mLauncher, info, container, screenId, mTargetCell[0], mTargetCell[1]);
        View view = mLauncher.createShortcut((AppShortcutInfo) info, this);
        addInScreen(view, container, screenId, mTargetCell[0], mTargetCell[1], 1, 1);
        return view;
    }

    /** Replaces the item under a drop with a new folder that holds it. */
    FolderIcon createUserFolder(CellLayout layout, View target, long container, long screenId) {
        AppShortcutInfo targetInfo = (AppShortcutInfo) target.getTag();
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) target.getLayoutParams();
        layout.removeView(target);
        FolderInfo folderInfo = new FolderInfo();
        folderInfo.title = getContext().getText(R.string.folder_name);
        LauncherModel.addItemToDatabase(mLauncher, folderInfo, container, screenId, lp.cellX, lp.cellY);
        FolderIcon folder = FolderIcon.fromXml(R.layout.folder_icon, mLauncher, layout, folderInfo);
        addInScreen(folder, container, screenId, lp.cellX, lp.cellY, 1, 1);
        folder.addItem(targetInfo);
        return folder;
    }

    @Override
    public void onDropCompleted(View target, DragObject d, boolean isFlingToDelete, boolean success) {
        if (mAnimatingViewIntoPlace) {
            mDeferredAction = new DropCompletedRunnable(this, target, d, isFlingToDelete, success);
            return;
        }
        View cell = d.originalView;
        if (!success && cell != null) {
            CellLayout parent = getParentCellLayoutForView(cell);
            if (parent != null) {
                parent.markCellsAsOccupiedForView(cell);
            }
        }
        View into = success && dropTargetView != null ? dropTargetView : cell;
        dropTargetView = null;
        mAnimatingViewIntoPlace = true;
        updateChildrenLayersEnabled(false);
        Runnable onComplete = new ViewVisibleThenRunRunnable(this, cell, afterDropAnimation);
        mLauncher.getDragLayer().animateViewIntoPosition(d.dragView, into != null && into.getParent() != null ? into : null,
                new AnimateViewIntoPlaceRunnable(this, onComplete));
        mLauncher.handler.postDelayed(new DelayedStateRunnable(mLauncher, success ? 1 : 0), EXIT_DRAG_MODE_DELAY);
    }

    /** Puts the dock's items side by side from its first cell and takes one cell off its end. */
    public void removeCellToHotseat() {
        HotseatCellLayout dock = mHotseatCellLayout;
        ArrayList<View> views = new ArrayList<>();
        for (int x = 0; x < dock.getCountX(); x++) {
            for (int y = 0; y < dock.getCountY(); y++) {
                View v = dock.getChildAt(x, y);
                if (v != null && !views.contains(v)) {
                    views.add(v);
                }
            }
        }
        // A widget in the dock takes its span's cells.
        int cells = 0;
        for (View v : views) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
            cells += mVertical ? lp.cellHSpan : lp.cellVSpan;
        }
        int count = Math.max(cells, (mVertical ? dock.getCountX() : dock.getCountY()) - 1);
        dock.removeAllViews();
        dock.setGridSize(mVertical ? count : 1, mVertical ? 1 : count);
        int at = 0;
        for (View v : views) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
            lp.cellX = mVertical ? at : 0;
            lp.cellY = mVertical ? 0 : at;
            at += mVertical ? lp.cellHSpan : lp.cellVSpan;
            dock.addViewToCellLayout(v, -1, v.getId(), lp, true);
        }
    }

    /**
     * After an item left the dock: the dock closes up, and its new count (countX when mVertical is
     * set, else countY, for the current dock screen) and its items' cells are saved.
     */
    void closeUpDock() {
        removeCellToHotseat();
        LauncherSettings.setHotseatCount(getContext(), LauncherAppState.getInstance().getGridProfile().mHotseatScreenId,
                mVertical ? mHotseatCellLayout.getCountX() : mHotseatCellLayout.getCountY());
        updateDockLocationsInDatabase(mHotseatCellLayout);
    }

    /** Saves each dock item's cell; a dock item's screen is its cell. */
    public void updateDockLocationsInDatabase(HotseatCellLayout dock) {
        for (int i = 0; i < dock.getChildCount(); i++) {
            View v = dock.getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
            if (v.getTag() instanceof ItemInfo) {
                LauncherModel.moveItemInDatabase(mLauncher, (ItemInfo) v.getTag(), ItemInfo.CONTAINER_HOTSEAT,
                        mVertical ? lp.cellX : lp.cellY, lp.cellX, lp.cellY);
            }
        }
    }

    /** Calls the filter for each app on the pages, in the dock and in their folders. */
    void mapOverItems(ItemComponentFilter filter) {
        for (CellLayout layout : getAllLayouts()) {
            mapOverItems(layout, filter);
        }
    }

    private static void mapOverItems(CellLayout layout, ItemComponentFilter filter) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            Object tag = layout.getChildAt(i).getTag();
            if (tag instanceof AppShortcutInfo && ((AppShortcutInfo) tag).getComponentName() != null) {
                filter.accept(null, (ItemInfo) tag, ((AppShortcutInfo) tag).getComponentName());
            } else if (tag instanceof FolderInfo) {
                for (AppShortcutInfo item : new ArrayList<>(((FolderInfo) tag).contents)) {
                    if (item.getComponentName() != null) {
                        filter.accept((FolderInfo) tag, item, item.getComponentName());
                    }
                }
            }
        }
    }

    /** Removes the apps of the packages from the pages, the dock and the folders, and their rows. */
    public void removeItemsByPackageName(HashSet<String> packageNames) {
        HashSet<ComponentName> components = new HashSet<>();
        mapOverItems(new PackageComponentFilter(this, packageNames, components));
        removeItemsByComponentName(components);
        post(new LauncherRefreshRunnable(this));
    }

    /** Removes the items of the components; a folder left empty goes too. */
    void removeItemsByComponentName(HashSet<ComponentName> components) {
        for (CellLayout layout : getAllLayouts()) {
            HashMap<ItemInfo, View> itemMap = new HashMap<>();
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i).getTag() instanceof ItemInfo) {
                    itemMap.put((ItemInfo) layout.getChildAt(i).getTag(), layout.getChildAt(i));
                }
            }
            ArrayList<View> children = new ArrayList<>();
            HashMap<FolderInfo, ArrayList<AppShortcutInfo>> folderApps = new HashMap<>();
            mapOverItems(layout, new ComponentItemFilter(this, components, folderApps, children, itemMap));
            for (FolderInfo folder : folderApps.keySet()) {
                for (AppShortcutInfo item : folderApps.get(folder)) {
                    folder.remove(item);
                    LauncherModel.deleteItemFromDatabase(mLauncher, item);
                }
                FolderIcon icon = (FolderIcon) itemMap.get(folder);
                if (folder.contents.isEmpty()) {
                    children.add(icon);
                    LauncherModel.deleteItemFromDatabase(mLauncher, folder);
                } else {
                    icon.onContentsChanged();
                }
            }
            for (View child : children) {
                if (child != null) {
                    layout.removeView(child);
                    if (child.getTag() instanceof AppShortcutInfo) {
                        LauncherModel.deleteItemFromDatabase(mLauncher, (ItemInfo) child.getTag());
                    }
                    if (layout == mHotseatCellLayout) {
                        closeUpDock();
                    }
                }
            }
        }
    }

    // Edit mode (overview) and the desktop gestures

    /** Whether a double tap runs its stored action; otherwise it opens the gesture settings. */
    public static boolean mDoubleTapGestureOn;
    /** Whether a swipe down runs its stored action. */
    public static boolean mSwipeGestureOn;
    private static final float OVERVIEW_SCALE = 0.7f;
    private static final int OVERVIEW_DURATION = 250;
    /** Whether the last touch went down on empty space of the current page. */
    public boolean mTapOnEmptySpace;
    private final GestureDetector doubleTapDetector;
    private final GestureDetector flingDetector;
    private final int gestureSlop;
    /** Span, angle and middle height of two fingers when the second one went down. */
    private float[] twoFingerStart;
    private boolean multiTouch;

    public void enterOverviewMode(boolean animated) {
        changeState(WorkspaceState.OVERVIEW, animated);
    }

    public void exitOverviewMode(boolean animated) {
        changeState(WorkspaceState.NORMAL, animated);
    }

    public boolean isInOverviewMode() {
        return mState == WorkspaceState.OVERVIEW;
    }

    private void changeState(WorkspaceState state, boolean animated) {
        if (mState == state) {
            return;
        }
        mState = state;
        float scale = state == WorkspaceState.OVERVIEW ? OVERVIEW_SCALE : 1f;
        animate().cancel();
        if (animated) {
            animate().scaleX(scale).scaleY(scale).setDuration(OVERVIEW_DURATION).start();
        } else {
            setScaleX(scale);
            setScaleY(scale);
        }
        mLauncher.onOverviewModeChanged(state == WorkspaceState.OVERVIEW);
    }

    /** Draws the pages that have a hardware layer into it ahead of their first frame. */
    public void buildPageHardwareLayers() {
        if (getWindowToken() == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).buildLayer();
        }
    }

    /**
     * A swipe past the first page opens search when swipe left for search is on; with infinite
     * scrolling, a swipe past either end goes on to the other end.
     */
    @Override
    public void snapToPage(int page, int duration) {
        if (page < 0 && getCurrentPage() == 0 && LauncherSettings.getFlag(getContext(), "pref_enable_allow_swipe_left")) {
            mLauncher.onSearchRequested();
        } else if ((page < 0 || page >= getChildCount()) && LauncherSettings.getFlag(getContext(), "pref_destop_enable_infinite_scrolling")) {
            page = page < 0 ? getChildCount() - 1 : 0;
        }
        super.snapToPage(page, duration);
    }

    public void moveToDefaultScreen(boolean animate) {
        if (animate) {
            snapToPage(0);
        } else {
            setCurrentPage(0);
        }
    }

    public int getPageNearestToCenterOfScreen() {
        int width = getWidth();
        return width == 0 || getChildCount() == 0 ? -1
                : Math.min(getChildCount() - 1, Math.max(0, (getScrollX() + width / 2) / width));
    }

    /** Screen ids are the page indexes (see getScreenWithId). */
    public long getIdForScreen(CellLayout layout) {
        return indexOfChild(layout);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mState == WorkspaceState.NORMAL) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mTapOnEmptySpace = itemAt(ev.getX(), ev.getY()) == null;
                multiTouch = false;
                twoFingerStart = null;
            }
            trackTwoFingers(ev);
            doubleTapDetector.onTouchEvent(ev);
            flingDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The item view of the current page under the point, or null. */
    private View itemAt(float x, float y) {
        View page = getChildAt(getCurrentPage());
        if (!(page instanceof ViewGroup)) {
            return null;
        }
        float px = x + getScrollX() - page.getLeft();
        float py = y + getScrollY() - page.getTop();
        ViewGroup group = (ViewGroup) page;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == VISIBLE && px >= child.getLeft() && px < child.getRight()
                    && py >= child.getTop() && py < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    /** The swipe-up action chosen for the item in its menu (ItemGestureDialog); 0 for none. */
    private int itemGestureAction(View item) {
        return item != null && item.getTag() instanceof ItemInfo ? ItemGestureDialog.getAction(getContext(), (ItemInfo) item.getTag()) : 0;
    }

    /** A swipe up that starts on a page item, or on a dock item while dock icon gestures are on, runs the action chosen for that item. */
    private final View.OnTouchListener itemSwipeListener = new View.OnTouchListener() {
        private View touched;
        private final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int action = itemGestureAction(touched);
                if (action == 0 || mIsDragOccuring || velocityY >= 0 || Math.abs(velocityY) < Math.abs(velocityX) * 2
                        || (touched.getParent() == mHotseatCellLayout && !LauncherSettings.getFlag(getContext(), "pref_dock_allow_dock_icon_gesture"))) {
                    return false;
                }
                LauncherActions.performAction(9, mLauncher, action, null, null, null);
                return true;
            }
        });

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touched = v;
            }
            detector.onTouchEvent(ev);
            return false;
        }
    };

    private void trackTwoFingers(MotionEvent ev) {
        if (ev.getPointerCount() != 2) {
            return;
        }
        float[] now = {(float) Math.hypot(ev.getX(1) - ev.getX(0), ev.getY(1) - ev.getY(0)),
                (float) Math.toDegrees(Math.atan2(ev.getY(1) - ev.getY(0), ev.getX(1) - ev.getX(0))),
                (ev.getY(0) + ev.getY(1)) / 2f};
        if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            multiTouch = true;
            twoFingerStart = now;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && twoFingerStart != null) {
            int gesture = twoFingerGesture(twoFingerStart, now, gestureSlop);
            twoFingerStart = null;
            if (gesture != 0 && !mIsDragOccuring) {
                LauncherActions.handleGesture(gesture, mLauncher);
            }
        }
    }

    /**
     * The gesture code of a two-finger move from start to end ({span, angle, middle height}):
     * pinch in 5 or out 6, rotate counter-clockwise 12 or clockwise 13, two fingers up 10 or
     * down 11; 0 when the fingers moved less than that.
     */
    static int twoFingerGesture(float[] start, float[] end, float slop) {
        if (end[0] < start[0] * 0.7f) {
            return 5;
        }
        if (end[0] > start[0] * 1.4f) {
            return 6;
        }
        float turn = (end[1] - start[1] + 540f) % 360f - 180f;
        if (Math.abs(turn) > 45f) {
            // Screen y grows downwards, so a growing angle turns clockwise.
            return turn > 0 ? 13 : 12;
        }
        float dy = end[2] - start[2];
        if (Math.abs(dy) > slop) {
            return dy < 0 ? 10 : 11;
        }
        return 0;
    }

    /** One finger: a vertical fling is the swipe up or down gesture; a long press on empty space enters edit mode. */
    private final class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (multiTouch || mIsDragOccuring || e1 == null || Math.abs(velocityY) < Math.abs(velocityX) * 2
                    || Math.abs(e2.getY() - e1.getY()) < gestureSlop) {
                return false;
            }
            if (velocityY < 0) {
                if (itemGestureAction(itemAt(e1.getX(), e1.getY())) == 0) {
                    LauncherActions.handleGesture(3, mLauncher);
                }
            } else if (mSwipeGestureOn) {
                LauncherActions.handleGesture(4, mLauncher);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (mTapOnEmptySpace && !multiTouch) {
                performLongClick();
            }
        }
    }

    // Widgets from the widget panel

    /** The size in pixels of an item of the span on a page; spring loaded, as the overview shows the pages. */
    public int[] estimateItemSize(int spanX, int spanY, boolean springLoaded) {
        CellLayout page = getScreenWithId(0);
        float scale = springLoaded ? OVERVIEW_SCALE : 1f;
        return new int[]{(int) (spanX * page.getCellWidth() * scale), (int) (spanY * page.getCellHeight() * scale)};
    }

    /** The span of a widget of the given least size in pixels. */
    int[] estimateSpan(int minWidth, int minHeight) {
        CellLayout page = getScreenWithId(0);
        return new int[]{spanFor(minWidth, page.getCellWidth(), page.getCountX()),
                spanFor(minHeight, page.getCellHeight(), page.getCountY())};
    }

    /** The cells that a size takes: whole cells rounded up, at least one and at most count. */
    static int spanFor(int size, int cellSize, int count) {
        int cell = Math.max(1, cellSize);
        return Math.max(1, Math.min(count, (size + cell - 1) / cell));
    }
}
