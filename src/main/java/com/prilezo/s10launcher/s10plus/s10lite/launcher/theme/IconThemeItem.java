/*
 * Holds one icon pack entry for the picker dialog: its icon, display label and package name. The
 * package name is used by IconThemePicker to drop duplicate packs, and the icon can be cleared by
 * IconThemeAdapter once its bitmap is found recycled.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme;

import android.graphics.drawable.Drawable;

public final class IconThemeItem {
         final IconThemePicker owner;
    private Drawable drawable;
    private String label;
    String packageName;
    
    public IconThemeItem(IconThemePicker picker, Drawable drawable, String label, String packageName) {
    	owner = picker;
        this.drawable = drawable;
        this.label = label;
        this.packageName = packageName;
    }

    public final Drawable getDrawable() {
        return drawable;
    }

    /**
     * After this call getDrawable returns null for the rest of the item's life.
     */
    public final void clearDrawable() {
        drawable = null;
    }

    public final String getLabel() {
        return label;
    }

    public final String getPackageName() {
        return packageName;
    }
}
