/*
 * get and post wrap the URL, the optional body, 5000 ms connect and read timeouts and the callback
 * in an HttpRunnable and hand it to one shared ThreadPoolTask. Both return at once, and the
 * callback runs on a pool thread. One ReportData instance lives as long as the singleton and is
 * handed out by obtainReportData.
 */
package cn.draritro.apm.hawkeye;

import cn.draritro.apm.hawkeye.net.ThreadPoolTask;
import cn.draritro.apm.hawkeye.net.imps.INetCallBack;
import cn.draritro.apm.hawkeye.net.runnable.HttpRunnable;
import cn.draritro.apm.jarvis.log.JLog;

/**
 * apm 网络请求，全部异步执行，结果在请求线程上回调
 */
public class Hawkeye {

    private static final int TIME_OUT = 5000;      // 连接、读取超时，单位毫秒

    private static Hawkeye instance;

    private final ThreadPoolTask threadPoolTask;

    private final ReportData reportData;

    private Hawkeye() {
        threadPoolTask = new ThreadPoolTask();
        reportData = new ReportData();
    }

    /**
     * Synchronized lazy creation gives concurrent first callers the same instance and a single
     * handler thread.
     */
    public static synchronized Hawkeye getInstance() {
        if (instance == null) {
            instance = new Hawkeye();
        }
        return instance;
    }

    /**
     * GET 请求
     */
    public void get(String url, INetCallBack callback) {
        JLog.d(this, "Hawkeye", "GET " + url);
        threadPoolTask.execute(new HttpRunnable(url, "GET", null, TIME_OUT, TIME_OUT, callback));
    }

    /**
     * POST 请求，data 原样作为请求体
     */
    public void post(String url, byte[] data, INetCallBack callback) {
        JLog.d(this, "Hawkeye", "POST " + url);
        threadPoolTask.execute(new HttpRunnable(url, "POST", data, TIME_OUT, TIME_OUT, callback));
    }

    /**
     * 请求统计
     */
    public ReportData obtainReportData() {
        return reportData;
    }
}
