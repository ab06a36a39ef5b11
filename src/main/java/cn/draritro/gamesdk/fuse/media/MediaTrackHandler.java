package cn.draritro.gamesdk.fuse.media;

import android.content.Context;

import cn.draritro.gamesdk.fuse.FuseCallbackImpl;

import java.util.Map;

/**
 * Event hooks for one media reporter. Each on* method reports one event, and its Map argument
 * carries that event's fields.
 */
public interface MediaTrackHandler {

    /**
     * Decides whether this reporter runs. TAG is supplied by the caller.
     */
    boolean pluginEnable(Context context, String TAG);

    void onInit(Context context);

    /**
     * onActive and onRegister take only a Context, unlike the hooks below that also receive an
     * event parameter map.
     */
    void onActive(Context context);
    void onRegister(Context context);

    /**
     * 订单
     *
     * @param context
     * @param params
     */
    void onOrder(Context context, Map<String, String> params);

    /**
     * 创建角色
     *
     * @param context
     * @param params
     */
    void onRoleCreate(Context context, Map<String, String> params);

    /**
     * 扩展事件
     *
     * @param context
     */
    void extendEvent(Context context, Map<String, Object> params, Object extInfo);

    /**
     * 订单轮训回调
     *
     * @param context
     * @param fuseCallback
     * @param orderCallback
     */
    void executeOrderPolling(Context context, FuseCallbackImpl fuseCallback, CacheOrderInfo.CacheOrderCallback orderCallback);

    /**
     * 生命周期
     */
    void onLifeRecycle(Context context, Map<String, String> params);

    /**
     * 登陆角色时上报信息
     * @param context
     * @param params
     */
    void onRoleLogin(Context context, Map<String, String> params);

    /**
     * 角色升级
     * @param context
     * @param params
     */
    void onRoleUpgrade(Context context, Map<String, String> params);


    /**
     * 站内购买成功上报
     * @param context
     * @param params
     */
    void onOrderSuccess(Context context, Map<String, String> params);

    /**
     * 用户登录时上报信息
     * @param context
     * @param params
     */
    void onUserLogin(Context context, Map<String, String> params);

    /**
     * 用户登出回调
     * @param context
     * @param params
     */
    void onUserLogout(Context context, Map<String, String> params);
}
