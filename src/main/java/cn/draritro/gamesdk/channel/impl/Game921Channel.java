/*
 * Connects the common channel interface to the SDKEntry singleton. init obtains and starts the
 * SDK, forwards onCreate and registers a logout listener. login, charge and the role events
 * convert the common entities into SDKEntry calls and turn its callbacks into numeric results on
 * the stored ImplCallback. The lifecycle methods record the latest Activity and forward to the
 * matching sdkOn* call. init must run first, because sdkEntry and callback are assigned only there
 * and every other SDK call or result goes through them.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.Utils;

import com.deepsea.login.LoginResult;
import com.deepsea.sdk.SDKEntry;
import com.deepsea.sdk.callback.InitCallback;
import com.deepsea.sdk.callback.LoginCallback;
import com.deepsea.sdk.callback.LogoutCallback;
import com.deepsea.sdk.callback.PayCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 921
 */
public class Game921Channel implements CommonInterface, IActivityCycle {

	/**
	 * Assigned only in init; login, charge, the role uploads and the lifecycle forwards all call
	 * through it.
	 */
	SDKEntry sdkEntry;// 核心接口类 获取单例
	protected Activity activity;
	/**
	 * Receives the init, login and pay results. It is stored here so that login and charge, which
	 * take no callback argument, can report back later.
	 */
	protected ImplCallback callback;

	@Override
	public void init(Activity activity, final KKKGameInitInfo initInfo,
			final ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;
		// 调用sdk
		sdkEntry = SDKEntry.getSdkInstance();
		// 初始化sdk
		sdkEntry.initSdk(activity, true, new InitCallback() {

			@Override
			public void onInitSuccess(int resultCode, String resultAttachInfo) {
				callback.initOnFinish(0, "初始化成功");

			}

			@Override
			public void onInitFailed(int resultCode, String resultAttachInfo) {
				callback.initOnFinish(1, "初始化失败");

			}

			@Override
			public void onInitError(String resultAttachInfo) {
				callback.initOnFinish(1, "初始化失败");

			}
		}, false);

		// 调用sdk生命周期
		sdkEntry.sdkOnCreate(activity);
		// 设置退出监听
		sdkEntry.setSDKLogoutListener(activity, new LogoutCallback() {

			@Override
			public void onLogoutSuccess() {

			}

			@Override
			public void onLogoutFailed() {

			}
		});
	}

	@Override
	public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
		sdkEntry.login(activity, new LoginCallback() {

			@Override
			public void onLoginSuccess(int resultCode, LoginResult loginResult) {
				// A success callback with a non-zero code is still reported as login failure -1.
				if (resultCode == 0) {
					String userId = loginResult.getUid();
					// The username is always empty. The uid becomes the user id and the token
					// travels only inside the extra JSON.
					String username = "";
					String authToken = loginResult.getToken();
					JSONObject extraJson = new JSONObject();
					try {
						// The key is a literal, so this put cannot fail on the key. In Android's
						// org.json a null token removes the key instead of storing null.
						extraJson.put("tokenid", authToken);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// The two trailing nulls are passed unchanged for this channel.
					callback.onLoginSuccess(userId, username, extraJson,
							null, null);
				} else {
					// Every failure path reports the same code, -1, so the game cannot tell a
					// failure from an error.
					callback.onLoginFail(-1);
				}
			}

			@Override
			public void onLoginFailed(int resultCode, String resultAttachInfo) {
				callback.onLoginFail(-1);
			}

			@Override
			public void onLoginError(String resultAttachInfo) {
				callback.onLoginFail(-1);
			}
		});
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		// The SDK takes the order as a flat string map. Both uname and uid are filled from
		// getUserId(), which reads the shared login singleton.
		HashMap<String, String> extraInfoMap = new HashMap<String, String>();
		extraInfoMap.put("uname", getUserId());
		extraInfoMap.put("uid", getUserId());
		extraInfoMap.put("role_id", chargeInfo.getRoleId());
		extraInfoMap.put("role_name", chargeInfo.getRoleName());
		extraInfoMap.put("role_level", chargeInfo.getRoleLevel());
		extraInfoMap.put("server_id", chargeInfo.getServerId());
		extraInfoMap.put("server_name", chargeInfo.getServerName());
		extraInfoMap.put("game_no", chargeInfo.getOrderId());
		// The amount is only turned into text, with no unit conversion. For example, an amount of
		// 600 is sent as "600".
		extraInfoMap.put("pay_money", chargeInfo.getAmount() + "");
		extraInfoMap.put("order_desc", Utils.getDes(chargeInfo));
		extraInfoMap.put("order_name", chargeInfo.getProductName());
		extraInfoMap.put("product_name", chargeInfo.getProductName());
		// The game's callback info is passed through unchanged under "ext".
		extraInfoMap.put("ext", chargeInfo.getCallBackInfo());// 用户参数

		sdkEntry.pay(extraInfoMap, new PayCallback() {

			@Override
			public void onPaySuccess(int resultCode, String resultAttachInfo) {
				// Pay success maps to 0. Both failure and error map to -2 after logging the SDK's
				// code and message.
				callback.onPayFinish(0);
			}

			@Override
			public void onPayFailed(int resultCode, String resultAttachInfo) {
				Logger.d("onPayFailed : code = " + resultCode + " msg = "
						+ resultAttachInfo);
				callback.onPayFinish(-2);
			}

			@Override
			public void onPayError(String resultAttachInfo) {
				Logger.d("onPayError : msg = " + resultAttachInfo);
				callback.onPayFinish(-2);
			}

		}, activity);

	}

