package cn.draritro.apm.jarvis.hourglass.imps;

/**
 * 计时器回调
 */
public interface IHourglassCallback {

    /**
     * 计时器启动
     */
    void onStart();

    /**
     * 计时器停止
     */
    void onStop();

    /**
     * 每到一个时间间隔回调一次
     */
    void pointOfTime();
}
