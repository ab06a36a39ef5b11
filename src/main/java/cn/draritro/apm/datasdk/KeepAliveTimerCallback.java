/*
 * Heartbeat timer callback: on each tick it refreshes KeepAliveManager's shared last entity in
 * place and reports it as SDK_KEEPALIVE, using the context that KeepAliveManager holds.
 */
package cn.draritro.apm.datasdk;

import cn.draritro.apm.jarvis.hourglass.imps.IHourglassCallback;
import cn.draritro.apm.jarvis.log.JLog;

final class KeepAliveTimerCallback implements IHourglassCallback {

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void pointOfTime() {
        JLog.d("datasdk", "------- minute 国内心跳发送 --------");
        if (DataSdkPluginSdk.getInstance() != null) {
            // aliveTime comes from the keepalive.gap option; 300 is used when the plugin is
            // unavailable or that option left the value at 0.
            if (DataSdkPluginSdk.getInstance().aliveTime != 0) {
                KeepAliveManager.lastEntity.alive_time = DataSdkPluginSdk.getInstance().aliveTime;
            } else {
                KeepAliveManager.lastEntity.alive_time = 300;
            }
        } else {
            KeepAliveManager.lastEntity.alive_time = 300;
        }
        KeepAliveManager.lastEntity.addtime = "" + System.currentTimeMillis() / 1000;
        KeepAliveManager.report(KeepAliveManager.context, KeepAliveManager.lastEntity, DataInsideEvent.SDK_KEEPALIVE);
    }
}
