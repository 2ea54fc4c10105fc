/*
 * Holds one wallpaper choice's type code and its preview and title resource ids.
 */
package com.prilezo.s10launcher.s10plus.s10lite.wallpaper;

public final class WallpaperItem {
    public int type;
    public int previewResId;
    public int titleResId;
}
