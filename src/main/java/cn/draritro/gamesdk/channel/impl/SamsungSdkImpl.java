/*
 * Adapts the IAppPay payment library, the SamsungNoticeSdk notice library and the K3ChannelSdk
 * account bridge to the shared CommonInterface and IActivityCycle contracts. init must run first:
 * it reads five config values from metadata, initialises IAppPay and builds the loginParams that
 * charge uses. It also gives K3ChannelSdk a K3Callback that receives init, login, real-name and
 * switch-user events. A login is parsed into a JSON payload and passed on with messageHandler,
 * which later resets the previous session when a fused login fails. userSwitched is set by a
 * switch-user event and cleared on login, and it decides how reLogin reopens login.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.inter.K3Callback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.log.LogMode;
import cn.draritro.gamesdk.channel.impl.k3bridge.K3ChannelSdk;

import com.samsung.interfaces.callback.IPayResultCallback;
import com.samsung.sdk.main.IAppPay;
import com.samsung.sdk.main.IAppPayOrderUtils;
import com.samsung.sdk.notice.SamsungNoticeSdk;
import com.samsung.sdk.notice.callback.SamsungNoticeLoginCallback;
import com.samsung.sdk.notice.callback.SamsungNoticeQuitCallback;
import com.samsung.sdk.notice.main.SamsungNoticeSignUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SamsungSdkImpl implements CommonInterface, IActivityCycle {

	protected ImplCallback callback;

	private Activity activity;
	/**
	 * Set only when onSwitchUser reports code 1, and cleared on every onLogin event.
	 */
	private boolean userSwitched;
	private int productId;
	private String appId;

	private String appKey;

	/**
	 * Built in init and reused by every charge.
	 */
	private String loginParams;

	private String clientId;

	private String clientSecret;

	private String platformKey;

	private String userId;

	/**
	 * Static hook that parses system init JSON. Unparsable text, such as an empty string, throws
	 * JSONException, and null is then passed to initSysInfo.
	 */
	public static void sysInitInfo(String initInfo) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(initInfo);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = null;
		}
		Logger.d("3k jsonInit = " + jsonObject);
		K3ChannelSdk.getInstance().initSysInfo(jsonObject);
	}
	
	@Override
	public void charge(Activity activity, final KKKGameChargeInfo chargeInfo) {
		SamsungSdkImpl.this.activity = activity;
		// An empty product id falls back to item 1. A non-empty id must be numeric, or
		// Integer.parseInt throws before payment starts.
		if (!TextUtils.isEmpty(chargeInfo.getProductId())) {
			Logger.d("product id " + chargeInfo.getProductId());
			productId = Integer.parseInt(chargeInfo.getProductId());
		}else {
			productId = 1;
		}
		// The price is the amount divided by 100.0, so 650 becomes 6.5. userId is the one set by
		// the last successful login.
		Logger.d("调用支付--");
		// 调用唤起支付接口
		IAppPay.startPay(activity, loginParams,
				buildPayOrder(chargeInfo.getChannelNotifyUrl(), userId, chargeInfo.getCallBackInfo(), productId, chargeInfo.getAmount()/100.0,
						chargeInfo.getOrderId(), chargeInfo.getDes()), new IPayResultCallback() {

					@Override
					public void onPayResult(int resultCode, String signValue, String resultInfo) {
						// Any other resultCode is reported as -2. A success whose signature fails
						// the platformKey check is also reported as -2.
						Logger.d("onPayResult resultCode = " + resultCode);
						// 支付成功
						if (resultCode == 0) {
							// 校验支付结果签名
							boolean payState = IAppPayOrderUtils.checkPayResult(signValue, platformKey);
							if(payState){
								callback.onPayFinish(0);
							}else{
								callback.onPayFinish(-2);
							}
						} else {
							callback.onPayFinish(-2);
						}
						// Logged after the callback has already been told the result.
						Logger.d("requestCode:" + resultCode + ",signvalue:" + signValue + ",resultInfo:" + resultInfo);
					}
				});
	}

	@Override
	public void controlFlow(Activity activity, boolean isControl) {
		SamsungSdkImpl.this.activity = activity;

	}

	@Override
	public boolean getAdult(Activity activity) {
		SamsungSdkImpl.this.activity = activity;
		// Always reports the user as not adult.
		return false;
	}

	@Override
	public String getUserId() {
		// Returns the shared login info's userId, not this class's field.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public void init(Activity activity, KKKGameInitInfo initInfo, final ImplCallback implCallback) {
		SamsungSdkImpl.this.activity = activity;

		this.callback = implCallback;
		// The metadata array is read by position as appId, appKey, platformKey, clientId and
		// clientSecret, so it must hold at least five entries.
		String[] samsungData = MetaDataUtil.getSamsungData(activity);

		appId = samsungData[0];
		appKey = samsungData[1];
		platformKey = samsungData[2];
		clientId = samsungData[3];
		clientSecret = samsungData[4];

		Logger.d("abAppId = " + appId);
		// appKey and clientSecret are masked in the log: empty values print as empty and set
		// values print as stars.
		Logger.d("abAppvKey = " + (TextUtils.isEmpty(appKey) ? "" : "******"));
		Logger.d("abPlatpKey = " + platformKey);
		Logger.d("clientID = " + clientId);
		Logger.d("clientSecret = " + (TextUtils.isEmpty(clientSecret) ? "" : "******"));

		// 执行初始化
		IAppPay.init(activity, initInfo.isLandScape() ? 0 : 1, appId, "999");
		// IAppPay.init above receives 0 for landscape and 1 for portrait. loginParams is built
		// only after that, from appId, the package name and appKey.
		String packName = activity.getPackageName();
		loginParams = IAppPayOrderUtils.getLoginParams(appId, packName, appKey);
		Logger.d("packName : " + packName + " , loginParams : " + loginParams);

		// The debug flag is set on K3ChannelSdk before its init runs.
		K3ChannelSdk.getInstance().setDebug(initInfo.isDebug());
		// A JSONException here is only printed, so initParams may hold only the keys put before
		// the failure. yLocation is stored as a string.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("isLandScape",initInfo.isLandScape());
			jsonObject.put("floatPosition",initInfo.getFloatPosition());
			jsonObject.put("layoutLeft",initInfo.isLayoutLeft());
			jsonObject.put("yLacation",String.valueOf(initInfo.getyLocation()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String initParams = jsonObject.toString();

		K3ChannelSdk.getInstance().init(activity, new K3Callback() {
			@Override
			public void onInit(int resultCode, String data) {
				// The init result code and message are passed through unchanged.
				callback.initOnFinish(resultCode, data);
			}

			@Override
			public void onLogin(int resultCode, String data) {
				// Cleared on every login event, even a failed one.
				userSwitched = false;
				Logger.d("onLogin code : " + resultCode + " , msg : " + data);
				if (resultCode != 0) {
					callback.onLoginFail(-1);
					return;
				}
				JSONObject loginData = new JSONObject();

				// Stays null unless the login is a switch-account login, in which case it becomes
				// "1".
				String isChangeUser = null;
				// All fields are read with getters that throw on a missing key, and login then
				// fails.
				try {
					JSONObject jsonUid = new JSONObject(data);
					userId = jsonUid.getString("user_id");
					String time = jsonUid.getString("time");
					String sign = jsonUid.getString("sign");
					int reg_type = jsonUid.getInt("reg_type");
					String phone = jsonUid.getString("phone");
					boolean isSwitchAccountLogin = jsonUid.getBoolean("is_switch_account_login");
					if(isSwitchAccountLogin){
						isChangeUser = "1";
					}

                    // The shared login info records the switch flag, marks the phone as bound when
                    // a phone is present, and marks real-name status when K3ChannelSdk reports an
                    // age above 0.
                    CommonBackLoginInfo.getInstance().isChangeUser = isSwitchAccountLogin;
                    if (!TextUtils.isEmpty(phone)){
                        CommonBackLoginInfo.getInstance().phone = phone;
                        CommonBackLoginInfo.getInstance().is_bind_phone_channel = 1;
                    }
					if (K3ChannelSdk.getInstance().getUserAge() > 0){
						CommonBackLoginInfo.getInstance().is_realname = 1;
					}
					loginData.put("uid", userId);
					loginData.put("time", time);
					loginData.put("sign", sign);
					loginData.put("reg_type", reg_type);
					loginData.put("channel",getChannelName());
					loginData.put("game_id",MetaDataUtil.getGameId(SamsungSdkImpl.this.activity));
					// A switch-account login sends isLoginFailCallBack false and
					// actionChannelLoginUserInfo 1, while a normal login sends true and 2.
					// messageHandler later reads actionChannelLoginUserInfo back.
					if (isSwitchAccountLogin){
                        loginData.put("isLoginFailCallBack",false);
                        loginData.put("isResetLastLoginUserInfo",true);
                        loginData.put("actionChannelLoginUserInfo",1);
                    }else {
                        loginData.put("isLoginFailCallBack",true);
                        loginData.put("isResetLastLoginUserInfo",true);
                        loginData.put("actionChannelLoginUserInfo",2);
                    }
				} catch (JSONException e1) {
					e1.printStackTrace();
					// A parse error is reported as -1, and no login notice is shown.
					callback.onLoginFail(-1);
					return;
				}
				// messageHandler is handed over with the payload, so a later fused login failure
				// can reach it.
				callback.onLoginSuccess(userId, "",loginData,isChangeUser,messageHandler);
				// 悬浮框登陆
				String packName = activity.getPackageName();
				// The login notice is shown only after success; its result is only logged.
				String signData = SamsungNoticeSignUtils.getNoticeParams(appId, packName, appKey);
				Logger.d("signData = " + signData);
				SamsungNoticeSdk.showLoginNotice(activity, appId, signData, new SamsungNoticeLoginCallback() {

					@Override
					public void noticeLoginCallBack(int arg0, String arg1) {
						Logger.d("showLoginNotice : code = " + arg0 + " msg = " + arg1);
					}
				});
			}

			@Override
			public void onExit(int resultCode, String data) {
			}

			@Override
			public void onRealName(int i, String s) {
				// On success, s is parsed as the age. If it cannot be parsed, the age keeps its
				// old value, but onRealNameFinish is still requested.
				if(i == 0){
					//通知CP 实名认证成功回调
					CommonBackLoginInfo.getInstance().is_realname = 1;
					if(s != null) {
						try {
							CommonBackLoginInfo.getInstance().age = Integer.parseInt(s);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					callback.callRequest("onRealNameFinish", null, null);
				}
			}

			@Override
			public void onSwitchUser(int resultCode, String data) {
				// Only code 1 sets userSwitched and reports a relogin; other codes are only
				// logged.
				Logger.d("onSwitchUser code : " + resultCode + " , msg : " + data);
				// 修改密码之后
				if (resultCode == 1) {
					userSwitched = true;
					callback.reloginOnFinish(0, "修改密码成功");
				}
			}

			@Override
			public void onPayFinish(int resultCode, String msg) {

			}

			@Override
			public void onRequestFuseRealName(Activity activity, String realname, String idNumber, String userId, IRequestCallback requestCallback) {
				Logger.d(LogMode.USER_CENTER,"三星个人中心调用融合实名接口，userId=" + userId);
				// The request is forwarded only when the activity is present and all three strings
				// are non-empty. Otherwise requestCallback is never called.
				if (activity != null && !TextUtils.isEmpty(realname)
						&& !TextUtils.isEmpty(idNumber)
						&& !TextUtils.isEmpty(userId)){
					try {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("realName",realname);
						jsonObject.put("idNumber",idNumber);
						jsonObject.put("userId",userId);
						callback.callRequest(activity,"requestFuseRealName",jsonObject,requestCallback);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		},initParams);
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that creates this object, so that
	 * thread must have one.
	 */
	private Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 融合登录失败时重置上一次登录用户信息
			if (msg.what == 119 && msg.obj != null){
				Logger.d("CommonSdkImpl3k " + "融合登录失败 Handler msg = " + msg.obj.toString());
				String userId = null;
				int actionLoginInfo = 0;
				try {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					if (jsonObject.has("previousUserId")){
						userId = jsonObject.getString("previousUserId");
					}
					actionLoginInfo = jsonObject.getInt("actionChannelLoginUserInfo");
				} catch (JSONException e) {
					e.printStackTrace();
				}finally {
					K3ChannelSdk.getInstance().resetPreviousSession(userId,actionLoginInfo);
				}
			}
		};
	};


	@Override
	public void login(Activity activity,SdkLoginInfo loginInfo) {
		SamsungSdkImpl.this.activity = activity;
		Logger.d("登陆开始--");
		// The result arrives later in the K3Callback's onLogin.
		K3ChannelSdk.getInstance().login(activity);
	}

	@Override
	public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onDestroy(Activity activity) {
		SamsungSdkImpl.this.activity = activity;

	}

	@Override
	public void onNewIntent(Activity activity,Intent intent) {

	}

	@Override
	public void onPause(Activity activity) {

	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onResume(Activity activity) {

	}

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {

	}

	@Override
	public void reLogin(Activity activity,SdkLoginInfo loginInfo) {
		SamsungSdkImpl.this.activity = activity;
		// After a switch-user event, the login-choice screen is opened with auto login cancelled;
		// otherwise a plain reLogin is done.
		if (userSwitched) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("showFragment", "LoginChoose");
			params.put("isCancelAutoLogin", "true");
			K3ChannelSdk.getInstance().reLoginWithParams(activity, params);
		} else {
			K3ChannelSdk.getInstance().reLogin(activity);
		}
	}

	@Override
	public void roleCreate(Activity activity,KKKGameRoleData roleData) {
		// The role methods only record the Activity; no role data is uploaded on this channel.
		SamsungSdkImpl.this.activity = activity;
	}

	@Override
	public void roleLevelUpdate(Activity activity,KKKGameRoleData roleData) {
		SamsungSdkImpl.this.activity = activity;
	}

	@Override
	public void roleLogin(Activity activity,KKKGameRoleData roleData) {
		SamsungSdkImpl.this.activity = activity;
	}

	@Override
	public boolean showExitView(Activity activity) {
		SamsungSdkImpl.this.activity = activity;
		SamsungNoticeSdk.showQuitNotice(activity, new SamsungNoticeQuitCallback() {

			@Override
			public void noticeQuitCallBack(int arg0, String arg1) {
				Logger.d("noticeQuitCallBack : code = " + arg0 + " msg = " + arg1);
				// Code 1 reports -1 (keep playing) and code 2 reports 0 (exit); any other code
				// gives no callback.
				switch (arg0) {
				case 1:
					callback.exitViewOnFinish(-1, "继续游戏");
					break;
				case 2:
					callback.exitViewOnFinish(0, "退出游戏");
					break;
				}
			}
		});
		// Returns true at once; the real answer comes through the notice callback.
		return true;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		SamsungSdkImpl.this.activity = activity;
		return false;
	}

	/**
	 * Fills the order with appId, item, order id, user, price, description, private info and
	 * notify URL, then signs it with appKey in getTransdata. charge passes getDes as the item
	 * name.
	 */
	private String buildPayOrder(String notifyUrl, String userId, String param, int itemId, double price, String cpOrderId, String desc) {
		IAppPayOrderUtils utils = new IAppPayOrderUtils();
		utils.setAppid(appId);
		utils.setWaresid(itemId);
		utils.setCporderid(cpOrderId);
		utils.setAppuserid(userId);
		utils.setPrice(price);
		utils.setWaresname(desc);
		utils.setCpprivateinfo(param);
		utils.setNotifyurl(notifyUrl);

		return utils.getTransdata(appKey);
	}

	@Override
	public String getChannelName() {
		// Channel name and version are fixed constants.
		return "samsung";
	}

	@Override
	public String getChannelVersion() {

		return "4.3.6_2.0";
	}

	@Override
	public void setDebug(boolean isDebug) {

	}
}
