/*
 * Starts the asynchronous login chain once doLogin answers. It hands itself to TokenCallback, so
 * each later step can reach the channel and activity held here.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;

import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.log.LogMode;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;

/**
 * First step of login. On success it requests token and ssoid. A failure reports login failure -2.
 */
class LoginCallback2 implements ApiCallback {

    final OppoChannel channel;
	final Activity activity;


	LoginCallback2(OppoChannel channel, Activity activity) {
		this.channel = channel;
		this.activity = activity;
	}

	@Override
	public void onSuccess(String resultMsg) {
		Logger.d(LogMode.LOGIN_REGISTER, "resultMsg:" + resultMsg);
		// The token request is chained here rather than in OppoChannel.login, so it runs only
		// after doLogin succeeded.
		GameCenterSDK.getInstance().doGetTokenAndSsoid(new TokenCallback(this));
	}

	@Override
	public void onFailure(String resultMsg, int resultCode) {
		Logger.d(LogMode.LOGIN_REGISTER, "doLogin.onFailure，resultCode:" + resultCode + " resultMsg:" + resultMsg);
		channel.callback.onLoginFail(-2);
	}
}
