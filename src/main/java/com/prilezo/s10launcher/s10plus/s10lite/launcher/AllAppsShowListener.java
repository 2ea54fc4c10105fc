package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AllAppsShowListener extends AnimatorListenerAdapter {
    final boolean animateIn;
    final Launcher launcher;
    final LauncherState state;
    final AppsCustomizeTabHost tabHost;
    final View view;

    AllAppsShowListener(Launcher launcher, LauncherState launcherState, AppsCustomizeTabHost appsCustomizeTabHost, View view, boolean animateIn) {
        this.launcher = launcher;
        this.state = launcherState;
        this.tabHost = appsCustomizeTabHost;
        this.view = view;
        this.animateIn = animateIn;
    }

    public final void onAnimationEnd(Animator animator) {
        this.launcher.dispatchTransitionEnd(this.view, this.animateIn, false);
        this.launcher.dispatchTransitionEnd(this.tabHost, this.animateIn, false);
        if (this.launcher.transitionIndicator != null) {
            this.launcher.transitionIndicator.setTransitioning(false);
        }
    }

    public final void onAnimationStart(Animator animator) {
        // Only when slideAllApps is set and the target state is not Applications is the current Y
        // offset saved before being reset.
        if (!(LauncherState.Applications == this.state || !Launcher.slideAllApps)) {
            this.launcher.allAppsTranslationY = this.tabHost.getTranslationY();
            this.tabHost.contentView.setAlpha(1.0f);
            this.tabHost.setTranslationY(0.0f);
            this.tabHost.invalidate();
        }
        // Translation is cleared, the host made visible and raised above its
        // siblings before the first frame.
        this.tabHost.setTranslationX(0.0f);
        this.tabHost.setTranslationY(0.0f);
        this.tabHost.setVisibility(View.VISIBLE);
        this.tabHost.bringToFront();
    }
}
