/*
 * Adapts the game-center and push SDKs to the host CommonInterface: initialization, login,
 * payment, role reporting and exit. Login is asynchronous. login hands a LoginCallback2 to
 * doLogin, which chains through TokenCallback, UserInfoCallback and VerifiedInfoCallback back into
 * notifyLoginSuccess or showExitDialog, and each stage reports to the ImplCallback stored by init.
 * The token and ssoId fields are shared state, written by that chain and by later refreshes in
 * charge, roleLogin and notifyLoginSuccess. init must run before login, since notifyLoginSuccess
 * writes into the constants that init loads; initGamesApi registers push, whose callback fills
 * regId.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Constants;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.base.util.log.LogMode;
import cn.draritro.gamesdk.channel.NoticeDialogHelper;

import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.PushAdapter;
import com.heytap.mcssdk.callback.PushCallback;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.util.AppUtil;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class OppoChannel implements CommonInterface, IApplication {

	/**
	 * Set by the successful token requests in TokenCallback, charge, roleLogin and
	 * notifyLoginSuccess, and read by notifyLoginSuccess; null until the first success.
	 */
	String token;
	String ssoId;
	/**
	 * Filled only by a successful push registration; init checks it to decide whether to ask for
	 * notification status.
	 */
	String regId;
	
	/**
	 * Overwritten by most entry points; the notification prompt is built on whichever activity was
	 * stored last.
	 */
	private Activity activity;
	private Constants constants;
	/**
	 * Kept in a field so the prompt's button listeners can dismiss the dialog they belong to; a
	 * later prompt replaces it.
	 */
	Dialog dialog;
	/**
	 * Receives all results. It is set in init and read directly by the login callback classes in
	 * this package, so it must be set before login.
	 */
	protected ImplCallback callback;
	private PushCallback pushCallback = new PushAdapter() {
		@Override
		public void onRegister(int i, String s) {
			super.onRegister(i, s);
			Logger.d("onRegister code : " + i + " , id : " + s);
			// Code 0 is the success case. The id is stored in the push SDK and read back, then the
			// push status is requested; onGetPushStatus only logs that answer.
			if (i == 0) {
				PushManager.getInstance().setRegisterID(s);
				regId = PushManager.getInstance().getRegisterID();
				Logger.d("regId : " + regId);
				//请求当前单品push的状态，可以在回调中拿到状态码code。
				PushManager.getInstance().getPushStatus();
			}
		}

		@Override
		public void onGetPushStatus(int i, int i1) {
			super.onGetPushStatus(i, i1);
			Logger.d("onGetPushStatus code : " + i + " , status : " + i1);
		}

		@Override
		public void onGetNotificationStatus(int code, int status) {
			super.onGetNotificationStatus(code, status);
			Logger.d("onGetNotificationStatus code : " + code + " , status : " + status);

			// Anything but code 0 with status 0 (for example code 0 with status 1) shows the
			// permission prompt. The first button opens notification settings and the second only
			// closes the prompt.
			if (!(code == 0 && status ==0)) {
				dialog = NoticeDialogHelper.createTipsConfirmDialog(activity, "", "为了您能及时收到游戏内通知，需您同意授权通知权限", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						PushManager.getInstance().openNotificationSettings();
					}
				}, "同意", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				}, "不同意");
				// The check skips show when the helper gives back no dialog.
				if(dialog!=null){
					dialog.show();
				}
			}
		}
	};

	@Override
	public String getChannelName() {
		return "oppo";
	}

	@Override
	public String getChannelVersion() {
		return "2.0.8.010";
	}

	@Override
	public void init(final Activity activity, KKKGameInitInfo kkkGameInitInfo,
					 ImplCallback implCallback) {
		this.activity = activity;
		this.callback = implCallback;
		// Stored for notifyLoginSuccess, which writes advertising data into it after login.
		constants = kkkGameInitInfo.getConfig().getConstants();

		String appKey;
		String appSecret;
		// Index 0 holds the secret and index 1 the key. A null array aborts init with code -1
		// before the game-center SDK is touched.
		String[] strs = MetaDataUtil.getKeyIdMi(activity);
		if (strs == null) {
			implCallback.initOnFinish(-1, "初始化失败");
			return;
		}
		appKey = strs[1];
		appSecret = strs[0];
		// Only the secret goes to GameCenterSDK.init, and success (0) is reported right after,
		// without waiting for any SDK callback.
		GameCenterSDK.init(appSecret, activity);
		implCallback.initOnFinish(0, "初始化成功");

		// regId is non-empty only if the push registration started in initGamesApi has already
		// succeeded; otherwise no notification status is requested here.
		if (!TextUtils.isEmpty(regId)) {
			//请求当前通知权限的状态，可以在回调中拿到状态码code。
			PushManager.getInstance().getNotificationStatus();
		}
	}

	@Override
	public void initGamesApi(Application application) {
		String appSecret;
		String appKey;
		// The channel id is the game id followed by the app name, so game id 123 and app name Foo
		// give 123Foo.
		String channelId = MetaDataUtil.getOppoGameId(application) + PhoneInfoUtil.getAppName(application);
		String channelName = PhoneInfoUtil.getAppName(application);

		Logger.d(LogMode.INIT, "push channelId : " + channelId + " , channelName : " + channelName);
		// The notification channel is created before the key lookup, so it is attempted even when
		// no keys are found.
		createPushChannel(application, channelId, channelName);

		// Same key lookup as init; a null result skips push registration without any report.
		String[] strs = MetaDataUtil.getKeyIdMi(application);

		if (strs != null) {
			appKey = strs[1];
			appSecret = strs[0];

			Logger.d(LogMode.INIT, "key : " + appKey);
			// On devices without push support nothing is registered and regId stays null, so init
			// never asks for notification status.
			if (PushManager.isSupportPush(application)) {
				PushManager.getInstance().requestNotificationPermission();
				PushManager.getInstance().register(application, appKey, appSecret, pushCallback);

				Logger.d(LogMode.INIT, "Opush versionName : " + PushManager.getInstance().getPushVersionName());
				Logger.d(LogMode.INIT, "Opush versionCode : " + PushManager.getInstance().getPushVersionCode());
			} else {
				Logger.d(LogMode.INIT, "oppo push not support this device");
			}
		}
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		// Returns true at once. The host learns of the exit only through exitViewOnFinish(0), when
		// the SDK calls exitGame.
		GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
			@Override
			public void exitGame() {
				callback.exitViewOnFinish(0, "游戏退出");
			}
		});
		return true;
	}

	@Override
	public void onDestroy(Activity activity) {
		AppUtil.exitGameProcess(activity);
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo info) {
		this.activity = activity;
		// Order id, callback info and amount are passed unchanged from the charge info.
		PayInfo payInfo = new PayInfo(info.getOrderId(), info.getCallBackInfo(), info.getAmount());
		payInfo.setProductDesc(Utils.getDes(info.getProductName(), info.getDes()));
		payInfo.setProductName(info.getProductName());
		payInfo.setCallbackUrl("http://netgame.example/platform_api/?channel=oppo&ac=notify");

		// Success maps to onPayFinish(0) and any failure to -2; the SDK's own code is only logged.
		GameCenterSDK.getInstance().doPay(activity, payInfo, new ApiCallback() {
			@Override
			public void onSuccess(String resultMsg) {
				callback.onPayFinish(0);
			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {
				Logger.d(LogMode.PAY, "onFailure , msg : " + resultMsg + " , code : " + resultCode);
				callback.onPayFinish(-2);
			}
		});

		// Runs alongside the payment, not after it. A failure leaves both old values, while a
		// reply without ssoid still replaces token before the exception.
		GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
			@Override
			public void onSuccess(String msg) {
				try {
					JSONObject response = new JSONObject(msg);
					token = response.getString("token");
					ssoId = response.getString("ssoid");
					Logger.d(LogMode.PAY, "charge doGetUserInfo.onSuccess.token = " + token + " , ssoid = " + ssoId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {

			}
		});
	}


	/**
	 * Role creation and level changes send the same report through reportRoleInfo.
	 */
	@Override
	public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
		this.activity = activity;
		reportRoleInfo(activity, kkkGameRoleData);
	}


	@Override
	public void roleLevelUpdate(Activity activity,
								KKKGameRoleData kkkGameRoleData) {
		this.activity = activity;
		reportRoleInfo(activity, kkkGameRoleData);
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {
		this.activity = activity;
		// Reports nothing to the SDK. It only refreshes token and ssoId and ignores failures.
		GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
			@Override
			public void onSuccess(String msg) {
				try {
					JSONObject response = new JSONObject(msg);
					token = response.getString("token");
					ssoId = response.getString("ssoid");
					Logger.d(LogMode.LOGIN_REGISTER, "roleLogin doGetUserInfo.onSuccess.token = " + token + " , ssoid = " + ssoId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {

			}
		});
	}

	@Override
	public String getUserId() {
		// Returns the id held by CommonBackLoginInfo, not ssoId.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void login(final Activity activity, SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		// Only starts the chain; the result arrives later through callback.onLoginSuccess or
		// onLoginFail.
		GameCenterSDK.getInstance().doLogin(this.activity, new LoginCallback2(this, activity));
	}

	/**
	 * Called at the end of the login chain with the raw user-info JSON and an age, which is 0 from
	 * the 1012 branch of VerifiedInfoCallback.
	 */
	void notifyLoginSuccess(String resultMsg, int age) {
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject extra = new JSONObject(resultMsg);
			// A missing userName throws before any callback, and the outer catch only prints it,
			// so the host then receives neither success nor failure.
			String nickname = extra.getString("userName");

			if (extra.has("channel") || extra.has("adId")) {
				JSONObject extAd = new JSONObject();
				if (extra.has("channel")) {
					// channel is read as an int and stored as text: {"channel":7,"adId":"x"} gives
					// ext_ad {"channel":"7","adId":"x"}.
					extAd.put("channel", String.valueOf(extra.getInt("channel")));
				}
				if (extra.has("adId")) {
					extAd.put("adId", extra.getString("adId"));
				}
				Logger.d(LogMode.LOGIN_REGISTER, "init ext_ad : " + extAd.toString());
				// ext_ad is replaced only when the reply carries ad data; otherwise the previous
				// value stays.
				constants.ext_ad = extAd;
			}else {
				Logger.d(LogMode.INIT, "未获取到oppo投放广告信息");
			}
			jsonObject.put("token", token);
			jsonObject.put("ssoid", ssoId);
			jsonObject.put("age", age);

			// ssoId serves as the user id. The extra JSON carries token, ssoid and age, taken from
			// the fields the chain set.
			callback.onLoginSuccess(ssoId, nickname, jsonObject, null, null);

			// After success is reported, token and ssoId are fetched again and overwritten;
			// failures are ignored.
			GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
				@Override
				public void onSuccess(String msg) {
					try {
						JSONObject response = new JSONObject(msg);
						token = response.getString("token");
						ssoId = response.getString("ssoid");
						Logger.d(LogMode.LOGIN_REGISTER, "login doGetUserInfo.onSuccess agagin.token = " + token + " , ssoid = " + ssoId);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(String resultMsg, int resultCode) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Blocks the game. The dialog cannot be cancelled, and its only button finishes the activity
	 * if it is still running, then ends the process with System.exit(0).
	 */
	void showExitDialog(final Activity activity, String msg) {
		Dialog exitDialog = NoticeDialogHelper.createNoticeDialog(activity,
				"", "提示", msg, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!activity.isFinishing()) {
							activity.finish();
						}
						System.exit(0);
					}
				}, null, null);
		exitDialog.setCancelable(false);
		exitDialog.show();
	}

	@Override
	public void reLogin(Activity activity,
						SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		// Relogin is a plain new login on the given activity.
		login(activity, sdkLoginInfo);
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setDebug(boolean isDebug) {

	}

	@Override
	public boolean hasExitView() {
		// Matches showExitView, which always returns true.
		return true;
	}

	@Override
	public void attachBaseContext(Application app, Context base) {

	}

	@Override
	public void controlFlow(Activity activity,boolean isLandscape) {

	}

	private void reportRoleInfo(Activity activity, KKKGameRoleData kkkGameRoleData) {

		// Integer.valueOf throws NumberFormatException to the caller if the level is not numeric,
		// before anything is sent. The region is fixed at "default" and the last argument is null;
		// outcomes are only logged.
		GameCenterSDK.getInstance().doReportUserGameInfoData(new ReportUserGameInfoParam(
						kkkGameRoleData.getRoleId(),
						kkkGameRoleData.getRoleName(),
						Integer.valueOf(kkkGameRoleData.getRoleLevel()),
						kkkGameRoleData.getServerId(),
						kkkGameRoleData.getServerName(),
						"default",
						null)
				, new ApiCallback() {
					@Override
					public void onSuccess(String resultmsg) {
						Logger.d(LogMode.LOGIN_REGISTER, "doReportUserGameInfoData.onSuccess.resultMsg");
					}

					@Override
					public void onFailure(String resultMsg, int resultCode) {
						Logger.d(LogMode.LOGIN_REGISTER, "doReportUserGameInfoData , onFailure msg = " + resultMsg);
					}
				});

	}

	// Looks up the push helper by reflection and creates the notification channel
	private void createPushChannel(Context context, String channelId, String channelName){
		try {
			// Any exception, including a missing helper class, is printed and no channel is
			// created. The method must be static, because invoke gets a null target.
			Class clazz = Class.forName("com.libraryoppo.OpushUtil");
			Method method = clazz.getDeclaredMethod("createNotificationChannel",Context.class,
					String.class,String.class);
			method.setAccessible(true);
			method.invoke(null, context, channelId, channelName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * resultCallback may be null; the result is then only logged.
	 */
	public static void getVipGrade(final ICallback resultCallback) {
		// Both outcomes are logged and forwarded unchanged.
		GameCenterSDK.getInstance().doGetVIPGrade(new ApiCallback() {
			@Override
			public void onSuccess(String result) {
				Logger.d("oppo vipGrade=" + result);
				if(resultCallback!=null){
					resultCallback.onSuccess(result);
				}
			}
			@Override
			public void onFailure(String resultMsg, int resultCode) {
				Logger.d("oppo vip resultMsg=" + resultMsg);
				if(resultCallback!=null){
					resultCallback.onFailure(resultMsg,resultCode);
				}
			}
		});
	}

	public static void callOppoForum(){
		// The forum URL is only logged, never returned to a caller.
		GameCenterSDK.getInstance().doGetForumUrl(new ApiCallback() {
			@Override
			public void onSuccess(String msg) {
				Logger.d("callOppoForum onSuccess msg = " + msg);
			}

			@Override
			public void onFailure(String msg, int code) {
				Logger.d("callOppoForum onFailure msg = " + msg + " code = " + code);
			}
		});
	}
}
