package com.prilezo.s10launcher.s10plus.s10lite.launcher.font;

/** A step of the font scan: the app looked at, the fonts found so far, and whether any were found. */
public class FontScanResult {
    public final String packageName;
    public final int count;
    public final boolean fontsFound;

    public FontScanResult(String packageName, int count, boolean fontsFound) {
        this.packageName = packageName;
        this.count = count;
        this.fontsFound = fontsFound;
    }
}
