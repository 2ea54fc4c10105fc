/*
 * Holds one static ThreadPoolExecutor that all callers share for background work.
 */
package com.prilezo.s10launcher.s10plus.s10lite.analytics;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPool {
    private static int corePoolSize = 5; //核心线程数
    private static int maximumPoolSize = 100; //最大线程数
    private static int keepAliveSeconds = 10; //保持存活消逝时间

    private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(10); // 线程池所使用的缓冲队列
    private static ThreadFactory threadFactory = new NamedThreadFactory(); // 线程工厂
    /**
     * With these values the pool runs up to 5 threads, then queues up to 10 tasks, then grows
     * toward 100 threads; for example, the 16th concurrent task starts a sixth thread. A task that
     * arrives while 100 threads run and 10 tasks wait is rejected by the default policy, which
     * throws RejectedExecutionException.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveSeconds,
            TimeUnit.SECONDS, workQueue, threadFactory);

    public static void execute(Runnable runnable) {
        executor.execute(runnable); //将任务交给线程池去调度执行
    }
}
