/*
 * Holds a HashMap and, when run, passes it unchanged to the launcher's bindItemMap, so the bind
 * can be queued as a task.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import java.util.HashMap;

final class BindMapRunnable implements Runnable {
    final HashMap folderMap;
    final Launcher launcher;
    BindMapRunnable(Launcher mLauncher, HashMap mHashMap) {
        this.launcher = mLauncher;
        this.folderMap = mHashMap;
    }
    @Override
    public final void run() {
        this.launcher.bindItemMap(this.folderMap);
    }
}
