/*
 * Adapter for the wallpaper chooser grid. The item count and images come from
 * LauncherLiveWallpaper.gridDrawableIds and the titles from gridTitleIds at the same position.
 * Cell and icon sizes are dp values multiplied by ScreenMetrics.density.
 */
package com.prilezo.s10launcher.s10plus.s10lite.wallpaper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

public final class WallpaperGridAdapter extends BaseAdapter {
    final LauncherLiveWallpaper wallpaper;

    public WallpaperGridAdapter(LauncherLiveWallpaper launcherlivewallpaper) {
        super();
        wallpaper = launcherlivewallpaper;
    }

    /**
     * gridDrawableIds has one entry, so the grid shows one cell.
     */
    public final int getCount() {
        return LauncherLiveWallpaper.gridDrawableIds.length;
    }

    public final Object getItem(int i) {
        return Integer.valueOf(LauncherLiveWallpaper.gridDrawableIds[i]);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int position, View view, ViewGroup viewgroup) {
        // Image and title are set only when a view is first inflated; a recycled view is returned
        // without being rebound to the new position.
        if (view == null) {
            view = View.inflate(wallpaper, R.layout.wallpaper_item, null);
            // A 130 by 105 dp cell: at density 2.0 it becomes 260 by 210 pixels, with the cast
            // truncating any fraction.
            view.setLayoutParams(new AbsListView.LayoutParams((int) (130F * ScreenMetrics.density), (int) (105F * ScreenMetrics.density)));
            ImageView imageview = (ImageView) view.findViewById(R.id.kk_wallpaper_icon);
            // A 90 dp square icon, for example 270 pixels at density 3.0.
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams((int) (ScreenMetrics.density * 90F), (int) (ScreenMetrics.density * 90F));
            imageview.setLayoutParams(layoutparams);
            imageview.setImageResource(LauncherLiveWallpaper.gridDrawableIds[position]);
            ((TextView) view.findViewById(R.id.kk_wallpaper_name)).setText(LauncherLiveWallpaper.gridTitleIds[position]);
        }
        return view;
    }
}
