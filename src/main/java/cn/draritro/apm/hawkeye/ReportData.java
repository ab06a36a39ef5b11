/*
 * Holds request statistics; report_ip is volatile, so a value written on a request thread is
 * visible to reader threads without locking.
 */
package cn.draritro.apm.hawkeye;

/**
 * Hawkeye 请求统计: 请求线程记下解析到的服务器 ip; 各计数没有读取方, 不累加
 */
public class ReportData {

    /**
     * 最近一次请求解析到的服务器 ip，解析失败为 ""
     */
    public volatile String report_ip = "";

    public void incrementReqTime(long delay) {
    }

    public void incrementMaxDelay(long delay) {
    }

    public void incrementRequestSuccess() {
    }

    public void incrementRequestFail() {
    }

    public void incrementRecords(int count) {
    }

    public void incrementTotalbytes(long bytes) {
    }
}
