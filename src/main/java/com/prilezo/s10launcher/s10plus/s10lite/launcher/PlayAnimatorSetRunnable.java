/*
 * Defers starting an AnimatorSet. When run, it adds the collection so all its animators play
 * together, then starts the set.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.animation.AnimatorSet;

import java.util.Collection;

final class PlayAnimatorSetRunnable implements Runnable {
    final AnimatorSet mAnimatorSet;
    final Collection animatorCollection;
    final Launcher launcher;
    PlayAnimatorSetRunnable(Launcher mLauncher, AnimatorSet mAnimatorSet, Collection animatorCollection) {
        this.launcher = mLauncher;
        this.mAnimatorSet = mAnimatorSet;
        this.animatorCollection = animatorCollection;
    }
    @Override
    public final void run() {
        // The animators are added only at run time, so the collection can still change after
        // construction.
        this.mAnimatorSet.playTogether(this.animatorCollection);
        this.mAnimatorSet.start();
    }
}
