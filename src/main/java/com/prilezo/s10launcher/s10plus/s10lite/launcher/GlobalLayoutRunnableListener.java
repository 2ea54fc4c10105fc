package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.ViewTreeObserver;

final class GlobalLayoutRunnableListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Runnable callback;
    final Launcher launcher;
    final AppsCustomizeTabHost tabHost;

    GlobalLayoutRunnableListener(Launcher launcher, Runnable runnable, AppsCustomizeTabHost appsCustomizeTabHost) {
        this.launcher = launcher;
        this.callback = runnable;
        this.tabHost = appsCustomizeTabHost;
    }

    /**
     * Runs the callback on a layout pass and then unregisters; if the callback throws, the
     * listener stays registered and runs again on the next layout.
     */
    public final void onGlobalLayout() {
        try {
            this.callback.run();
            this.tabHost.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } catch (Exception e) {
        }
    }
}
