package com.prilezo.s10launcher.s10plus.s10lite.launcher;

/** Where the edited item is shown. */
public enum EditSource {
    WORKSPACE
}
