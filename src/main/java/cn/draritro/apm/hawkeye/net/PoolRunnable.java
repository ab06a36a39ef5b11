/*
 * Running this wrapper does not run the inner runnable itself; it hands that runnable to
 * task.executor.
 */
package cn.draritro.apm.hawkeye.net;

/**
 * Basic Runnable wrapper for ThreadPoolTask.
 */
class PoolRunnable implements Runnable {

    final ThreadPoolTask task;
    final Runnable runnable;

    PoolRunnable(ThreadPoolTask task, Runnable runnable) {
        this.task = task;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        task.executor.execute(runnable);
    }
}
