/*
 * Pairs a loaded typeface with the style to apply to it. FontLoadTask stores one per font item,
 * with a null typeface when loading failed.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.graphics.Typeface;

final class FontEntry {
    Typeface typeface;
    int style;
    final FontListPreference preference;

    public FontEntry(final FontListPreference shortCutPreference, Typeface typeface, int style) {
        preference = shortCutPreference;

        this.typeface = typeface;
        this.style = style;
    }

}
