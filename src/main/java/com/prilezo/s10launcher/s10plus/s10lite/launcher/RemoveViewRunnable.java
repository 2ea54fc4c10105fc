/*
 * Removes one held view from a held ViewGroup when run, so the removal can be posted and done
 * later instead of at once.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.view.View;
import android.view.ViewGroup;

final class RemoveViewRunnable implements Runnable {
    final View view;
    final ViewGroup viewGroup;
    final Launcher launcher;

    RemoveViewRunnable(Launcher mLauncher, ViewGroup mViewGroup, View view) {
        this.launcher = mLauncher;
        this.viewGroup = mViewGroup;
        this.view = view;
    }

    @Override
    public final void run() {
        // Detaches view from viewGroup when run, not at construction.
        this.viewGroup.removeView(this.view);
    }
}
