package cn.draritro.apm.datasdk;

/**
 * 国内上报事件，小写后的名称即上报的 pn
 */
public enum DataInsideEvent {
    //国内心跳
    SDK_KEEPALIVE,
    //15 分钟统计
    SDK_STATICS,
    //用户登录
    SDK_USER_LOGIN
}
