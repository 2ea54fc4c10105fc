/*
 * Quintic ease-out curve 1 + (f - 1)^5, fast at first and slowing toward 1; for example, f = 0.5
 * gives 0.96875.
 */
package com.prilezo.s10launcher.s10plus.s10lite.draggablegridviewpager;

import android.view.animation.Interpolator;

final class OutQuintInterpolator implements Interpolator {
    public final float getInterpolation(float f) {
        float f2 = f - 1.0f;
        return f2 * (f2 * f2 * f2 * f2) + 1.0f;
    }
}
