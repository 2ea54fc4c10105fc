/*
 * Feeds the local wallpaper grid from the view's fileNames list, with one extra leading cell for
 * the picker. So each position after 0 maps to fileNames index position minus one.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.util.ThemeDownloader;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.BitmapUtils;

/**
 * The local wallpapers: cell 0 (id 0) opens a wallpaper picker, each other cell shows a
 * wallpaper's preview and is tagged with its name.
 */
final class WallpaperLocalAdapter extends BaseAdapter {
    final WallpaperLocalView view;

    WallpaperLocalAdapter(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public final int getCount() {
        // For example, three names give four cells, and position 2 shows fileNames.get(1).
        return view.fileNames.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        return position == 0 ? null : view.fileNames.get(position - 1);
    }

    @Override
    public final long getItemId(int position) {
        // The id equals the position, so the picker cell always has id 0.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView
                : LayoutInflater.from(view.activity).inflate(R.layout.play_wallpaper_item, parent, false);
        ImageView image = (ImageView) cell.findViewById(R.id.wallpaperitem);
        if (position == 0) {
            image.setImageResource(R.drawable.ic_images);
            // A recycled cell may still carry an earlier name, so its tag has to be cleared to
            // null here.
            cell.setTag(null);
            return cell;
        }
        String name = view.fileNames.get(position - 1);
        // The preview is decoded on the calling thread each time a cell is bound. When it is
        // missing, the placeholder is set so that a recycled cell never keeps another wallpaper's
        // image.
        Bitmap preview = BitmapUtils.loadBitmap(ThemeDownloader.cacheDir + "preview/" + name + ".png");
        if (preview != null) {
            image.setImageBitmap(preview);
        } else {
            image.setImageDrawable(view.placeholderDrawable);
        }
        cell.setTag(name);
        return cell;
    }
}
