package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Applies each animated value to both view and tabHost so they stay in step.
 */
final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final Launcher launcher;
    final AppsCustomizeTabHost tabHost;
    final View view;

    AlphaUpdateListener(Launcher launcher, View view, AppsCustomizeTabHost tabHost) {
        this.launcher = launcher;
        this.view = view;
        this.tabHost = tabHost;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (valueAnimator == null) {
            throw new RuntimeException("animation is null");
        }
        // The animator must produce Float values; any other type throws ClassCastException here.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.launcher.dispatchTransitionStep(this.view, floatValue);
        this.launcher.dispatchTransitionStep(this.tabHost, floatValue);
    }
}
