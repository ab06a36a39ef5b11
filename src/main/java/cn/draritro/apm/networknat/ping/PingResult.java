package cn.draritro.apm.networknat.ping;

/**
 * 单个域名的探测结果
 */
public class PingResult {

    public String domain;
    public long costTime;

    public PingResult(String domain, long costTime) {
        this.domain = domain;
        this.costTime = costTime;
    }

    @Override
    public String toString() {
        return "PingResult{domain='" + domain + "', costTime=" + costTime + '}';
    }
}
