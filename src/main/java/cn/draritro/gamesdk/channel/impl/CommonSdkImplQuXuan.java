/*
 * Adapts the host game's CommonInterface and IActivityCycle calls to QCentroSDK. init reads the
 * app credentials and meta-data parameters, registers commonCallback with the SDK and reports
 * success at once. After that, SDK results arrive through commonCallback, which updates the static
 * fields and forwards outcomes to the stored ImplCallback. Login, logout and reLogin share userId,
 * logoutFlag and switchingAccount, so an in-game account switch logs out first and logs in again
 * from the logout callback. Role events are uploaded on short-lived threads, and the static check
 * methods read what the callbacks stored or query QuXuanUtil with the credentials that init saved.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.channel.util.QuXuanUtil;

import com.qdazzle.commonsdk.GAME_ACTION;
import com.qdazzle.commonsdk.ICommonCallback;
import com.qdazzle.commonsdk.PayData;
import com.qdazzle.commonsdk.QCentroSDK;
import com.qdazzle.commonsdk.QdPlatInfo;
import com.qdazzle.commonsdk.UserData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonSdkImplQuXuan implements CommonInterface, IActivityCycle {
	/**
	 * Static, so the static check methods below can reach the last Activity and callback; most
	 * interface methods overwrite activity with the one they receive.
	 */
	private static Activity activity;
	private static ImplCallback callback;
	/**
	 * Set in init and reused by the static methods when they build the invite, QR code, WeChat and
	 * svip URLs.
	 */
	private static String appId, appKey, ditchId;
	// 是否已收到SDK登出成功回调
	private static boolean logoutFlag;
	// 记录用户信息
	private static String userId, userName, loginTime, loginToken;
	// 角色信息
	private static KKKGameRoleData roleData;
	// vip信息
	private static String svipKey, svipExtra;
	// 二维码及邀请参数
	private static String qrChannel, qrKey, secretKey;
	// GM信息
	private static boolean gmMsgOpen;
	// 二维码信息
	private static String[] qrCodeResult;
	// 绑定手机信息
	private static boolean bindPhoneOpen;
	// 实名信息:是否实名, 服务器开关: anti_exp, anti_item, anti_tips
	private static int[] realNameStatus = new int[4];
	// 充值限制信息：充值限制类型, 充值限制文案
	private static String[] payLimitStatus = new String[2];
	// 是否刚进入游戏
	private static boolean enterGameFlag;
	/**
	 * Kept so the logout callback can call login again with the same info after an in-game account
	 * switch.
	 */
	private SdkLoginInfo loginInfo;
	/**
	 * Set by reLogin just before logoutSDK; case 120 reads it to choose between logging in again
	 * and reporting a switch made from the float button, then clears it.
	 */
	private boolean switchingAccount = false;
	/**
	 * Keeps the real-name page from opening more than once per session; case 120 resets it on
	 * logout.
	 */
	private boolean realViewOpened = false;

	/**
	 * The no-argument Handler uses the Looper of the thread that creates this instance; message
	 * 1000 is the only one handled, and it ends the pending charge with -1.
	 */
	private Handler payLimitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				callback.chargeOnFinish(-1, "充值限制");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Every SDK event arrives here, and type selects the case; some cases guard against a null
	 * result Bundle before reading it.
	 */
	private ICommonCallback commonCallback = new ICommonCallback() {

		@Override
		public void commonCallFunc(int type, int requestCode, String msg, Bundle result) {
			Logger.d("ICommonCallback type = " + type);
			switch (type) {

			// 初始化成功回调
			case 100:
				Logger.d("SDK初始化成功回调");
				break;

			// 初始化失败回调
			case 101:
				Logger.d("SDK初始化失败回调");
				callback.initOnFinish(-1, "初始化失败");
				break;

			// 登陆成功回调
			case 115:
				Logger.d("登陆成功回调");
				Logger.d("result bundle = " + result.toString());
				// Clearing logoutFlag makes a later reLogin go through logoutSDK instead of
				// calling login directly.
				logoutFlag = false;
				userId = result.getString("uid");
				userName = result.getString("sdk_uid");
				Logger.d("user_name = " + userName);
				loginTime = result.getString("comsdk_time");
				loginToken = result.getString("comsdk_token");
				Logger.d("uid = " + userId + " comsdk_time = " + loginTime);

				try {
					// The game receives userId plus a JSON of uid, comsdk_time and comsdk_token;
					// if building the JSON throws, onLoginSuccess is skipped.
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("uid", userId);
					jsonObject.put("comsdk_time", loginTime);
					jsonObject.put("comsdk_token", loginToken);
					callback.onLoginSuccess(userId, "", jsonObject, null, null);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// 检查防沉迷状态
				QCentroSDK.getInstance().checkAntiStatus();
				break;

			// 登陆失败回调
			case 111:
				Logger.d("登陆失败回调");
				if (result != null) {
					Logger.d("result bundle = " + result.toString());
				}
				// Failure and cancel (case 113) both report -1, so the game cannot tell them
				// apart.
				callback.onLoginFail(-1);
				break;

			// 登陆取消回调
			case 113:
				Logger.d("登陆取消回调");
				if (result != null) {
					Logger.d("result bundle = " + result.toString());
				}
				callback.onLoginFail(-1);
				break;

			// 登出成功回调
			case 120:
				Logger.d("登出成功回调");
				realViewOpened = false;
				logoutFlag = true;
				// Trace of an in-game switch: reLogin clears userId, sets switchingAccount and
				// calls logoutSDK; this case then calls login, whose empty userId check lets
				// loginSDK run. In the other branch the game gets code 3, and its later reLogin
				// finds logoutFlag true and logs in directly.
				if (switchingAccount) {
					Logger.d("登出回调：游戏中切换账号");
					login(activity, loginInfo);
				} else {
					Logger.d("登出回调：浮标中切换账号");
					callback.reloginOnFinish(3, "切换账号, 登录界面已打开");
				}
				switchingAccount = false;
				break;

			// 登出失败回调
			case 121:
				Logger.d("登出失败回调");
				break;

			// 能否选服回调
			case 2001:
				Logger.d("能否选服回调");
				if (result == null) {
					Logger.d("能否选服回调返回的bundle为空");
					return;
				}
				// Only the string "1" turns bindPhoneOpen on; any other value turns it off.
				if (result.getString("canselect").equals("1")) {
					bindPhoneOpen = true;
				} else {
					bindPhoneOpen = false;
				}
				break;

			case 4000:
				Logger.d("充值限制回调");
				if (result != null) {
					for (String key : result.keySet()) {
						Logger.d("pay limit bundle key = " + key + " content = " + result.getString(key));
					}
					// type and pay_msg are stored only when pay_msg is present; otherwise the
					// earlier values remain. Message 1000 is sent for every non-null bundle, so
					// each pay-limit callback fails the charge.
					if (result.containsKey("pay_msg")) {
						String payType = result.getString("type");
						String payMsg = result.getString("pay_msg");
						payLimitStatus[0] = payType;
						payLimitStatus[1] = payMsg;
					}
					payLimitHandler.sendEmptyMessage(1000);
				}
				break;

			case 5001:
				Logger.d("实名认证状态结果回调");
				try {
					for (String key : result.keySet()) {
						Logger.d("real name bundle key = " + key + " content = " + result.getString(key));
					}
					// 0:未实名认证，1:已实名认证为成年用户,2:已实名认证为未成年用户
					String userType = result.getString("user_type");
					// user_type "0" maps to -1 and opens the real-name page once, "1" maps to 1
					// and "2" maps to 0; any other value leaves slot 0 as it was, starting from 0.
					if (userType.equals("0")) {
						Logger.d("该用户未完成实名验证");
						if (!realViewOpened) {
							// 打开实名认证页面
							QCentroSDK.getInstance().openRealView();
							realViewOpened = true;
						}
						realNameStatus[0] = -1;
					} else if (userType.equals("1")) {
						Logger.d("该用户已经完成实名，且成年");
						realNameStatus[0] = 1;
					} else if (userType.equals("2")) {
						Logger.d("该用户已经完成实名，但未成年");
						realNameStatus[0] = 0;
					}

					// 防沉迷开关
					// 服务器状态
					if (result.containsKey("datatocp")) {
						// datatocp is a JSON string whose three switch values are parsed into
						// slots 1 to 3; a JSONException stops parsing there and leaves the
						// remaining slots unchanged.
						String data = result.getString("datatocp");
						JSONObject jsonObject = new JSONObject(data);
						realNameStatus[1] = Integer.parseInt(jsonObject.getString("anti_exp_switch"));
						realNameStatus[2] = Integer.parseInt(jsonObject.getString("anti_item_switch"));
						realNameStatus[3] = Integer.parseInt(jsonObject.getString("anti_tips_switch"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			case 142:
				Logger.d("退出游戏回调");
				// Confirmed exit calls exitGame on the SDK and then reports 0 to the game.
				QCentroSDK.getInstance().exitGame();
				callback.exitViewOnFinish(0, "退出成功");
				break;

			case 143:
				Logger.d("取消退出游戏回调");
				callback.exitViewOnFinish(-1, "取消退出");
				break;

			case 144:
				Logger.d("显示退出框回调");
				// The dialog uses the last stored Activity; the buttons report 0 or -1, and
				// dismissing it with back, which setCancelable(true) allows, reports nothing.
				AlertDialog.Builder mExitBuilder = new AlertDialog.Builder(activity);
				mExitBuilder.setTitle("提示");
				mExitBuilder.setMessage("是否退出游戏?");
				mExitBuilder.setCancelable(true);
				mExitBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.exitViewOnFinish(0, "退出游戏");
					}
				});
				mExitBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.exitViewOnFinish(-1, "继续游戏");
					}
				});
				mExitBuilder.show();
				break;

			case 1200:
				Logger.d("趣炫客服回调");
				if (result == null) {
					break;
				}
				// The webus reply sets gmMsgOpen. The other two reply types are only read and
				// logged.
				if ("checkWebusStatusResult".equals(result.getString("callback_type"))
						&& result.getInt("code") == 1) {
					// A show_sup_system value of 1 turns the GM entry on; the reply must also
					// carry code 1.
					boolean service = (result.getBundle("data").getInt("show_sup_system") == 1);
					gmMsgOpen = service;
					Logger.d("检查客服开关:" + service);
				} else if ("checkSvipStatusResult".equals(result.getString("callback_type"))
						&& result.getInt("code") == 1) {
					boolean mSvipStatus = (result.getBundle("data").getInt("show_svip") == 1);
					int mSvipAuthenticationStatus = result.getBundle("data").getInt("is_auth");
					Logger.d("检查svip开关:" + mSvipStatus);
				} else if ("checkMessageAmountResult".equals(result.getString("callback_type"))
						&& result.getInt("code") == 1) {
					int mMessagePoint = result.getBundle("data").getInt("show_point");
					int mMessageNextTime = result.getBundle("data").getInt("next_time");
					int mMessageInteval = result.getBundle("data").getInt("time_interval");
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void controlFlow(Activity activity, boolean show) {
	}

	@Override
	public boolean showExitView(Activity activity) {
		// 启用SDK中退出框
		CommonSdkImplQuXuan.activity = activity;
		// The SDK shows the exit flow, and commonCallback cases 142, 143 and 144 report the
		// outcome; hasExitView returning true matches this.
		QCentroSDK.getInstance().exitSDK();
		return true;
	}

	@Override
	public boolean getAdult(Activity activity) {
		CommonSdkImplQuXuan.activity = activity;
		// Returns false whatever the SDK's real-name state is; that state is exposed through
		// checkRealNameState instead.
		return false;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public String getUserId() {
		// Reads the shared CommonBackLoginInfo rather than the userId field set by the login
		// callback.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void setDebug(boolean debug) {
	}

	@Override
	public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo, ImplCallback callback) {
		CommonSdkImplQuXuan.activity = activity;
		CommonSdkImplQuXuan.callback = callback;

		// 设置appId、appKey和ditchId
		appId = QdPlatInfo.getCommAppid(activity);
		appKey = QdPlatInfo.getCommAppkey(activity);
		// ditchId is trimmed because it is compared and concatenated into request URLs later.
		ditchId = QdPlatInfo.getInstance(activity).getDitchId().trim();
		Logger.d("AppId = " + appId + ", DitchID = " + ditchId);
		// vip、二维码及邀请参数
		String[] gmParams = MetaDataUtil.getQuXuanGmParams(activity);
		svipExtra = gmParams[0];
		svipKey = gmParams[1];
		qrChannel = gmParams[2];
		qrKey = gmParams[3];
		secretKey = gmParams[4];

		QCentroSDK.getInstance().initSDK(activity, appId, appKey, commonCallback);
		// Success is reported right after initSDK without waiting for case 100, so a later case
		// 101 can give the game a second, failing init result.
		callback.initOnFinish(0, "初始化成功");

		// 打开充值限制
		Logger.d("on initFunc open pay limit");
		QCentroSDK.getInstance().openPayLimit();
	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		CommonSdkImplQuXuan.activity = activity;
		this.loginInfo = loginInfo;
		// loginSDK runs only while userId is empty; after a successful login, further login calls
		// only store activity and loginInfo until reLogin clears userId.
		if (TextUtils.isEmpty(userId)) {
			QCentroSDK.getInstance().loginSDK();
		}
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
		CommonSdkImplQuXuan.activity = activity;
		PayData mPayData = new PayData();
		// The amount is divided by 100 and truncated, so 650 becomes 6.5f and then a price of 6;
		// amounts below 100 give 0.
		mPayData.price = (int) (kkkGameChargeInfo.getAmount() / 100.0f); // 充值价格
		mPayData.amount = 1; // 购买数量
		mPayData.roleId = kkkGameChargeInfo.getRoleId(); // 角色ID
		mPayData.roleName = kkkGameChargeInfo.getRoleName(); // 角色名称
		mPayData.userId = userId; // 用户ID
		// userName carries the role name, not the SDK user name stored at login.
		mPayData.userName = kkkGameChargeInfo.getRoleName();
		mPayData.serverId = kkkGameChargeInfo.getServerId(); // 服务器ID
		mPayData.serverName = kkkGameChargeInfo.getServerName();
		mPayData.moneyName = kkkGameChargeInfo.getProductName(); // 购买名称
		mPayData.exchange = kkkGameChargeInfo.getRate();
		mPayData.desc = kkkGameChargeInfo.getDes();
		mPayData.order = kkkGameChargeInfo.getOrderId();
		mPayData.extra = kkkGameChargeInfo.getCallBackInfo();
		QCentroSDK.getInstance().pay(mPayData);
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo reLoginInfo) {
		CommonSdkImplQuXuan.activity = activity;
		this.loginInfo = reLoginInfo;
		// Clearing userId lets the empty check in login pass, so loginSDK runs again.
		userId = "";

		// logoutFlag true means the SDK already logged out through its own UI (case 120 without
		// switchingAccount), so login runs now; otherwise the logout happens first and case 120
		// triggers the login.
		if (logoutFlag) {
			Logger.d("收到浮标切换账号回调后CP重新调用切换账号接口");
			login(activity, reLoginInfo);
		} else {
			Logger.d("游戏中调用切换账号接口");
			switchingAccount = true;
			QCentroSDK.getInstance().logoutSDK();
		}
	}

	@Override
	public void roleLogin(Activity activity, final KKKGameRoleData data) {
		CommonSdkImplQuXuan.activity = activity;
		roleData = data;
		// checkSvipState clears this after a successful svip check.
		enterGameFlag = true;
		Logger.d("Quxuan submitExtendData");
		// Looper.loop() handles the messages already queued and returns, so each role event's
		// thread then ends.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Gives the worker thread a Looper, so any Handler created during the upload has
				// one to attach to.
				Looper.prepare();
				uploadRoleData(data, GAME_ACTION.ENTER_SERVER);
				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		}).start();
	}

	@Override
	public void roleCreate(Activity activity, final KKKGameRoleData data) {
		CommonSdkImplQuXuan.activity = activity;
		roleData = data;
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				// Same single-pass Looper pattern as roleLogin, with the CREATE_ROLE action.
				uploadRoleData(data, GAME_ACTION.CREATE_ROLE);
				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		}).start();
	}

	@Override
	public void roleLevelUpdate(Activity activity, final KKKGameRoleData data) {
		CommonSdkImplQuXuan.activity = activity;
		roleData = data;
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				// Same single-pass Looper pattern, with the ROLE_LEVEL_UP action.
				uploadRoleData(data, GAME_ACTION.ROLE_LEVEL_UP);
				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		}).start();
	}

	/**
	 * Runs on the worker threads above; userId is the account id from the login callback, and
	 * userName is filled with the role name.
	 */
	private void uploadRoleData(KKKGameRoleData data, GAME_ACTION type) {
		UserData mUserData;
		mUserData = new UserData();
		mUserData.type = type;
		mUserData.roleId = data.getRoleId(); // 角色ID
		mUserData.roleName = data.getRoleName(); // 角色名称
		mUserData.userId = userId; // 用户ID
		mUserData.userName = data.getRoleName();
		mUserData.serverId = data.getServerId(); // 服务器ID
		mUserData.serverName = data.getServerName();
		mUserData.roleCTime = data.getRoleCTime();
		mUserData.roleLevel = data.getRoleLevel();
		QCentroSDK.getInstance().uploadUserData(mUserData);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		CommonSdkImplQuXuan.activity = activity;
		// Each lifecycle method refreshes the stored Activity and then forwards the event to the
		// SDK unchanged.
		QCentroSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onStart(Activity activity) {
		CommonSdkImplQuXuan.activity = activity;
		QCentroSDK.getInstance().onStart();
	}

	@Override
	public void onResume(Activity activity) {
		CommonSdkImplQuXuan.activity = activity;
		QCentroSDK.getInstance().onResume();
	}

	@Override
	public void onPause(Activity activity) {
		CommonSdkImplQuXuan.activity = activity;
		QCentroSDK.getInstance().onPause();
	}

	@Override
	public void onStop(Activity activity) {
		CommonSdkImplQuXuan.activity = activity;
		QCentroSDK.getInstance().onStop();
	}

	@Override
	public void onDestroy(Activity activity) {
		CommonSdkImplQuXuan.activity = activity;
		QCentroSDK.getInstance().onDestroy();
	}

	@Override
	public void onRestart(Activity activity) {
		CommonSdkImplQuXuan.activity = activity;
		QCentroSDK.getInstance().onRestart();
	}

	@Override
	public void onNewIntent(Activity activity, Intent newIntent) {
		CommonSdkImplQuXuan.activity = activity;
		QCentroSDK.getInstance().onNewIntent(newIntent);
	}

	@Override
	public String getChannelName() {
		return "quxuan";
	}

	@Override
	public String getChannelVersion() {
		return "2.1";
	}

	/**
	 * 请求趣炫论坛
	 */
	public static void callQuXuanForum() {
		Logger.d("callQuXuanForum");
		// Goes through the static currentInstance field rather than getInstance(), unlike the
		// other SDK calls.
		QCentroSDK.currentInstance.doCallFunc(170, null, null, null);
	}

	/**
	 * 请求实名（防沉迷）界面
	 */
	public static void callRealNameFunc() {
		Logger.d("callRealNameFunc");
		QCentroSDK.getInstance().openRealView();
	}

	/**
	 * 查看绑定手机功能是否开启
	 */
	public static boolean checkBindPhoneState() {
		Logger.d("CommonSdkImplQuXuan checkBindPhoneState");
		// Stays false until a case 2001 callback arrives.
		return bindPhoneOpen;
	}

	/**
	 * 查看GM功能是否开启
	 */
	public static boolean checkGmMsgState() {
		Logger.d("CommonSdkImplQuXuan checkGmMsgState");
		// Stays false until a checkWebusStatusResult reply with code 1 arrives; openQuXuanGM sends
		// the request.
		return gmMsgOpen;
	}

	/**
	 * 分享功能。第一个字段为是否打开，第二个为分享码，第三个为分享链接。
	 * 返回数组内容：是否打开， 分享码, 分享链接
	 */
	public static String[] checkInviteState() {
		Logger.d("CommonSdkImplQuXuan checkInviteState");

		// Uses roleData, so it needs a prior role event. When the invite check passes, slot 1
		// comes from the type 1 parameters and slot 2 from the type 2 parameters; otherwise the
		// result is "0", null, null.
		String[] inviteStatus = new String[3];
		if (QuXuanUtil.checkInviteOpen(QuXuanUtil.buildInviteCheckUrl(appId, ditchId, secretKey), callback)) {
			HashMap<String, String> codeToUpload = QuXuanUtil.buildInviteParams(roleData, userId, userName, appId,
					ditchId, secretKey, 1);
			HashMap<String, String> countToUpload = QuXuanUtil.buildInviteParams(roleData, userId, userName, appId,
					ditchId, secretKey, 2);

			inviteStatus[0] = "1";
			inviteStatus[1] = QuXuanUtil.requestInviteValue(codeToUpload, callback);
			inviteStatus[2] = QuXuanUtil.requestInviteValue(countToUpload, callback);
			Logger.d("open");
		} else {
			inviteStatus[0] = "0";
			inviteStatus[1] = null;
			inviteStatus[2] = null;
			Logger.d("close");
		}

		return inviteStatus;
	}

	/**
	 * 查看充值限制是否开启
	 */
	public static String[] checkPayLimitState() {
		Logger.d("CommonSdkImplQuXuan checkPayLimitState");
		// An adult real-name result (slot 0 equal to 1) overrides any stored limit with type "3"
		// and no message; the shared array itself is returned, so callers see later updates.
		if (realNameStatus[0] == 1) {
			payLimitStatus[0] = "3";
			payLimitStatus[1] = null;
		}
		return payLimitStatus;
	}

	/**
	 * 返回二维码状态及二维码链接
	 */
	public static String[] checkQRCodeState() {
		Logger.d("CommonSdkImplQuXuan checkQRCodeState");
		// Both "success" and "1" are needed before the type 2 QR URL is checked; on success the
		// image URL is built from qrChannel, appId, server id, ditchId, userId and role id.
		if (qrCodeResult[0].equals("success") && qrCodeResult[1].equals("1")) {
			String mUrl = QuXuanUtil.buildQrCodeUrl(roleData, qrChannel, qrKey, appId, ditchId, userId, 2);
			if (QuXuanUtil.checkQrCode(mUrl, callback)) {
				return new String[] { "success", "http://wechat.pic.q-dazzle.com/qrcode/" + qrChannel + "/" + appId
						+ "/" + roleData.getServerId() + "/" + ditchId + "/" + userId + "/qr_" + roleData.getRoleId()
						+ ".png" };
			} else {
				return new String[] { "fail", null };
			}
		}
		return new String[] { "fail", null };
	}

	/**
	 * 查看实名状态
	 */
	public static int[] checkRealNameState() {
		Logger.d("CommonSdkImplQuXuan checkRealNameState");
		// Returns the live array: slot 0 is the real-name result (-1, 0 or 1) and slots 1 to 3 are
		// the server switches, all 0 until case 5001 fills them.
		return realNameStatus;
	}

	/**
	 * 开始检查VIP状态
	 */
	public static boolean checkSvipState(String role_info) {
		Logger.d("CommonSdkImplQuXuan checkSvipState");
		String urlToOpen;

		// The result of checkSvip is returned; a passing check also clears enterGameFlag.
		urlToOpen = QuXuanUtil.buildSvipUrl(roleData, svipKey, appId, ditchId, userId, role_info, svipExtra);
		if (QuXuanUtil.checkSvip(urlToOpen, callback)) {
			Logger.d("is EnterGame log1 =  " + enterGameFlag);
			if (enterGameFlag) {
				enterGameFlag = false;
				Logger.d("is EnterGame log2 = " + enterGameFlag);
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 申请微信状态
	 */
	public static String[] checkWeChatState() {
		Logger.d("CommonSdkImplQuXuan checkWeChatState");
		// Uses QR URL type 1, whereas checkQRCodeState uses type 2.
		String urlToOpen = QuXuanUtil.buildQrCodeUrl(roleData, qrChannel, qrKey, appId, ditchId, userId, 1);
		return QuXuanUtil.requestWeChatState(urlToOpen, callback);
	}

	/**
	 * 请求打开趣炫GM界面
	 */
	public static void openQuXuanGM() {
		Logger.d("请求趣炫 checkWebusStatus");
		HashMap<String, String> map = new HashMap<String, String>();
		// The reply is handled in commonCallback case 1200, where it sets gmMsgOpen.
		map.put("webusAction", "checkWebusStatus");
		QCentroSDK.getInstance().openWebus(map);
	}
}
