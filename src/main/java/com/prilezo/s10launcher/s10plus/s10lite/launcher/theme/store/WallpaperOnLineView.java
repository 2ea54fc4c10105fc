/*
 * Shows the online wallpaper tab, a grid built from the wallpaper list JSON that ThemeDownloader
 * loads. onInit finds the grid and makes this view its click listener. The first onShow loads the
 * list and creates the adapter over it, and later refresh calls reload the same list and notify
 * that adapter. A tap opens WallpaperViewPagerActivity on the tapped item.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.model.WallpaperData;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.util.ThemeDownloader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WallpaperOnLineView extends TabView implements AdapterView.OnItemClickListener {
    private Context context;

    public WallpaperOnLineView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public WallpaperOnLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public WallpaperOnLineView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.play_wallpaper_online_view,
                this, true);
    }

    /**
     * True until the first onShow builds the adapter. reset also clears it, so a later onShow does
     * not rebuild.
     */
    private boolean needsReload = true;
    private WallpaperAdapter adapter;
    private GridView gridView;

    private List<WallpaperData> wallpapers;

    /**
     * Leaves an empty list when no JSON is available. Otherwise the list, which the adapter holds,
     * is filled in place with the parsed one.
     */
    private void loadWallpapers() {
        if (wallpapers != null) {
            wallpapers.clear();
        } else {
            wallpapers = new ArrayList<WallpaperData>();
        }

        String wallpaperListJson = ThemeDownloader.loadWallpaperListJson(context);
        if (wallpaperListJson != null && wallpaperListJson.length() != 0) {
            wallpapers.addAll(ThemeDownloader.parseWallpapers(wallpaperListJson));
        }
    }

    @Override
    public final void onShow() {
        super.onShow();

        // Only the first show after creation loads the list, since nothing in this class sets
        // needsReload back to true. Later updates arrive through refresh.
        if (needsReload) {
            // 加载壁纸列表
            loadWallpapers();
            // 重新创建列表的适配器
            if (adapter != null) {
                adapter.clear();
            }
            adapter = new WallpaperAdapter(context, wallpapers);
            gridView.setAdapter(adapter);
            needsReload = false;
        }
    }

    @Override
    public final void onInit(Bundle savedInstance) {
        super.onInit(savedInstance);
        gridView = (GridView) this.findViewById(R.id.photo_grid);
        gridView.setOnItemClickListener(this);
    }

    /**
     * forceDownload is not consulted; the list is reloaded from whatever JSON ThemeDownloader
     * returns at this moment.
     */
    @Override
    public final void refresh(boolean forceDownload) {
        loadWallpapers();
        // adapter is null until the first onShow, so a refresh before that only fills the list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void reset() {
        super.reset();

        needsReload = false;
        wallpapers.clear();
        adapter.clear();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent toView = new Intent(this.getContext(),
                WallpaperViewPagerActivity.class);
        // The tapped view's tag must be a Serializable WallpaperData. The pager reads it back as
        // "wallpaper_data" and, when present, shows it instead of local files.
        toView.putExtra("wallpaper_data", (Serializable) view.getTag());
        ((Activity) this.getContext()).startActivityForResult(toView, 1);
    }
}
