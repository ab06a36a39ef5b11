/*
 * The handler thread queues hand-offs in order, while the cached pool runs the requests themselves
 * concurrently.
 */
package cn.draritro.apm.hawkeye.net;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hawkeye 的请求线程池。任务先交给自己的 Handler 线程，再由 {@link PoolRunnable} 放进线程池执行，
 * 调用方线程不会被阻塞
 */
public class ThreadPoolTask {

    /**
     * Package-private so PoolRunnable, in the same package, can submit the task to it.
     */
    final ExecutorService executor;

    private final Handler handler;

    public ThreadPoolTask() {
        executor = Executors.newCachedThreadPool();
        HandlerThread handlerThread = new HandlerThread("Hawkeye ThreadPoolTask");
        // The thread must be started before getLooper, which returns null for a thread that is not
        // running.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public void execute(Runnable runnable) {
        handler.post(new PoolRunnable(this, runnable));
    }
}
