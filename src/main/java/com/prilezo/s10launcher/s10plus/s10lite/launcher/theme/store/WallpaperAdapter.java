/*
 * Grid adapter for wallpaper thumbnails that sizes every cell from the screen width and a column
 * count taken from resources. getView first tries a URL-keyed memory cache, then a local file that
 * ThemeDownloader reports as cached, and otherwise starts a ThumbnailLoadTask. That task is kept
 * in the ImageView's tag, so a later bind of the same recycled view can cancel it.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.model.WallpaperData;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.util.ThemeDownloader;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.config.ThemeConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public final class WallpaperAdapter extends BaseAdapter {
    /**
     * 主题预览图名称列表.
     */
    public static final String[] previewNames = {
        "theme_preview1", 
        "theme_preview", 
        "preview", 
        "preview1",
        "themepreview"
    };
    /**
     * 壁纸列表
     */
    private List<WallpaperData> items;
    
    /**
     * 壁纸宽度
     */
    private int itemWidth;
    
    /**
     * 壁纸高度
     */
    private int itemHeight;

    /**
     * 当前上下文．
     */
    Context context;

    /**
     * 列总数
     */
    private int columns;

    /**
     * 加载器
     */
    protected LayoutInflater inflater;

    /**
     * 位图缓存
     */
    private HashMap<String, Bitmap> bitmapCache;

    /**
     * 构造函数
     * 
     * @param context 当前上下文
     * @param items 壁纸数据
     */
    public WallpaperAdapter(Context context, List<WallpaperData> items) {
        this.context = context;
        // Only bitmaps that loadBitmap decodes from local files go into this cache;
        // ThumbnailLoadTask results are shown but never stored here.
        this.bitmapCache = new HashMap<String, Bitmap>();
        this.items = items;
        this.columns = this.context.getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        // The width leaves a gap of 10, scaled by density, around and between the columns.
        // Example: with screenWidth 1080, density 3 and 3 columns, (1080 - 10*4*3)/3 = 320 px
        // wide, and the height is 320*0.8 = 256 px. The int cast drops any fraction.
        this.itemWidth = (int) ((ThemeConfig.screenWidth - 10 * (columns + 1) * ThemeConfig.density) / columns);
        this.itemHeight = (int) (itemWidth * 0.8f);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 载入位图
     * @param position 位图位置．
     * @param path 位图路径；
     * @return 位图
     */
    private Bitmap loadBitmap(int position, String path) {
        // The cache is looked up and filled by the item's url while decoding uses the given path,
        // so items that share a URL share one bitmap.
        String url = items.get(position).url;
        Bitmap bitmap = bitmapCache.get(url);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path);
            // A file that fails to decode is deleted and null is returned without caching, so the
            // next bind of that item tries again. A failing delete is ignored.
            if (bitmap == null) {
                // 无法解码的文件直接删除
                try {
                    File file = new File(path);
                    file.delete();
                } catch (Exception e) {
                }
            } else {
                bitmapCache.put(url, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * 清空壁纸数据，释放内存．
     */
    public final void clear() {
        // items is the list handed to the constructor, so the caller's list is emptied too, and
        // each item is reset first. Afterwards only getCount stays usable, because getItem and
        // getView read items; the bitmap cache is left as it is.
        inflater = null;
        for (WallpaperData item : items) {
            item.name = null;
            item.url = null;
            item.path = null;
            item.preview = null;
            item.loaded = true;
            item.progress = 0;
        }
        items.clear();
        items = null;
    }

    /**
     * 获取壁纸总数．
     * @return 壁纸总数
     */
    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * 获取指定位置壁纸数据．
     * @param position 壁纸位置
     * @return 壁纸数据
     */
    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * 获取项ID
     * @param position 项位置
     * @return 项ID
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * 获取项视图
     * @param position 项位置
     * @param convertView 项视图
     * @param parent 父视图
     * @return 项视图
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // The height is set only when a row is inflated; recycled rows already carry it.
            v = inflater.inflate(R.layout.play_wallpaper_item, parent, false);
            v.getLayoutParams().height = this.itemHeight;
        }
        WallpaperData data = items.get(position);
        ImageView imageView = (ImageView) v.findViewById(R.id.wallpaperitem);
        try {
            Bitmap bitmap = bitmapCache.get(data.url);
            // A recycled view may still hold a task for an earlier position. It is cancelled and
            // detached so its late result cannot land on this view, cached bitmap or not.
            ThumbnailLoadTask task = (ThumbnailLoadTask) imageView.getTag();
            if (task != null) {
                task.cancel(true);
                task.setTarget(null);
                // The placeholder shows at once. If a cached bitmap exists, it is set over the
                // placeholder below.
                imageView.setImageResource(R.drawable.ic_images);
            }
            if (bitmap == null) {
                // A local file comes second: loadBitmap decodes it and fills the cache, so later
                // binds take the memory path.
                if (ThemeDownloader.isCached(data.path)) {
                    try {
                        bitmap = loadBitmap(position, data.path);
                        if (bitmap == null) {
                            imageView.setImageResource(R.drawable.ic_images);
                        } else {
                            imageView.setImageBitmap(bitmap);
                        }
                    } catch (OutOfMemoryError e) {
                        // On out-of-memory a GC is requested and the placeholder goes on the
                        // background, leaving the image source unchanged.
                        System.gc();
                        imageView.setBackgroundResource(R.drawable.ic_images);
                    }
                } else {
                    if (data.url != null) {
                        imageView.setImageResource(R.drawable.ic_images);
                        // A new task is made for each bind. Storing it in the tag lets the next
                        // getView on this ImageView cancel it.
                        task = new ThumbnailLoadTask(this);
                        task.setTarget(imageView);
                        task.execute(data.url);
                        imageView.setTag(task);
                    } else {
                        imageView.setBackgroundResource(R.drawable.ic_images);
                    }
                }
            } else {
                imageView.setImageBitmap(bitmap);
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            imageView.setBackgroundResource(R.drawable.ic_images);
        } catch (Exception e) {
            imageView.setBackgroundResource(R.drawable.ic_images);
        }
        // The row view carries its WallpaperData, so code holding the row can get the item back
        // without its position.
        v.setTag(data);
        return v;
    }
}
