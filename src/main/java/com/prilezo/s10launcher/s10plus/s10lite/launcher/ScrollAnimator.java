/*
 * Float animator from 0 to a target value that can reverse partway. animateIn runs toward the
 * target and animateOut runs back toward 0. ScrollAnimatorListener resets state to 0 whenever the
 * animator ends.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.animation.ValueAnimator;

public final class ScrollAnimator {
    private ValueAnimator animator;

    /**
     * 0 -no animation in progress
     * 1 -animating in
     * 2 -animating out
     */
    int state = 0;
    private long duration;
    private float fromValue;
    private float toValue;
    private Object tag = null;
    private boolean started = true;

    public ScrollAnimator(long duration, float toValue) {
        this.animator = AnimatorHelper.ofFloat(new float[]{0.0F, toValue}).setDuration(duration);
        this.duration = duration;
        this.fromValue = 0.0F;
        this.toValue = toValue;
        this.animator.addListener(new ScrollAnimatorListener(this));
    }

    private void animateTo(int state) {
        // Elapsed time of the current run, read before cancel. The next run gets only the time
        // left: with a 300 ms duration and 120 ms played, the reverse takes 180 ms. On the first
        // call nothing has played, so the full duration is used.
        long l1 = this.animator.getCurrentPlayTime();
        float f = fromValue;
        if (state == 1) {
            f = toValue;
        }
        float startValue = fromValue;
        // The first call starts from fromValue; later calls start from the current animated value,
        // so a reversal does not jump.
        if (!started) {
            startValue = ((Float) animator.getAnimatedValue()).floatValue();
        }
        animator.cancel();
        this.state = 0;
        // State is assigned after cancel, because cancelling a running animator fires
        // onAnimationEnd, which zeroes state.
        this.state = state;
        long l2 = duration - l1;
        animator.setDuration(Math.max(0L, Math.min(l2, duration)));
        animator.setFloatValues(startValue, f);
        animator.start();
        started = false;
    }

    public final void animateIn() {
        animateTo(1);
    }

    public final void setTag(Object tag) {
        this.tag = tag;
    }

    public final void animateOut() {
        animateTo(2);
    }

    public final Object getTag() {
        return this.tag;
    }

    public final ValueAnimator getAnimator() {
        return this.animator;
    }
}
