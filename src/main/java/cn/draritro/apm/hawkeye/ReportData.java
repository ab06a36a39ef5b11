package cn.draritro.apm.hawkeye;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Hawkeye 请求统计（请求成功率上报所用），多线程累加
 */
public class ReportData {

    /**
     * 最近一次请求解析到的服务器 ip，解析失败为 ""
     */
    public volatile String report_ip = "";

    private final AtomicLong reqTime = new AtomicLong();           // 成功请求的总耗时，毫秒
    private final AtomicLong maxDelay = new AtomicLong();          // 成功请求的最大耗时，毫秒
    private final AtomicLong requestSuccess = new AtomicLong();    // 成功请求数
    private final AtomicLong requestFail = new AtomicLong();       // 失败请求数
    private final AtomicLong records = new AtomicLong();           // 上报的埋点条数
    private final AtomicLong totalbytes = new AtomicLong();        // 上报的埋点数据总长度

    public void incrementReqTime(long delay) {
        reqTime.addAndGet(delay);
    }

    /**
     * Keeps the largest delay seen so far.
     */
    public void incrementMaxDelay(long delay) {
        long current;
        do {
            current = maxDelay.get();
            if (delay <= current) {
                return;
            }
        } while (!maxDelay.compareAndSet(current, delay));
    }

    public void incrementRequestSuccess() {
        requestSuccess.incrementAndGet();
    }

    public void incrementRequestFail() {
        requestFail.incrementAndGet();
    }

    public void incrementRecords(int count) {
        records.addAndGet(count);
    }

    public void incrementTotalbytes(long bytes) {
        totalbytes.addAndGet(bytes);
    }
}
