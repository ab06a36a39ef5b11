package cn.draritro.apm.datasdk;

/**
 * 国外上报事件，小写后的名称即上报的 pn
 */
public enum DataOutsideEvent {
    //国外心跳
    INTL_SDK_KEEPALIVE
}
