/*
 * Turns an animator's progress into a falling value and reports it to the launcher as a transition
 * step for two views.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.animation.ValueAnimator;
import android.view.View;

final class FadeOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final View view0;
    final View view1;
    final Launcher launcher;

    FadeOutUpdateListener(Launcher mLauncher, View view0, View view1) {
        this.launcher = mLauncher;
        this.view0 = view0;
        this.view1 = view1;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator mValueAnimator) {
        // Expects the animated value to be a Float. For example, progress 0.25 gives a step of
        // 0.75, so the step runs from 1 down to 0.
        float f = 1.0f - (Float) mValueAnimator.getAnimatedValue();
        launcher.dispatchTransitionStep(this.view0, f);
        launcher.dispatchTransitionStep(this.view1, f);
    }
}
