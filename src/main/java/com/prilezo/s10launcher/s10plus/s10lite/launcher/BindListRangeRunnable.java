/*
 * Holds a list, a start index, an end index and an animation flag. When run, it binds that slice
 * through the launcher's bindItemRange. The bounds are passed as given and are not checked here.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import java.util.ArrayList;

final class BindListRangeRunnable implements Runnable {
    final boolean forceAnimate;
    final ArrayList list;
    final int start;
    final int end;
    final Launcher launcher;

    BindListRangeRunnable(Launcher mLauncher, ArrayList mArrayList, int start, int end, boolean forceAnimate) {
        this.launcher = mLauncher;
        this.list = mArrayList;
        this.start = start;
        this.end = end;
        this.forceAnimate = forceAnimate;
    }

    @Override
    public final void run() {
        this.launcher.bindItemRange(this.list, this.start, this.end, this.forceAnimate);
    }
}
