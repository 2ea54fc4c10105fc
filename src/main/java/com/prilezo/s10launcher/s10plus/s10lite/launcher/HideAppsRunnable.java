/*
 * Hides the apps view when run. With animation, it marks the customize host GONE and shows the
 * workspace; otherwise it calls hideAppsImmediately.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;

final class HideAppsRunnable implements Runnable {
    final Runnable runnable;
    final boolean animated;
    final Launcher launcher;
    HideAppsRunnable(Launcher mLauncher, boolean animated) {
        this.launcher = mLauncher;
        this.animated = animated;
        // The runnable is always null, so showWorkspace never gets a completion callback from
        // here.
        this.runnable = null;
    }
    @Override
    public final void run() {
        if (this.animated) {
            this.launcher.appsCustomizeHost.setVisibility(View.GONE);
            this.launcher.showWorkspace(true, this.runnable);
        } else {
            this.launcher.hideAppsImmediately();
        }
    }
}
