/*
 * Applies a HourglassConfig and returns the timer for chained setup.
 */
package cn.draritro.apm.jarvis.hourglass.imps;

import cn.draritro.apm.jarvis.hourglass.Hourglass;

/**
 * 计时器配置
 */
public interface IConfig {

    IHourglass setConfig(Hourglass.HourglassConfig config);
}
