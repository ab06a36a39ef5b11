/*
 * Handles the result of the TT SDK init that TtChannel.init starts. On code 0 it finishes SDK
 * setup with the channel's stored activity, registers a LogoutCallback2 and reports success to the
 * game; on any other code it reports -1.
 */
package cn.draritro.gamesdk.channel.impl;

import cn.draritro.gamesdk.base.inter.ImplCallback;

import com.wett.cooperation.container.SdkCallback;
import com.wett.cooperation.container.TTSDKV2;

class InitCallback2 extends SdkCallback<String> {
    final TtChannel channel;
    final ImplCallback callback;

    InitCallback2(TtChannel channel, ImplCallback callback) {
        this.channel =channel;
        this.callback =callback;
    }

    @Override
    protected boolean onResult(int code, String message) {
        if (code == 0) {
            //初始化成功
            TTSDKV2.getInstance().onCreate(channel.activity);
            // The logout listener reaches the channel and the game callback through this object.
            TTSDKV2.getInstance().setLogoutListener(new LogoutCallback2(this));
            callback.initOnFinish(0,"初始化成功");
        } else {
            //初始化失败
            callback.initOnFinish(-1,"初始化失败");
        }
        return false;
    }
}
