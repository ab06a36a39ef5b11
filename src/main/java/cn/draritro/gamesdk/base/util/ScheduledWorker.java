/*
 * Wraps a ScheduledThreadPoolExecutor of pool_num threads and remembers the future of the last
 * fixed-rate task. Each invokeAtFixedRate call overwrites that future, so cancel stops only the
 * most recent task. cancel(false) lets a run already in progress finish.
 */
package cn.draritro.gamesdk.base.util;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 线程
 *
 */
 public class ScheduledWorker {

    private ScheduledExecutorService executor;
    private ScheduledFuture<?> future;

    public ScheduledWorker(int pool_num) {
        executor = new ScheduledThreadPoolExecutor(pool_num);
    }

    public void cancel() {
        if (future != null && !future.isCancelled()) {
            future.cancel(false);
        }
    }

    public void invokeAtFixedRate(Runnable command, long initialDelay,
                                  long period, TimeUnit unit) {
        future = executor.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

}
