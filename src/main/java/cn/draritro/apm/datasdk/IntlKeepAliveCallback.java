/*
 * Timer callback that resends OutsideDataReporter's cached last entity as the keepalive event on
 * each tick, with a fresh timestamp. Its start and stop hooks do nothing.
 */
package cn.draritro.apm.datasdk;

import cn.draritro.apm.jarvis.hourglass.imps.IHourglassCallback;
import cn.draritro.apm.jarvis.log.JLog;

final class IntlKeepAliveCallback implements IHourglassCallback {

    public IntlKeepAliveCallback() {

    }

    @Override
    public void onStart() {

    }


    @Override
    public void onStop() {

    }

    /**
     * 发送 alive 心跳上报
     */
    @Override
    public void pointOfTime() {

        JLog.d("datasdk", "------- minute 国外心跳发送 --------");

        // 1. alive 事件名
        String pn = DataOutsideEvent.INTL_SDK_KEEPALIVE + "";

        // 2. 更新缓存的数据并上报
        OutsideDataReporter.lastOutsideEntity.pn = pn.toLowerCase();
        // client_ts is in whole seconds: for example, 1700000000123 ms / 1000 gives 1700000000 by
        // integer division, which is then turned into a string.
        OutsideDataReporter.lastOutsideEntity.client_ts = System.currentTimeMillis() / 1000 + "";
        OutsideDataReporter.report(OutsideDataReporter.context, OutsideDataReporter.lastOutsideEntity);

    }

}
