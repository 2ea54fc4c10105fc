/*
 * Cleans up a cling, records its dismissal under key on a background SavePrefThread, then runs the
 * optional onFinish callback.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

final class DismissClingRunnable implements Runnable {
    final Cling cling;
    final String key;
    final Runnable onFinish;
    final Launcher launcher;

    DismissClingRunnable(Launcher mLauncher, Cling cling, String key, Runnable onFinish) {
        this.launcher = mLauncher;
        this.cling = cling;
        this.key = key;
        this.onFinish = onFinish;
    }

    @Override
    public final void run() {
        this.cling.cleanup();
        // The preference write runs on its own thread, so onFinish may run before the write is
        // committed.
        new SavePrefThread(this, "dismissClingThread").start();
        if (this.onFinish != null) {
            this.onFinish.run();
        }
    }
}
