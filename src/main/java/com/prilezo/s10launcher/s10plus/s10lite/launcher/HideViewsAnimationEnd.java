/*
 * Animation-end listener that finishes hiding a view. It makes the view GONE, reports the end of
 * the transition for both views and may restore the hidden view's transform. It then runs an
 * optional callback and updates and resumes scrolling of the apps content.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideViewsAnimationEnd extends AnimatorListenerAdapter {
    final Runnable runnable;
    final View hiddenView;
    final Launcher launcher;
    final View transitionView;
    final boolean animated;

    HideViewsAnimationEnd(Launcher mLauncher, View hiddenView, boolean animated, View transitionView, Runnable runnable) {
        this.launcher = mLauncher;
        this.hiddenView = hiddenView;
        this.animated = animated;
        this.transitionView = transitionView;
        this.runnable = runnable;
    }
    @Override
    public final void onAnimationEnd(Animator mAnimator) {
        // The view is hidden before the transition-end callbacks are dispatched.
        this.hiddenView.setVisibility(View.GONE);
        this.launcher.dispatchTransitionEnd(this.hiddenView, this.animated, true);
        this.launcher.dispatchTransitionEnd(this.transitionView, this.animated, true);
        // The reset happens only when three things hold: the content type is not Applications, the
        // static resetAppsTransform flag is set, and either savedTranslationY differs from -1 or
        // the view is still scaled.
        if (LauncherState.Applications != this.launcher.appsCustomizeContent.getContentType()) {
            if (Launcher.resetAppsTransform) {
                if (this.launcher.savedTranslationY != -1.0f || this.hiddenView.getScaleX() != 1.0f) {
                    this.hiddenView.setTranslationY(this.launcher.savedTranslationY);
                    this.hiddenView.setAlpha(1.0f);
                    this.hiddenView.setScaleX(1.0f);
                    this.hiddenView.setScaleY(1.0f);
                    // The view gets back its saved translation, full opacity and unit scale, while
                    // the host's content is made fully transparent.
                    this.launcher.appsCustomizeHost.contentView.setAlpha(0.0f);
                }
            }
        }
        if (this.runnable != null) {
            this.runnable.run();
        }
        // The scroll update comes after the callback, so it sees any state the callback changed.
        this.launcher.appsCustomizeContent.updateCurrentPageScroll();
        this.launcher.appsCustomizeContent.resumeScrolling();
    }
}
