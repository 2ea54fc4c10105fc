package com.prilezo.s10launcher.s10plus.s10lite.launcher;

/** The grid profile of this device: its config and the dock screen. */
public class LauncherGridProfile {
    private final LauncherGridConfig config;
    public long mHotseatScreenId;

    public LauncherGridProfile(LauncherGridConfig config) {
        this.config = config;
    }

    public LauncherGridConfig getConfig() {
        return config;
    }
}
