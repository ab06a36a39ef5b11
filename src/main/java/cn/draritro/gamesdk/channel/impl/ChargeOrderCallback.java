/*
 * Handles the reply to the local-order query sent by YsdkChannel.charge. A reply code of 1 starts
 * the Tencent recharge for the full order at once. Any other code builds a balance query from the
 * channel's login data and hands that reply to a BalanceQueryCallback. The activity, order info
 * and channel kept here are later read through this object by the balance callback and both dialog
 * button listeners.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;

import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.log.LogMode;

import org.json.JSONException;
import org.json.JSONObject;

class ChargeOrderCallback implements IRequestCallback{
	Activity activity;
	KKKGameChargeInfo info;
	YsdkChannel channel;
	ChargeOrderCallback(YsdkChannel channel, Activity activity,
			KKKGameChargeInfo kkkGameChargeInfo) {
		this.channel = channel;
		this.activity = activity;
		this.info = kkkGameChargeInfo;
	}
	
	@Override
	public void onResponse(ResultInfo resultInfo) {
		
		// Every code other than 1, failures included, leads to the balance query rather than to
		// payment.
		if(resultInfo.code!=1){
			Logger.d(LogMode.PAY,"本地缓存没有订单，查询用户余额");
			//没有订单，查询用户余额
			JSONObject params = new JSONObject();
			try {
				params.put("appid", channel.qqAppId);
				// Assumes userInfo is set, so this path needs a completed login.
				params.put("openid", channel.userInfo.openid);
				params.put("login_type", channel.userInfo.loginType);
				params.put("openkey", channel.userInfo.accessToken);	
				params.put("pay_token", channel.userInfo.payToken);
				params.put("pfkey", channel.userInfo.pkey);
				params.put("zoneid", channel.zoneId);
				params.put("platform_api_version", 3);
				params.put("pf", channel.userInfo.pf);
				params.put("type", channel.ysdkEnv);
				params.put("sdk_type", "ysdk");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The new callback keeps a reference to this object, which is how the dialog listeners
			// reach the activity and order.
			channel.callback.callRequest("queryYSDKUserBalance", params, new BalanceQueryCallback(this));
		}else{
			//本地缓存有订单
			Logger.d(LogMode.PAY,"本地缓存有订单，直接发起腾讯充值");
			channel.rechargeWithTencent(activity, info, 0);
		}
	}
}
