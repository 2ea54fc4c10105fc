/*
 * Listener that ScrollAnimator attaches to its animator. It sets the owner's state back to 0,
 * meaning no animation, each time the animator ends, including after a cancel.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ScrollAnimatorListener extends AnimatorListenerAdapter {
    final ScrollAnimator owner;

    ScrollAnimatorListener(ScrollAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        owner.state = 0;
    }
}
