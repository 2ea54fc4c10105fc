/*
 * Names each thread it creates with a counter that starts at 0 and rises by one per thread; the
 * atomic counter means concurrent calls never get the same number.
 */
package com.prilezo.s10launcher.s10plus.s10lite.analytics;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount = new AtomicInteger();

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, "myThreadPool thread:" + threadCount.getAndIncrement());
    }
}
