/*
 * Wraps one item so that running the task binds it through the launcher's bindItem.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class BindItemRunnable implements Runnable {
    final ItemInfo itemInfo;
    final Launcher launcher;

    BindItemRunnable(Launcher mLauncher, ItemInfo itemInfo2) {
        this.launcher = mLauncher;
        this.itemInfo = itemInfo2;
    }

    @Override
    public final void run() {
        this.launcher.bindItem(this.itemInfo);
    }
}
