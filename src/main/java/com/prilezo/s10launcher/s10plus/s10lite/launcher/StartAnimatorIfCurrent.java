/*
 * Starts the given AnimatorSet only if it is still the launcher's stateAnimation, so a replaced
 * animation is never started.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.animation.AnimatorSet;

final class StartAnimatorIfCurrent implements Runnable {
    final AnimatorSet animatorSet;
    final Launcher launcher;

    StartAnimatorIfCurrent(Launcher mLauncher, AnimatorSet mAnimatorSet) {
        this.launcher = mLauncher;
        this.animatorSet = mAnimatorSet;
    }
    @Override
    public final void run() {
        if (this.launcher.stateAnimation == this.animatorSet) {
            // This check matters when the stored set and the captured set are both null.
            if (this.launcher.stateAnimation != null) {
                this.launcher.stateAnimation.start();
            }
        }
    }
}
