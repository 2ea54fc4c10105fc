/*
 * Pairs a Runnable with a Handler; cancel removes any queued posts of that runnable from that
 * handler.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.os.Handler;

public final class PendingCallback {
    private final Handler handler;
    private final Runnable callback;

    PendingCallback(Runnable callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public final void cancel() {
        this.handler.removeCallbacks(this.callback);
    }
}
