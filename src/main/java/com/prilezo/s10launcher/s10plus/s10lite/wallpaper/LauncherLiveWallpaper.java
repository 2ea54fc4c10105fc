/*
 * Activity that shows a grid of wallpaper choices and applies the chosen one. onCreate records the
 * screen metrics, then attaches WallpaperGridAdapter and WallpaperItemClickListener to the grid.
 * The adapter reads only the grid arrays, while createWallpaperItems builds WallpaperItem objects
 * from the other three arrays.
 */
package com.prilezo.s10launcher.s10plus.s10lite.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.prilezo.s10launcher.s10plus.R;

import java.util.ArrayList;
import java.util.List;

public class LauncherLiveWallpaper extends Activity {
    /**
     * drawableIds, titleIds and typeIds are parallel arrays read at the same index, so all three
     * must keep the same length, four.
     */
    private static final int[] drawableIds = {R.drawable.editmode_wallpaper_sys_grid, R.drawable.editmode_wallpaper_sys_list, R.drawable.editmode_wallpaper_color, R.drawable.editmode_wallpaper_transparent};
    /**
     * Has one entry and sets the adapter's count, so only the first of the four gridTitleIds is
     * ever shown.
     */
    static final int[] gridDrawableIds = {R.drawable.editmode_wallpaper_sys_grid};
    static final int[] gridTitleIds = {R.string.wallpaper_kitkat, R.string.wallpaper_blur, R.string.wallpaper_multi_pictures, R.string.wallpaper_parallax};
    private static final int[] titleIds = {R.string.wallpaper_sys_grid, R.string.wallpaper_sys_list, R.string.pref_desktop_color_wallpaper_title, R.string.wallpaper_transparent};
    private static final int[] typeIds = {48, 49, 50, 54};

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wallpaper);
        // Must run before the adapter lays out cells, because getView scales its sizes by
        // ScreenMetrics.density, which stays 0 until init is called.
        ScreenMetrics.init(this);
        GridView gridview = (GridView) findViewById(R.id.kk_wallpaper_grid);
        gridview.setAdapter(new WallpaperGridAdapter(this));
        gridview.setOnItemClickListener(new WallpaperItemClickListener(this));
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds one WallpaperItem per index: index 2, for example, takes drawableIds[2], titleIds[2]
     * and typeIds[2]. A shorter titleIds or typeIds would throw ArrayIndexOutOfBoundsException.
     */
    public static List<WallpaperItem> createWallpaperItems() {
        List<WallpaperItem> arraylist = new ArrayList();
        for (int i = 0; i < drawableIds.length; i++) {
            WallpaperItem wallpaperitem = new WallpaperItem();
            wallpaperitem.previewResId = drawableIds[i];
            wallpaperitem.titleResId = titleIds[i];
            wallpaperitem.type = typeIds[i];
            arraylist.add(wallpaperitem);
        }
        return arraylist;
    }
}
