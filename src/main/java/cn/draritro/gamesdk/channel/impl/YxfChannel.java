/*
 * Adapts a second channel SDK singleton to CommonInterface, IActivityCycle and IOrder. One
 * sdkCallback instance is passed to the SDK calls and turns SDK events into ImplCallback calls
 * through the callback field that init sets. Role methods cache the last role data and a flag, and
 * buildGameInfo turns them into the GameInfo sent with pay, logout, exit and role calls, using "1"
 * placeholders until roleLogin or roleCreate has run. getOrderId stores a sign from the host's
 * reply, which buildPayInfo adds to the next payment, while the lifecycle methods forward to the
 * matching SDK hooks.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;

import com.yaoyue.release.ICallback;
import com.yaoyue.release.YYReleaseSDK;
import com.yaoyue.release.model.GameInfo;
import com.yaoyue.release.model.GamePayInfo;
import com.yaoyue.release.model.UserInfoModel;

import org.json.JSONException;
import org.json.JSONObject;

public class YxfChannel implements CommonInterface,IActivityCycle,IOrder{
	private Activity activity;
	private ImplCallback callback;

	/**
	 * Set by getOrderId, or set to "" when the reply has no channel data; read by buildPayInfo.
	 */
	private String sign;

	private String appId, userId;
	/**
	 * Passed to login after an SDK logout; login uses only the Activity, so this value does not
	 * change the call.
	 */
	private SdkLoginInfo loginInfo;

	private KKKGameRoleData roleData;
	/**
	 * Becomes true only in roleLogin and roleCreate, after roleData is assigned, and is cleared by
	 * reLogin and logoutSuccess, so buildGameInfo reads roleData only after it has been set.
	 */
	private boolean roleDataSet = false;

	/**
	 * Each SDK event is forwarded through the outer callback field set in init.
	 */
	private ICallback sdkCallback = new ICallback() {
		/**
		 * （退出游戏）
		 */
		@Override
		public void exitSuccess() {
			YxfChannel.this.callback.exitViewOnFinish(0, "退出游戏");
			Logger.d("sdk资源释放成功");
		}

		/**
		 * 初始化成功回调
		 */
		@Override
		public void initSuccess() {
			YxfChannel.this.callback.initOnFinish(0, "初始化成功");
		}

		/**
		 * 登录成功回调
		 */
		@Override
		public void loginSuccess(UserInfoModel userInfo) {
			Logger.d("loginSuccess sessionId : " + userInfo.sessionId
					+ " , platformId : " + userInfo.pid + " , appId : "
					+ userInfo.appId);

			// appId and userId are cached from the SDK's user model, and the session fields go to
			// the host in the login JSON.
			appId = userInfo.appId;
			userId = userInfo.id;

			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("sessionId", userInfo.sessionId);
				jsonObject.put("platformId", userInfo.pid);
				jsonObject.put("appId", userInfo.appId);
				jsonObject.put("platform_api_version", 4);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			YxfChannel.this.callback.onLoginSuccess(userInfo.id, userInfo.userName,
					jsonObject, null, null);
		}

		/**
		 * 注销成功回调
		 */
		@Override
		public void logoutSuccess() {
			Logger.d("切换账号");
			// Clears the role flag so later game info uses placeholders until a new role login,
			// then opens login again.
			roleDataSet = false;
			login(activity, loginInfo);

		}

		/**
		 * 错误回调
		 */
		@Override
		public void onError(int errorCode, String msg) {
			Logger.d("onError code : " + errorCode + " , msg : " + msg);
			// Code 1 reports init failure, code 2 reports both login failure and payment failure
			// -2, and code 3 reports payment failure; other codes are only logged.
			if (errorCode == 1) {
				YxfChannel.this.callback.initOnFinish(-1, "初始化失败");
			} else if (errorCode == 2) {
				YxfChannel.this.callback.onLoginFail(-1);
				YxfChannel.this.callback.onPayFinish(-2);
			} else if (errorCode == 3) {
				YxfChannel.this.callback.onPayFinish(-2);
			}
		}

		@Override
		public void paySuccess(String msg) {
			Logger.d("paySuccess , msg : " + msg);
			YxfChannel.this.callback.onPayFinish(0);
		}

		@Override
		public void createRoleSuccess() {

		}

		@Override
		public void setGameInfoSuccess(String timestamp) {
			Logger.d("角色进入游戏成功 timestamp : " + timestamp);
		}

	};

	@Override
	public void charge(Activity paramActivity, KKKGameChargeInfo chargeInfo) {
		activity = paramActivity;
		// Sends the last cached role and the sign from the most recent getOrderId reply; the
		// outcome arrives through paySuccess or onError.
		YYReleaseSDK.getInstance().doPay(paramActivity, buildGameInfo(roleData), buildPayInfo(chargeInfo),
				sdkCallback);
	}

	@Override
	public void controlFlow(Activity paramActivity, boolean paramBoolean) {
		activity = paramActivity;
		// 维持接口
		// paramBoolean true 表示 resume，false表示pause

	}

	@Override
	public boolean getAdult(Activity paramActivity) {
		//成人验证，有需要的游戏自己验证
		activity = paramActivity;
		return false;
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void getOrderId(Activity activity, KKKGameChargeInfo chargeInfo,
			IRequestCallback requestCallback) {
		//获取订单信息
		callback.getOrderId(null, chargeInfo, new IRequestCallback() {
			@Override
			public void onResponse(ResultInfo resultInfo) {
				//请求回应，回应里包含第三方 渠道信息
				//同时自己的服务器响应的错误事务，
				try {
					if(resultInfo != null && !TextUtils.isEmpty(resultInfo.data)){
						Logger.d("yxf resultInfo = "+resultInfo.data);
						JSONObject jsonObject = new JSONObject(resultInfo.data);
						// ext_channel_resp marks the order usable; without a sign key inside it,
						// the previous sign value is kept.
						if(jsonObject.has("ext_channel_resp")){
							//设置状态
							chargeInfo.setState(true);

							JSONObject ext_channel_json = jsonObject.getJSONObject("ext_channel_resp");
							if(ext_channel_json.has("sign")){
								sign = ext_channel_json.getString("sign");
								Logger.d("sign = "+sign);
							}
						}else{
							//设置状态
							chargeInfo.setState(false);
							// Reset so that a failed order does not reuse the previous order's
							// sign.
							sign = "";
						}
					}else{
						//设置状态
						chargeInfo.setState(false);
						sign = "";
					}
					if (resultInfo != null) {
						chargeInfo.setMsg(resultInfo.msg);
					}
				} catch (JSONException e) {
					// On a parse error the sign and state keep their earlier values, but the
					// caller is still called back below.
					e.printStackTrace();
				}
                // The caller's callback runs exactly once per reply, with the original ResultInfo,
                // which may be null.
                requestCallback.onResponse(resultInfo);
			}
		});
	}

	@Override
	public void init(Activity paramActivity, KKKGameInitInfo initInfo,
					 ImplCallback paramCallback) {
		activity = paramActivity;
		callback = paramCallback;

        // onCreate runs before sdkInit; the init result comes back through initSuccess or onError
        // code 1.
        YYReleaseSDK.getInstance().onCreate(paramActivity);
        YYReleaseSDK.getInstance().sdkInit(paramActivity, sdkCallback);
	}

	@Override
	public void login(Activity paramActivity, SdkLoginInfo paramSdkLoginInfo) {
		activity = paramActivity;

        // The result arrives asynchronously through loginSuccess or onError.
        YYReleaseSDK.getInstance().sdkLogin(paramActivity, sdkCallback);
	}

	@Override
	public void onActivityResult(Activity paramActivity, int paramInt1,
			int paramInt2, Intent paramIntent) {
		activity = paramActivity;

        YYReleaseSDK.getInstance().onActivityResult(paramInt1,paramInt2,paramIntent);

	}

	@Override
	public void onDestroy(Activity paramActivity) {
		activity = paramActivity;
        YYReleaseSDK.getInstance().onSdkDestory(paramActivity);
	}

	@Override
	public void onNewIntent(Activity paramActivity, Intent paramIntent) {
		activity = paramActivity;
        YYReleaseSDK.getInstance().onNewIntent(paramIntent);
	}

	@Override
	public void onPause(Activity paramActivity) {
		activity = paramActivity;
        YYReleaseSDK.getInstance().onSdkPause(paramActivity);
	}

	@Override
	public void onRestart(Activity paramActivity) {
		activity = paramActivity;
        YYReleaseSDK.getInstance().onRestart(paramActivity);
	}

	@Override
	public void onResume(Activity paramActivity) {
		activity = paramActivity;
        YYReleaseSDK.getInstance().onSdkResume(paramActivity);
	}

	@Override
	public void onStart(Activity paramActivity) {
		activity = paramActivity;
        YYReleaseSDK.getInstance().onSdkStart(paramActivity);
	}

	@Override
	public void onStop(Activity paramActivity) {
		activity = paramActivity;
        YYReleaseSDK.getInstance().onSdkStop(paramActivity);
	}

	@Override
	public void reLogin(Activity paramActivity, SdkLoginInfo paramSdkLoginInfo) {
		activity = paramActivity;
		roleDataSet = false;

        // The flag is cleared before building the game info, so logout is sent with placeholder
        // values; logoutSuccess then opens login again.
        YYReleaseSDK.getInstance().onSdkLogOut(paramActivity, buildGameInfo(roleData), sdkCallback);

	}

	@Override
	public void roleCreate(Activity paramActivity, KKKGameRoleData gamerRole) {
		activity = paramActivity;
		roleData = gamerRole;
		roleDataSet = true;

        YYReleaseSDK.getInstance().createRole(activity, buildGameInfo(gamerRole), sdkCallback);
	}

	@Override
	public void roleLevelUpdate(Activity paramActivity,
			KKKGameRoleData gamerRole) {
		activity = paramActivity;
		// The role is cached, but the flag is not set here, so a level update before any roleLogin
		// or roleCreate is sent with "1" placeholders.
		roleData = gamerRole;
		//这里上报等级
        YYReleaseSDK.getInstance().levelUpdate(activity,buildGameInfo(gamerRole));
	}

	@Override
	public void roleLogin(Activity paramActivity, KKKGameRoleData gamerRole) {
		activity = paramActivity;
		roleData = gamerRole;
        roleDataSet = true;
        YYReleaseSDK.getInstance().setGameInfo(activity, buildGameInfo(gamerRole), true, sdkCallback);
	}

	@Override
	public boolean showExitView(Activity paramActivity) {
		activity = paramActivity;
		// The exit confirmation arrives through exitSuccess, which reports 0 to the host.
		YYReleaseSDK.getInstance().onSdkExit(paramActivity, buildGameInfo(roleData), sdkCallback);
		return false;
	}

	@Override
	public boolean showPersonView(Activity paramActivity) {
		// 显示个人中心页面，有需要的游戏自己实现
		this.activity = paramActivity;
		return false;
	}

	@Override
	public String getChannelName() {
		return "yxf";
	}

	@Override
	public String getChannelVersion() {
		return "5.5";
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public void setDebug(boolean isDebug) {

	}

	/**
	 * 传递支付 参数 e.g.
	 *
	 * @return GamePayInfo
	 */
	private GamePayInfo buildPayInfo(KKKGameChargeInfo chargeInfo) {
		Logger.d(" getGamePayInfo sign : " + sign);
		GamePayInfo gamerPay = new GamePayInfo();
		// The amount is passed unchanged as a string, for example 600 becomes "600".
		gamerPay.setMoney("" + chargeInfo.getAmount());
		gamerPay.setCpOrderId(chargeInfo.getOrderId());// 订单号追踪 CP的订单
		gamerPay.setExtInfo(chargeInfo.getCallBackInfo()); // CP透传参数
		gamerPay.setNotifyUrl(chargeInfo.getChannelNotifyUrl());// 支付回调url
		// The CP product id is preferred when non-empty; otherwise the generic product id is used.
		if (!TextUtils.isEmpty(chargeInfo.getProductIdCp())) {
			gamerPay.setProductId(chargeInfo.getProductIdCp()); // 产品ID
		} else {
			gamerPay.setProductId(chargeInfo.getProductId());
		}
		gamerPay.setProductCount(1); // 支付数量
		gamerPay.setProductName(chargeInfo.getProductName()); // 产品名字
		// The sign from the latest getOrderId reply; it is null if getOrderId has never run.
		gamerPay.setSign(this.sign);
		return gamerPay;
	}

	/**
	 * 传递角色相关的参数，角色数据未设置时全部传 "1"
	 */
	private GameInfo buildGameInfo(KKKGameRoleData roleInfo) {
		GameInfo gameInfo = new GameInfo();
		Logger.d("enterGame : " + roleDataSet);
		// Without a role login or creation, every field is "1"; with one, the server id fills both
		// the zone id and the server id.
		if (roleDataSet) {
			gameInfo.setZoneId(roleInfo.getServerId());
			gameInfo.setZoneName(roleInfo.getServerName());
			gameInfo.setRoleId(roleInfo.getRoleId());
			gameInfo.setRoleName(roleInfo.getRoleName());
			gameInfo.setRoleLevel(roleInfo.getRoleLevel());
			gameInfo.setServerId(roleInfo.getServerId());
			gameInfo.setVipLevel(roleInfo.getVipLevel());
		} else {
			gameInfo.setZoneId("1");
			gameInfo.setZoneName("1");
			gameInfo.setRoleId("1");
			gameInfo.setRoleName("1");
			gameInfo.setRoleLevel("1");
			gameInfo.setServerId("1");
			gameInfo.setVipLevel("1");
		}
		return gameInfo;
	}

}
