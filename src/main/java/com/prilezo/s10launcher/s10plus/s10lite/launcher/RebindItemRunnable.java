/*
 * Wraps one item so that running the task binds it again through the launcher's bindItem, the same
 * call BindItemRunnable makes.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class RebindItemRunnable implements Runnable {
    final ItemInfo itemInfo;
    final Launcher launcher;
    RebindItemRunnable(Launcher mLauncher, ItemInfo itemInfo2) {
        this.launcher = mLauncher;
        this.itemInfo = itemInfo2;
    }
    @Override
    public final void run() {
        this.launcher.bindItem(this.itemInfo);
    }
}
