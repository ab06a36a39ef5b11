/*
 * Logs the Huo SDK's logout results and, on success, tells the game through the init listener's
 * callback that the account is being switched.
 */
package cn.draritro.gamesdk.channel.impl;

import cn.draritro.gamesdk.base.util.Logger;

import com.huosdk.gamesdk.listener.OnLogoutListener;

class HuoLogoutListener implements OnLogoutListener {
    final HuoInitListener initListener;

    HuoLogoutListener(HuoInitListener initListener) {
        this.initListener = initListener;
    }


    @Override
    public void logoutError(int type, String code, String msg) {
        Logger.d("logoutError , type : " + type + " , code : " + code + " , msg : " + msg);
    }

    @Override
    public void logoutSuccess(int type, String code, String msg) {
        Logger.d("logoutSuccess , type : " + type + " , code : " + code + " , msg : " + msg);

        // Reports 0 through reloginOnFinish so the game returns to login; logout errors only log.
        initListener.callback.reloginOnFinish(0, "切换账号");
    }
}
