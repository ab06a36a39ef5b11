/*
 * Timer contract built by chaining: setCallback and builder return the timer, then start and stop
 * run it.
 */
package cn.draritro.apm.jarvis.hourglass.imps;

/**
 * 计时器
 */
public interface IHourglass {

    boolean isWorking();

    IHourglass builder();

    void onDestory();

    IHourglass setCallback(IHourglassCallback callback);

    void start();

    void stop();
}
