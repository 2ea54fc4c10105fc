package com.prilezo.s10launcher.s10plus.s10lite.launcher;

/** The billing helper's configuration: it belongs to the launcher application. */
final class LauncherCallback {
    final LauncherApplication application;

    LauncherCallback(LauncherApplication application) {
        this.application = application;
    }
}
