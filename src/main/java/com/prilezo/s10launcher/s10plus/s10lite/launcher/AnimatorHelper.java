package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

/** Animation helpers. */
public final class AnimatorHelper {
    private AnimatorHelper() {
    }

    /** Starts the animator once the view's pending layout has run, so the first frame has its size. */
    public static void startAfterLayout(final Animator animator, View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                animator.start();
            }
        });
    }

    public static ValueAnimator ofFloat(float[] values) {
        return ValueAnimator.ofFloat(values);
    }
}
