package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The home screen pages; each page is a CellLayout of the desktop grid. */
public class Workspace extends PagedView {
    public Launcher mLauncher;
    public HotseatCellLayout mHotseatCellLayout;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setup(Launcher launcher, HotseatCellLayout hotseat) {
        this.mLauncher = launcher;
        this.mHotseatCellLayout = hotseat;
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
    }
}
