package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.animation.AnimatorSet;
import android.view.View;

final class AllAppsRevealRunnable implements Runnable {
    final boolean animate;
    final AnimatorSet animatorSet;
    final Launcher launcher;
    final AppsCustomizeTabHost tabHost;
    final float targetY;
    final View view;

    AllAppsRevealRunnable(Launcher launcher, AnimatorSet animatorSet, AppsCustomizeTabHost appsCustomizeTabHost, float y, View view, boolean animate) {
        this.launcher = launcher;
        this.animatorSet = animatorSet;
        this.tabHost = appsCustomizeTabHost;
        this.targetY = y;
        this.view = view;
        this.animate = animate;
    }

    public final void run() {
        // A no-op once a newer state animation has replaced animatorSet; otherwise the set is
        // started after tabHost's next layout.
        if (this.launcher.stateAnimation == this.animatorSet) {
            Launcher.prepareForReveal(this.tabHost);
            this.launcher.dispatchTransitionStart(this.view, this.animate);
            this.launcher.dispatchTransitionStart(this.tabHost, this.animate);
            AnimatorHelper.startAfterLayout(this.launcher.stateAnimation, this.tabHost);
        }
    }
}
