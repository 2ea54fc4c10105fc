package com.prilezo.s10launcher.s10plus.s10lite.launcher;

/** One step of a widget panel page load: the background work or the hand-back on the main thread. */
interface TaskCallback {
    void execute(PageLoadTask task, PageTaskData data);
}
