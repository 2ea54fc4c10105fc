package com.prilezo.s10launcher.s10plus.s10lite.launcher;
// TEMP-I4A local stand-in until issue 5 is in main; never committed.
public enum LauncherState {
    Applications
}
