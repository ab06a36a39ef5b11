package cn.draritro.tools.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared background executor. It is a cached pool, so a task that never ends (the run-log
 * worker) does not hold up the others. Its threads are daemons and do not keep a process alive.
 */
public class ThreadManager {

    private static final ThreadManager instance = new ThreadManager();

    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "kkk_tools_thread-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    public static ThreadManager getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
