package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

/**
 * A font that the launcher can use: its name, and where its typeface comes from: a font file
 * (path), a file in another app's assets (source is that app's package), or a system family.
 */
public class FontItem {
    public String name;
    public String family;
    public String variant;
    public String path;
    public String source;
    public String fileName;

    public FontItem(String name, String family) {
        this.name = name;
        this.family = family;
    }
}
