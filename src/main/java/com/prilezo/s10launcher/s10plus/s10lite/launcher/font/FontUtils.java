package com.prilezo.s10launcher.s10plus.s10lite.launcher.font;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.settings.LauncherSettings;
import com.prilezo.s10launcher.s10plus.s10lite.launcher.util.FontItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Font helpers: a font's typeface and its style, and the scan of the installed apps for the fonts
 * in their assets ("fonts/*.ttf" or ".otf"), which the font list offers after the built-in ones.
 */
public final class FontUtils {
    private static FontUtils instance;
    private static final Map<String, Typeface> labelFonts = new ConcurrentHashMap<>();
    private final List<FontItem> foundFonts = new ArrayList<>();
    private volatile boolean cancelled;

    private FontUtils() {
    }

    public static synchronized FontUtils getInstance() {
        if (instance == null) {
            instance = new FontUtils();
        }
        return instance;
    }

    /** The fonts that the last finished scan found. */
    public List<FontItem> getFoundFonts() {
        synchronized (foundFonts) {
            return new ArrayList<>(foundFonts);
        }
    }

    /**
     * Scans on a thread of its own. The handler gets a FontScanResult with arg1 1 for each app
     * looked at, 2 with the count found so far, and 3 when the scan is done; a cancelled scan ends
     * without 3 and keeps the fonts found before.
     */
    public void scan(Context context, final Handler handler) {
        cancelled = false;
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                scanApps(app, handler);
            }
        }, "FontScan").start();
    }

    public void cancel() {
        cancelled = true;
    }

    private void scanApps(Context context, Handler handler) {
        ArrayList<FontItem> fonts = new ArrayList<>();
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            if (cancelled) {
                return;
            }
            post(handler, 1, new FontScanResult(app.packageName, fonts.size(), false));
            try {
                String[] files = context.createPackageContext(app.packageName, 0).getAssets().list("fonts");
                for (int i = 0; files != null && i < files.length; i++) {
                    String file = files[i];
                    if (file.endsWith(".ttf") || file.endsWith(".otf")) {
                        FontItem font = new FontItem(file.substring(0, file.length() - 4), app.packageName + "/fonts/" + file);
                        font.source = app.packageName;
                        font.fileName = "fonts/" + file;
                        fonts.add(font);
                    }
                }
            } catch (Exception e) {
                // An app that has gone, or whose assets cannot be read, has no fonts to offer.
            }
            post(handler, 2, new FontScanResult(app.packageName, fonts.size(), false));
        }
        if (cancelled) {
            return;
        }
        synchronized (foundFonts) {
            foundFonts.clear();
            foundFonts.addAll(fonts);
        }
        post(handler, 3, new FontScanResult(null, fonts.size(), !fonts.isEmpty()));
    }

    private static void post(Handler handler, int what, FontScanResult result) {
        Message msg = handler.obtainMessage();
        msg.arg1 = what;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    /**
     * Loads a font file (path), a file in another app's assets (source, fileName) or a system
     * family, keeping each typeface in the cache; null when the font cannot be loaded.
     */
    public static Typeface loadTypeface(Context context, String family, String variant, String path, String source,
            String fileName, Map<String, Typeface> cache) {
        String key = path != null ? path : source != null ? source + "/" + fileName : family + "/" + variant;
        Typeface typeface = cache.get(key);
        if (typeface != null) {
            return typeface;
        }
        try {
            if (path != null) {
                typeface = Typeface.createFromFile(path);
            } else if (source != null) {
                typeface = Typeface.createFromAsset(context.createPackageContext(source, 0).getAssets(), fileName);
            } else {
                typeface = Typeface.create(family, getStyle(variant));
            }
        } catch (Exception e) {
            return null;
        }
        cache.put(key, typeface);
        return typeface;
    }

    /**
     * The typeface of the icon labels: the theme's font setting, a system family or a scanned
     * "package/fonts/file", loaded as the font list loads it; null (the default font) when unset.
     */
    public static Typeface getLabelTypeface(Context context) {
        String font = LauncherSettings.getPrefString(context, "pref_theme_select_font");
        if (font.isEmpty()) {
            return null;
        }
        int file = font.indexOf("/fonts/");
        return file < 0 ? loadTypeface(context, font, null, null, null, null, labelFonts)
                : loadTypeface(context, null, null, null, font.substring(0, file), font.substring(file + 1), labelFonts);
    }

    /** The Typeface style of a variant such as "bold" or "bolditalic"; anything else is normal. */
    public static int getStyle(String variant) {
        String v = variant == null ? "" : variant.toLowerCase();
        boolean bold = v.contains("bold");
        boolean italic = v.contains("italic");
        return bold && italic ? Typeface.BOLD_ITALIC : bold ? Typeface.BOLD : italic ? Typeface.ITALIC : Typeface.NORMAL;
    }
}
