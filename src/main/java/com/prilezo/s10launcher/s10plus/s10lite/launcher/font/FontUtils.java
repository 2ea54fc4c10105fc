package com.prilezo.s10launcher.s10plus.s10lite.launcher.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Map;

/**
 * Font helpers: a font's typeface and its style.
 */
public final class FontUtils {
    private FontUtils() {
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

    /** The Typeface style of a variant such as "bold" or "bolditalic"; anything else is normal. */
    public static int getStyle(String variant) {
        String v = variant == null ? "" : variant.toLowerCase();
        boolean bold = v.contains("bold");
        boolean italic = v.contains("italic");
        return bold && italic ? Typeface.BOLD_ITALIC : bold ? Typeface.BOLD : italic ? Typeface.ITALIC : Typeface.NORMAL;
    }
}
