/*
 * Receives window insets as a Rect through setInsets.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.graphics.Rect;

public interface InsetsReceiver {
    void setInsets(Rect rect);
}
