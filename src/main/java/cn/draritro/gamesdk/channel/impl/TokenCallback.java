package cn.draritro.gamesdk.channel.impl;

import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.log.LogMode;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores token and ssoid on the channel before requesting user info, because later steps read them
 * from there. A malformed response ends the chain with only a log; a failure reports login
 * failure -2.
 */
class TokenCallback implements ApiCallback {
	
	final LoginCallback2 loginCallback;
	
	TokenCallback(LoginCallback2 loginCallback) {
		this.loginCallback = loginCallback;
	}

	@Override
	public void onSuccess(String msg) {
		try {
			JSONObject response = new JSONObject(msg);
			loginCallback.channel.token = response.getString("token");
			loginCallback.channel.ssoId = response.getString("ssoid");
			Logger.d(LogMode.LOGIN_REGISTER, "login doGetUserInfo.onSuccess.token = " + loginCallback.channel.token + " , ssoid = " + loginCallback.channel.ssoId);
			GameCenterSDK.getInstance().doGetUserInfo(new ReqUserInfoParam(loginCallback.channel.token, loginCallback.channel.ssoId), new UserInfoCallback(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String content, int resultCode) {
		Logger.d(LogMode.LOGIN_REGISTER, "doGetTokenAndSsoid.onFailure，resultCode:" + resultCode + " content:" + content);
		loginCallback.channel.callback.onLoginFail(-2);
	}
}