	// 上传事件类型：101 创建角色，102 进入游戏，103 角色升级
	@Override
	public void roleLogin(Activity activity, KKKGameRoleData gameRoleData) {
		// Event 102 marks entering the game. roleCreate and roleLevelUpdate below use 101 and 103
		// through the same helper.
		uploadRoleInfo(activity, gameRoleData, 102);
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData gameRoleData) {
		uploadRoleInfo(activity, gameRoleData, 101);

	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData gameRoleData) {
		uploadRoleInfo(activity, gameRoleData, 103);

	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		// Returns false, meaning no personal-centre view is shown; only the Activity is recorded.
		return false;
	}

	@Override
	public void reLogin(Activity activity, final SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		// Runs the normal login again, with no SDK logout beforehand.
		login(activity, sdkLoginInfo);

	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		// Returns false, which matches hasExitView() returning false, so the game handles exit
		// itself.
		return false;
	}

	/**
	 * 上传角色信息
	 * 
	 * @param activity
	 * @param gameRoleData
	 * @param event
	 */
	private void uploadRoleInfo(Activity activity,
			KKKGameRoleData gameRoleData, int event) {
		this.activity = activity;
		// Passes the role fields positionally in the order SDKEntry.uploadUserInfo expects, with
		// the event code first.
		sdkEntry.uploadUserInfo(event, activity, gameRoleData.getRoleId(),
				gameRoleData.getRoleName(), gameRoleData.getRoleLevel(),
				gameRoleData.getServerId(), gameRoleData.getServerName(),
				gameRoleData.getUserMoney(), gameRoleData.getVipLevel(),
				gameRoleData.getRoleCTime());
	}

	@Override
	public String getChannelName() {
		return "921game";
	}

	@Override
	public String getChannelVersion() {
		return "1.5.6";
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;

	}

	@Override
	public void controlFlow(Activity activity, boolean hideFloat) {
		this.activity = activity;
	}

	@Override
	public void setDebug(boolean isDebug) {

	}

	@Override
	public String getUserId() {
		// Reads the user id from the shared CommonBackLoginInfo singleton rather than from the uid
		// this class received at login.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		this.activity = activity;
		// Forwards activity results so the SDK can complete flows it started with
		// startActivityForResult.
		sdkEntry.handleResult(requestCode, resultCode, data);

	}

	@Override
	public boolean hasExitView() {
		return false;
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		this.activity = activity;
		sdkEntry.sdkOnNewIntent(activity, intent);

	}

	@Override
	public void onPause(Activity activity) {
		this.activity = activity;
		sdkEntry.sdkOnPause(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		this.activity = activity;
		sdkEntry.sdkOnRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		this.activity = activity;
		sdkEntry.sdkOnResume(activity);
	}

	@Override
	public void onStart(Activity activity) {
		this.activity = activity;
		sdkEntry.sdkOnStart(activity);
	}

	@Override
	public void onStop(Activity activity) {
		this.activity = activity;
		sdkEntry.sdkOnStop(activity);

	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		
		// Always returns false for this channel, whatever the Activity.
		return false;
	}

}
