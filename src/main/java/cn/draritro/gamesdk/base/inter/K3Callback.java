package cn.draritro.gamesdk.base.inter;

import android.app.Activity;

/**
 * Each result arrives as a code and message pair. onRequestFuseRealName is the exception: it
 * reports its asynchronous outcome through the supplied IRequestCallback instead.
 */
public interface K3Callback {
    /**
     * 切换账号回调接口
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    void onSwitchUser(int code, String msg);

    /**
     * 初始化完成回调接口
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    void onInit(int code, String msg);

    /**
     * 主动游戏退出回调接口
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    void onExit(int code, String msg);

    /**
     * 登录回调接口
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    void onLogin(int code, String msg);

    /**
     * 实名制回调接口
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    void onRealName(int code, String msg);

    /**
     * 支付完成回调接口
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    void onPayFinish(int code, String msg);

    /**
     * 实名认证请求接口
     *
     * @param activity 传入主activity
     * @param userName
     * @param sfzId
     * @param phone
     * @param callback 异步结果回调
     */
    void onRequestFuseRealName(Activity activity, String userName, String sfzId, String phone, IRequestCallback callback);

}
