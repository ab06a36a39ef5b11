/*
 * Reacts to TT SDK logouts. After a successful logout it either finishes an account switch that
 * TtChannel.reLogin started, by logging in again, or marks a relogin as pending and tells the
 * game. A failed logout is only logged.
 */
package cn.draritro.gamesdk.channel.impl;

import cn.draritro.gamesdk.base.util.Logger;

import com.wett.cooperation.container.SdkCallback;

class LogoutCallback2 extends SdkCallback<String> {
    final InitCallback2 initCallback;

    LogoutCallback2(InitCallback2 initCallback) {
        this.initCallback =initCallback;
    }

    @Override
    protected boolean onResult(int code, String message) {
        if (0 == code) {
            //退出成功
            Logger.d("logout成功");
            // Set only by TtChannel.reLogin before it logs out; it is cleared here so the next
            // unrelated logout takes the else branch.
            if (initCallback.channel.switchingAccount) {
                initCallback.channel.switchingAccount = false;
                Logger.d("doing login");
                initCallback.channel.login(initCallback.channel.activity, null);
            }else {
                initCallback.channel.reloginPending = true;
                initCallback.callback.reloginOnFinish(0, "切换账号");
            }
        } else {
            //退出失败
            Logger.d("logout失败");
        }
        return false;
    }
}
