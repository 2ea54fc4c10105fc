package com.prilezo.s10launcher.s10plus.s10lite.launcher;

/** What the all-apps host shows. */
public enum LauncherState {
    Applications
}
