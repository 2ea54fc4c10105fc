package com.prilezo.s10launcher.s10plus.s10lite.launcher;

/** The grid sizes of the desktop, the dock and the drawer, and the icon size, as the settings give them. */
public class LauncherGridConfig {
    public int numRows;
    public int numColumns;
    public int numHotseatIcons;
    public int iconSizePx;
    public int allAppsColumns;
    public int drawerPortraitRows;
    public int drawerPortraitColumns;
    public int drawerLandscapeRows;
    public int drawerLandscapeColumns;
    public int folderMaxRows;
    public int folderMaxColumns;
    public boolean drawerStyleEnabled;
    public int drawerStyle;
    public int gridDrawerStyle;
}
