/*
 * Turns the Huo SDK's login result into the game's login callback, reached through the init
 * listener's callback field. The uid is the user id, the username is empty, and the member id,
 * token and identity fields go into the extra JSON.
 */
package cn.draritro.gamesdk.channel.impl;

import cn.draritro.gamesdk.base.util.Logger;

import com.huosdk.gamesdk.listener.OnLoginListener;
import com.huosdk.gamesdk.model.LoginErrorMsg;
import com.huosdk.gamesdk.model.LogincallBack;

import org.json.JSONObject;

// 登录监听
class HuoLoginListener implements OnLoginListener {
    final HuoInitListener initListener;

    HuoLoginListener(HuoInitListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public void loginSuccess(LogincallBack callBack) {
        Logger.d("loginSuccess");
        // Any exception here, such as a null authInfo, is only printed and no login callback is
        // sent.
        try {
            JSONObject extra = new JSONObject();
            extra.put("mem_id", callBack.mem_id);
            extra.put("user_token", callBack.user_token);
            extra.put("idNumber", callBack.authInfo.idNumber);
            extra.put("realname", callBack.authInfo.realname);
            extra.put("birthday", callBack.authInfo.birthday);

            initListener.callback.onLoginSuccess(callBack.uid, "", extra, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loginError(LoginErrorMsg msg) {
        Logger.d("loginError , code : " + msg.code + " , msg : " + msg.msg);

    }

}
