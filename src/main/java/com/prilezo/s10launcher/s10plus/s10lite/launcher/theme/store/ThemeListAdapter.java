/*
 * Adapter for the theme grid, binding each ThemeItem to a row with its name, preview image and
 * applied marker. Preview sources are tried in layers, each later one that applies overwriting the
 * image set before it. The first layer is a drawable inside the theme package or, failing that,
 * the app's icon on a random placeholder color. After that comes a preview file on disk, else a
 * remote preview URL or a built-in drawable loaded by ImageLoader. Decoded bitmaps are kept in
 * bitmapCache, and release() empties the theme list once the adapter is done.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.model.ThemeItem;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.BitmapUtils;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ThemeListAdapter extends BaseAdapter {

    /**
     * Drawable names tried in this order when a theme package gives no usable theme_preview1
     * string.
     */
    public static final String[] PREVIEW_NAMES = {"theme_preview1", "theme_preview", "preview", "preview1", "themepreview"};
    /**
     * Picked at random as the backdrop behind app icons; getView's index (int)(Math.random() * 4)
     * stays within 0..3, for example 0.99 gives 3.
     */
    private final String[] PLACEHOLDER_COLORS = {"#74cdff", "#eaf48d", "#fec44b", "#eaa3ff"};
    private boolean onlineMode = false;
    private Context context;
    private List<ThemeItem> themes;
    protected LayoutInflater inflater;
    private PackageManager packageManager;
    /**
     * Keyed by preview file path or by package name; each value is a one-element array, so an
     * entry can exist before its bitmap is decoded.
     */
    private HashMap<String, Bitmap[]> bitmapCache;
    /**
     * Packages whose cached bitmap is their app icon rather than a theme preview, so cache hits
     * still get the icon styling.
     */
    private ArrayList<String> loadedPackages;
    /**
     * Set only when ThemeTabActivity.useSmallPreview is true at construction; getView reads it
     * only under that flag, so the flag must not change in between.
     */
    private Resources resources;

    public ThemeListAdapter(Context context, List<ThemeItem> themes) {
        this.context = context;
        if (ThemeTabActivity.useSmallPreview)
            resources = this.context.getResources();
        bitmapCache = new HashMap();
        loadedPackages = new ArrayList();
        // The list is kept by reference, so release() clears the caller's list and its items too.
        this.themes = themes;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        packageManager = this.context.getPackageManager();
    }

    /**
     * Decodes the preview file through BitmapUtils.decodeSampledBitmap with a 360 by 640 target
     * and caches it. A failed decode deletes the file and leaves the slot empty, so a later call
     * tries again.
     */
    private Bitmap loadThemeBitmap(int position, String imgPath) {
        // Kept under the file's path: the package's own preview or icon is kept under its name.
        Bitmap[] cachedBitmapArray = bitmapCache.get(imgPath);
        if (cachedBitmapArray == null) {
            cachedBitmapArray = new Bitmap[1];
            bitmapCache.put(imgPath, cachedBitmapArray);
        }
        if (cachedBitmapArray[0] == null) {
            cachedBitmapArray[0] = BitmapUtils.decodeSampledBitmap(imgPath, 360, 640);
            if (cachedBitmapArray[0] == null)
                try {
                    new File(imgPath).delete();
                } catch (Exception ex) {
                    //Ignore
                }
        }
        return cachedBitmapArray[0];
    }

    /**
     * Returns the preview bitmap for a package, decoding it once and caching it under the package
     * name; returns null when the adapter was released or no preview drawable is found.
     */
    private Bitmap loadPackageBitmap(String packageName) {
        Bitmap bitmap = null;
        Bitmap[] cachedBitmapArray = bitmapCache.get(packageName);
        Context pkgContext = null;
        if (cachedBitmapArray == null || cachedBitmapArray[0] == null) {
            if (themes == null)
                return bitmap;
            try {
                // If the package is not installed, this falls back to the adapter's own context,
                // so the lookups below search the app's own resources.
                pkgContext = this.context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException ex) {
                pkgContext = context;
            }
            if (pkgContext == null)
                return bitmap;
            // A fresh slot replaces any entry whose bitmap was null.
            cachedBitmapArray = new Bitmap[1];
            bitmapCache.put(packageName, cachedBitmapArray);
        }
        if (cachedBitmapArray[0] == null) {
            Resources pkgResources = pkgContext.getResources();
            int drawableId = 0;

            // Built-in themes map to fixed drawable names in the app's own package instead of
            // searching the theme package.
            if (packageName.equals("native"))
                drawableId = pkgResources.getIdentifier("theme_preview_native", "drawable", this.context.getPackageName());
            else if (packageName.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.androidL"))
                drawableId = pkgResources.getIdentifier("theme_preview_android_l", "drawable", this.context.getPackageName());
            else if (packageName.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.androidN_1"))
                drawableId = pkgResources.getIdentifier("theme_preview_android_n_1", "drawable", this.context.getPackageName());
            else if (packageName.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.android.S"))
                drawableId = pkgResources.getIdentifier("theme_preview_s9", "drawable", this.context.getPackageName());
            else if (packageName.equals("com.prilezo.s10launcher.s10plus.s10lite.launcher.android.S.unity"))
                drawableId = pkgResources.getIdentifier("theme_preview_s9_unity", "drawable", this.context.getPackageName());
            else {
                Resources themeResources = pkgContext.getResources();
                // A theme may name its preview through a string resource theme_preview1 whose
                // value is the drawable name.
                int previewNameId = themeResources.getIdentifier("theme_preview1", "string", pkgContext.getPackageName());
                if (previewNameId > 0) {
                    String previewName = themeResources.getString(previewNameId);
                    drawableId = themeResources.getIdentifier(previewName, "drawable", pkgContext.getPackageName());
                }

                if (drawableId == 0) {
                    // Example: a package without that string but with a drawable called preview
                    // tries theme_preview1 and theme_preview, then stops at preview.
                    for (int index = 0; index < PREVIEW_NAMES.length; index++) {
                        drawableId = themeResources.getIdentifier(PREVIEW_NAMES[index], "drawable", pkgContext.getPackageName());
                        if (drawableId > 0)
                            break;
                    }
                }
            }
            // No drawable found: returns null and keeps the empty slot, so later calls search
            // again.
            if (drawableId == 0)
                return cachedBitmapArray[0];

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image bounds, so computeSampleSize can pick a
            // downscale factor before the full decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(pkgResources, drawableId, options);
            options.inSampleSize = BitmapUtils.computeSampleSize(options);
            options.inJustDecodeBounds = false;
            cachedBitmapArray[0] = BitmapFactory.decodeResource(pkgResources, drawableId, options);
        }
        bitmap = cachedBitmapArray[0];
        return bitmap;
    }

    /**
     * Only rows inflated after this call use the online layout; recycled rows keep the layout they
     * were created with.
     */
    public final void enableOnlineMode() {
        onlineMode = true;
    }

    /**
     * Blanks every item's fields and empties the list in place, then drops it; afterwards getCount
     * returns 0 and loadPackageBitmap returns null on any cache miss.
     */
    public final void release() {
        context = null;
        inflater = null;
        for (ThemeItem item : themes) {
            item.name = null;
            item.packageName = null;
            item.previewPath = null;
            item.applied = false;
            item.position = 0;
        }
        themes.clear();
        themes = null;
    }

    @Override
    public final int getCount() {
        int count = 0;
        if (themes != null)
            count = themes.size();
        return count;
    }

    @Override
    public final Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View currentView = null;
        // New rows take their layout from onlineMode and, with small previews, a shrunken image
        // area; recycled rows are reused as they are.
        if (convertView == null) {
            if (onlineMode) {
                currentView = inflater.inflate(R.layout.theme_list_themeonline_item, parent, false);

                if (ThemeTabActivity.useSmallPreview) {
                    FrameLayout imageZone = (FrameLayout) currentView.findViewById(R.id.image_zone);
                    ViewGroup.LayoutParams layoutParams = imageZone.getLayoutParams();
                    layoutParams.width = resources.getDimensionPixelSize(R.dimen.theme_list_themeonline_img_widget_small);
                    layoutParams.height = resources.getDimensionPixelSize(R.dimen.theme_list_themeonline_img_height_small);
                    imageZone.setLayoutParams(layoutParams);
                }
            } else {
                currentView = inflater.inflate(R.layout.theme_list_item, parent, false);

                if (ThemeTabActivity.useSmallPreview) {
                    FrameLayout imageZone = (FrameLayout) currentView.findViewById(R.id.image_zone);
                    ViewGroup.LayoutParams layoutParams = imageZone.getLayoutParams();
                    layoutParams.width = resources.getDimensionPixelSize(R.dimen.theme_list_img_widget_small);
                    layoutParams.height = resources.getDimensionPixelSize(R.dimen.theme_list_img_height_small);
                    imageZone.setLayoutParams(layoutParams);
                }
            }
        } else {

            currentView = convertView;
        }
        ThemeItem item = themes.get(position);
        TextView themeName = (TextView) currentView.findViewById(R.id.theme_name);
        ImageView imagePreview = (ImageView) currentView.findViewById(R.id.image_view);
        ImageView applyIcon = (ImageView) currentView.findViewById(R.id.apply_icon);
        try {
            // A recycled row may still carry a placeholder color from its previous item.
            if (imagePreview.getBackground() != null) {
                imagePreview.setBackgroundDrawable(null);
            }
            if (!item.online) {
                Bitmap packageBitmap = loadPackageBitmap(item.packageName);
                if (packageBitmap != null) {
                    // The cached bitmap is an app icon stored by the fallback below, so it gets
                    // the same centered, colored styling again, with a new random color each time.
                    if (loadedPackages.contains(item.packageName)) {
                        imagePreview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        imagePreview.setBackgroundColor(Color.parseColor(PLACEHOLDER_COLORS[(int) (Math.random() * 4)]));
                    }
                    imagePreview.setImageBitmap(packageBitmap);
                } else if (packageManager != null) {
                    try {
                        // Fallback when the theme package has no preview drawable: show the
                        // package's app icon.
                        ApplicationInfo applicationInfo = packageManager.getPackageInfo(item.packageName, 0).applicationInfo;
                        if (applicationInfo != null) {
                            Drawable appDrawable = applicationInfo.loadIcon(packageManager);
                            if (appDrawable != null) {
                                imagePreview.setBackgroundColor(Color.parseColor(PLACEHOLDER_COLORS[(int) (Math.random() * 4)]));
                                imagePreview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                imagePreview.setImageDrawable(appDrawable);
                                // Only bitmap icons can be cached; other drawable types are
                                // fetched again on every bind.
                                if (appDrawable instanceof BitmapDrawable) {
                                    bitmapCache.put(item.packageName, new Bitmap[]{((BitmapDrawable) appDrawable).getBitmap()});
                                    loadedPackages.add(item.packageName);
                                }
                            } else
                                imagePreview.setImageResource(R.color.default_list_background_color);
                        }
                    } catch (PackageManager.NameNotFoundException ex) {
                        ex.printStackTrace();
                        imagePreview.setImageResource(R.color.default_list_background_color);
                    }
                } else
                    imagePreview.setImageResource(R.color.default_list_background_color);
            }
            // A preview file on disk replaces any image set above; a file that fails to decode is
            // deleted, so it is not tried again.
            if (FileUtils.exists(item.previewPath) && !item.online) {
                try {
                    Bitmap themeBitmap = loadThemeBitmap(position, item.previewPath);
                    if (themeBitmap == null) {
                        imagePreview.setImageResource(R.color.default_list_background_color);
                        FileUtils.delete(item.previewPath);
                    } else
                        imagePreview.setImageDrawable(new BitmapDrawable(themeBitmap));
                } catch (OutOfMemoryError ex) {
                    // On running out of memory, the row shows the placeholder color instead of
                    // failing.
                    System.gc();
                    imagePreview.setImageResource(R.color.default_list_background_color);
                }
            } else if (item.previewUrl != null)
                ImageLoader.with(context).load(item.previewUrl).placeholder(R.color.default_list_background_color).into(imagePreview);
            else {
                // Built-in themes load their bundled preview through ImageLoader; any other
                // package keeps whatever image was set above.
                int resId;
                // A null packageName makes this switch throw, and the outer catch turns that into
                // the placeholder color.
                switch (item.packageName) {
                    case "native":
                        resId = context.getResources().getIdentifier("theme_preview_native", "drawable", context.getPackageName());
                        ImageLoader.with(context).loadResource(resId).placeholder(R.color.default_list_background_color).into(imagePreview);
                        break;

                    case "com.prilezo.s10launcher.s10plus.s10lite.launcher.androidL":
                        resId = context.getResources().getIdentifier("theme_preview_android_l", "drawable", context.getPackageName());
                        ImageLoader.with(context).loadResource(resId).placeholder(R.color.default_list_background_color).into(imagePreview);
                        break;

                    case "com.prilezo.s10launcher.s10plus.s10lite.launcher.androidN_1":
                        resId = context.getResources().getIdentifier("theme_preview_android_n_1", "drawable", context.getPackageName());
                        ImageLoader.with(context).loadResource(resId).placeholder(R.color.default_list_background_color).into(imagePreview);
                        break;

                    case "com.prilezo.s10launcher.s10plus.s10lite.launcher.android.S":
                        resId = context.getResources().getIdentifier("theme_preview_s9", "drawable", context.getPackageName());
                        ImageLoader.with(context).loadResource(resId).placeholder(R.color.default_list_background_color).into(imagePreview);
                        break;

                    case "com.prilezo.s10launcher.s10plus.s10lite.launcher.android.S.unity":
                        resId = context.getResources().getIdentifier("theme_preview_s9_unity", "drawable", context.getPackageName());
                        ImageLoader.with(context).loadResource(resId).placeholder(R.color.default_list_background_color).into(imagePreview);
                        break;

                    default:
                        break;
                }
            }
        } catch (OutOfMemoryError ex) {
            // An error while binding leaves the row with the placeholder color, but the name, tag
            // and applied marker below are still set.
            System.gc();
            imagePreview.setImageResource(R.color.default_list_background_color);
        } catch (Exception ex2) {
            imagePreview.setImageResource(R.color.default_list_background_color);
        }

        themeName.setText(item.name);
        currentView.setTag(item.packageName);
        // Both branches set visibility because recycled rows may still show the marker from a
        // previous item.
        if (item.applied) {
            applyIcon.setVisibility(View.VISIBLE);
            applyIcon.setImageResource(R.drawable.theme_apply_icon);
        } else {
            applyIcon.setVisibility(View.GONE);
        }
        return currentView;
    }
}
