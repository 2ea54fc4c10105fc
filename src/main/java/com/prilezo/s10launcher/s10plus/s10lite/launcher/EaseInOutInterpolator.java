/*
 * Maps animation progress to a pulse that goes up and then comes back down.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.animation.TimeInterpolator;

// Rises quickly to 1, holds until 0.3, then falls linearly back to 0.
final class EaseInOutInterpolator implements TimeInterpolator {
    @Override
    public final float getInterpolation(float input) {
        float output;
        if (input < 0.05F) {
            output = input / 0.05F;
        } else if (input < 0.3F) {
            output = 1.0F;
        } else {
            // For example, input 0.65 gives 0.35 / 0.7 = 0.5, and input 1 gives 0.
            output = (1.0F - input) / 0.7F;
        }

        return output;
    }
}
