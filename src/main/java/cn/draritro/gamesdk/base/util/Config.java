/*
 * Holds the shared Constants object, which getConstants returns.
 */
package cn.draritro.gamesdk.base.util;

/**
 * 融合与渠道共用的配置
 */
public class Config {

    public Constants constants;

    public Constants getConstants() {
        return constants;
    }
}
