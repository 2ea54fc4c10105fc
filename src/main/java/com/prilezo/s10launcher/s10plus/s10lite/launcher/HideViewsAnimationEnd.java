package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideViewsAnimationEnd extends AnimatorListenerAdapter {
    final Runnable runnable;
    final View view0;
    final Launcher launcher;
    final View view1;
    final boolean animated;

    HideViewsAnimationEnd(Launcher mLauncher, View view0, boolean animated, View view1, Runnable runnable) {
        this.launcher = mLauncher;
        this.view0 = view0;
        this.animated = animated;
        this.view1 = view1;
        this.runnable = runnable;
    }
    @Override
    public final void onAnimationEnd(Animator mAnimator) {
        // The view is hidden before the transition-end callbacks are dispatched.
        this.view0.setVisibility(View.GONE);
        this.launcher.dispatchTransitionEnd(this.view0, this.animated, true);
        this.launcher.dispatchTransitionEnd(this.view1, this.animated, true);
        if (LauncherState.Applications != this.launcher.appsCustomizeContent.getContentType()) {
            if (Launcher.resetAppsTransform) {
                // A savedTranslationY of -1.0f with scale 1 skips the reset. Otherwise the view
                // gets full alpha and scale while the host content is set to alpha 0.
                if (this.launcher.savedTranslationY != -1.0f || this.view0.getScaleX() != 1.0f) {
                    this.view0.setTranslationY(this.launcher.savedTranslationY);
                    this.view0.setAlpha(1.0f);
                    this.view0.setScaleX(1.0f);
                    this.view0.setScaleY(1.0f);
                    this.launcher.appsCustomizeHost.contentView.setAlpha(0.0f);
                }
            }
        }
        // Runs after any transform reset and before the page scroll is resynced and scrolling
        // resumes.
        if (this.runnable != null) {
            this.runnable.run();
        }
        this.launcher.appsCustomizeContent.updateCurrentPageScroll();
        this.launcher.appsCustomizeContent.resumeScrolling();
    }
}
