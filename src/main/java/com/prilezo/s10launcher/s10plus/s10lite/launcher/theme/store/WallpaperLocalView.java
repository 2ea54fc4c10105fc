/*
 * Shows the local wallpaper tab: a grid of wallpapers saved in the download cache, plus wallpapers
 * pulled from installed theme packages. onInit must run first. It registers installReceiver,
 * starts LocalViewLoadTask on a new thread, which fills wallpapers through collectThemes and
 * saveWallpaper, and builds the grid from ThemeDownloader's file names. The click, long-click and
 * delete helpers reach back into activity, fileNames and adapter directly, and reset unregisters
 * the receiver unless onWallpapersReloaded already cleared it.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.GridView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.model.ThemeItem;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.util.ThemeDownloader;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.StreamUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class WallpaperLocalView extends TabView {

    // 已安装的主题列表
    List<ThemeItem> wallpapers;

    // 主题安装完成的Receiver
    BroadcastReceiver installReceiver = new LocalWallpaperReceiver(this);

    // 点击缩略图的监听器
    private AdapterView.OnItemClickListener itemClickListener = new LocalItemClickListener(this);

    // 长按删除缩略图的监听器
    private AdapterView.OnItemLongClickListener itemLongClickListener = new LocalItemLongClickListener(this);

    /**
     * Cached wallpaper names as returned by ThemeDownloader.listFileNames. DeleteConfirmListener
     * replaces the whole list after each delete.
     */
    List<String> fileNames;

    /**
     * Every constructor casts its context, so this view must be created with an Activity. It is
     * used to start activities, register receivers and query packages.
     */
    Activity activity;

    public WallpaperLocalView(Context context) {
        super(context);
        activity = (Activity) context;
        initView();
    }

    public WallpaperLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        initView();
    }

    public WallpaperLocalView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        activity = (Activity) context;
        initView();
    }

    /**
     * 将匹配到的主题包加入列表，已在列表中的包名跳过
     */
    final void collectThemes(final PackageManager packageManager, final List<ResolveInfo> matchingActivities) {
        boolean contains;
        for (int i = 0; i < matchingActivities.size(); i++) {
            ResolveInfo resolveInfo = matchingActivities.get(i);
            contains = false;
            for (int j = 0; j < wallpapers.size(); j++) {
                if (TextUtils.equals(
                        wallpapers.get(j).packageName,
                        resolveInfo.activityInfo.packageName)) {
                    contains = true;
                    break;
                }
            }

            if (!contains) {
                ThemeItem themeItem = new ThemeItem();
                themeItem.name = resolveInfo.activityInfo.loadLabel(
                        packageManager).toString();
                themeItem.packageName = resolveInfo.activityInfo.packageName;
                // Each theme's target file sits under ThemeDownloader.cacheDir in "Cache/", named
                // by the theme's visible label. For example, the label "Ocean" gives cacheDir +
                // "Cache/Ocean.jpg".
                themeItem.filePath = ThemeDownloader.cacheDir + "Cache/"
                        + themeItem.name + ".jpg";
                wallpapers.add(themeItem);
            }
        }
    }

    /**
     * Copies a theme package's wallpaper drawable to wallpaper.filePath and reports whether it
     * did. It returns false when the package defines no "theme_wallpaper" string, when that string
     * names no drawable in the package, or on any exception such as a missing package or a write
     * failure.
     */
    boolean saveWallpaper(ThemeItem wallpaper) {
        InputStream is = null;
        OutputStream bis = null, bos = null;
        try {
            Context context = this.activity.createPackageContext(wallpaper.packageName,
                    Context.CONTEXT_IGNORE_SECURITY);
            Resources resources = context.getResources();

            // getIdentifier returns 0 when nothing matches, which the <= 0 checks treat as absent.
            // The string's value is itself a resource name, which is looked up a second time as a
            // drawable of the theme's own package.
            int wallpaperTagId = resources.getIdentifier("theme_wallpaper",
                    "string", wallpaper.packageName);
            if (wallpaperTagId <= 0) {
                return false;
            } else {
                String wallpaperTag = resources.getString(wallpaperTagId);
                int wallpaperResId = resources.getIdentifier(wallpaperTag,
                        "drawable", wallpaper.packageName);
                if (wallpaperResId <= 0) {
                    return false;
                } else {
                    is = resources.openRawResource(wallpaperResId);
                    bos = new FileOutputStream(new File(wallpaper.filePath));
                    // Bytes are copied one at a time: first while available() reports at least
                    // 1024 bytes left, then until read() returns -1 at the end of the stream.
                    bis = new BufferedOutputStream(bos);

                    // 复制文件
                    while (is.available() >= 1024) {
                        bis.write(is.read());
                    }
                    int b;
                    while ((b = is.read()) != -1) {
                        bis.write(b);
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // bis is closed before bos, so its buffered bytes are flushed into the file while the
            // underlying stream is still open.
            StreamUtils.closeQuietly(is);
            StreamUtils.closeQuietly(bis);
            StreamUtils.closeQuietly(bos);
        }
        return false;
    }

    private void initView() {
        LayoutInflater.from(activity).inflate(R.layout.play_wallpaper_online_view,
                this, true);
    }

    private GridView gridView;
    WallpaperLocalAdapter adapter;
    ColorDrawable placeholderDrawable;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is shared by the pager and by the cropper launched here. Both are started
        // from the hosting activity, whose results WallpaperTabActivity forwards to this view.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.getStringExtra("order") != null
                        && data.getStringExtra("order").equals("finish")) {
                    // A "finish" order from the pager ends the whole tab activity; otherwise a
                    // returned image URI is sent to the cropper.
                    this.activity.finish();
                } else {
                    if(data.getData() != null)
                    {
                        Intent gocrop = new Intent(this.activity, WallpaperCropperActivity.class);
                        gocrop.setData(data.getData());
                        this.activity.startActivityForResult(gocrop, 1);
                    }
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onInit(Bundle savedInstance) {
        super.onInit(savedInstance);

        // The receiver is registered before the loader thread starts, so a broadcast sent as soon
        // as the thread finishes cannot arrive unheard.
        this.activity.registerReceiver(installReceiver, new IntentFilter(
                "action_theme_install_update"));

        new Thread(new LocalViewLoadTask(this)).start();

        fileNames = ThemeDownloader.listFileNames();
        placeholderDrawable = new ColorDrawable(Color.parseColor("#55666666"));
        gridView = (GridView) this.findViewById(R.id.photo_grid);
        adapter = new WallpaperLocalAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
        gridView.setOnItemLongClickListener(itemLongClickListener);
    }

    /** The install receiver unregistered itself after the reload. */
    static void onWallpapersReloaded(WallpaperLocalView view) {
        // Clearing the field makes reset skip unregisterReceiver, which would throw for a receiver
        // that is no longer registered.
        view.installReceiver = null;
    }

    @Override
    protected final void reset() {
        super.reset();

        if (installReceiver != null) {
            this.activity.unregisterReceiver(installReceiver);
            installReceiver = null;
        }
    }

}
