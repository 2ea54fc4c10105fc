/*
 * Runs a task on the shared ThreadPool executor and adds nothing else.
 */
package com.prilezo.s10launcher.s10plus.s10lite.analytics;

public final class TaskRunner {

    static String TAG = "AsynHttpRequest";

    public static void execute(final Runnable runnable) {
        ThreadPool.execute(runnable);
    }
}
