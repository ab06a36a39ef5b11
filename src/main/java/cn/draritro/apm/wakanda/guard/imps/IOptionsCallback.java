/*
 * Receives whether event reporting is enabled, or that fetching the switch failed.
 */
package cn.draritro.apm.wakanda.guard.imps;

/**
 * 埋点上传开关结果回调
 */
public interface IOptionsCallback {

    void success(boolean enableReport);

    void failure();
}
