/*
 * Receives the Huo SDK's init result and reports it to the game's ImplCallback. On success it
 * registers the login and logout listeners, passing itself so that those listeners reach the same
 * callback through its field.
 */
package cn.draritro.gamesdk.channel.impl;

import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;

import com.huosdk.gamesdk.HuoSdkManager;
import com.huosdk.gamesdk.listener.OnInitSdkListener;

// 初始化监听
class HuoInitListener implements OnInitSdkListener {
    /**
     * Shared with HuoLoginListener and HuoLogoutListener, which read it through their reference to
     * this listener.
     */
    final ImplCallback callback;

    HuoInitListener(YouHuoChannel youHuoChannel, ImplCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initError(String code, String msg) {
        Logger.d("initError , code : " + code + " , msg : " + msg);

        // Init failure maps to -1, and no login or logout listeners are registered.
        callback.initOnFinish(-1, "初始化失败");
    }

    @Override
    public void initSuccess(String code, String msg) {
        Logger.d("initSuccess , code : " + code + " , msg : " + msg);
        // 添加登录监听
        HuoSdkManager.getInstance().addLoginListener(new HuoLoginListener(this));

        // 添加退出监听
        HuoSdkManager.getInstance().addLogoutListener(new HuoLogoutListener(this));

        callback.initOnFinish(0, "初始化成功");
    }
}
