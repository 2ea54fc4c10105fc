package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.model;

import java.io.Serializable;

/**
 * An online wallpaper: its image at url, downloaded to path (a file of the local wallpaper list).
 */
public class WallpaperData implements Serializable {
    private static final long serialVersionUID = 1L;
    public String name;
    public String url;
    public String path;
    public String preview;
    public boolean loaded;
    public int progress;
}
