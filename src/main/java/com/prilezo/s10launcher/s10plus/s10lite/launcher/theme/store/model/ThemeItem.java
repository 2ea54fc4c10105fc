package com.prilezo.s10launcher.s10plus.s10lite.launcher.theme.store.model;

/**
 * One theme of the store: a built-in theme, an installed theme pack or an online theme (listed by
 * the server; once downloaded it is a folder under dir).
 */
public class ThemeItem {
    public String packageName;
    public String name;
    public String dir;
    public String apkUrl;
    /** The copy of a theme pack's wallpaper in the local wallpaper cache. */
    public String filePath;
    public String previewPath;
    public String previewUrl;
    public int hotTag;
    public int position;
    public boolean online;
    public boolean remote;
    public boolean applied;
    public long modified;
}
