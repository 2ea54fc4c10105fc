package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.animation.AnimatorSet;

final class PendingAnimatorStarter implements Runnable {
    final AnimatorSet animatorSet;
    final Launcher launcher;

    PendingAnimatorStarter(Launcher launcher, AnimatorSet animatorSet) {
        this.launcher = launcher;
        this.animatorSet = animatorSet;
    }

    public final void run() {
        // Starts the set only while it is still the launcher's current state animation, so a
        // superseded transition never runs.
        if (this.launcher.stateAnimation == this.animatorSet && this.launcher.stateAnimation != null) {
            this.launcher.stateAnimation.start();
        }
    }
}
