/*
 * Names the domain that a probe outcome belongs to.
 */
package cn.draritro.apm.networknat.ping;

/**
 * 单个域名的探测结果
 */
public class PingResult {

    public String domain;

    public PingResult(String domain) {
        this.domain = domain;
    }
}
