/*
 * Launcher callbacks object that holds its launcher and an int state, which starts at 0.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class LauncherStateHolder implements LauncherCallbacks {
    final Launcher launcher;
    int state;

    LauncherStateHolder(Launcher launcher) {
        this.launcher = launcher;
        this.state = 0;
    }
}
