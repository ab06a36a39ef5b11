/*
 * Adapts the AnFeng channel SDK to the shared channel interfaces by forwarding game calls to
 * AnFengSDK and passing its listener events to the ImplCallback given to init. initGamesApi sets
 * up the SDK with the Application. init must run before any listener event arrives, because every
 * listener method uses callback. A successful login stores userId, which role reporting checks
 * first, and reloginPending lets the later onChangeUser event tell a game-requested switch from
 * one started inside the SDK. Lifecycle methods go straight to the SDK's activity callbacks.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.anfeng.pay.AnFengSDK;
import com.anfeng.pay.entity.OrderInfo;
import com.anfeng.pay.inter.AnFengSDKListener;
import com.anfeng.pay.inter.RoleType;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安锋
 */
public class AnFengChannel implements CommonInterface, IApplication, IActivityCycle {
	/**
	 * 上下文引用
	 */
	private Activity activity;
	/**
	 * sdk回调
	 */
	ImplCallback callback;
	/**
	 * 重新登录标记
	 */
	private boolean reloginPending;
	
	/**
	 * AnFeng open id from the last successful login. It stays empty until then, which makes
	 * roleLogin skip its report.
	 */
	private String userId;

	@Override
	public void charge(Activity arg0, KKKGameChargeInfo arg1) {
		this.activity = arg0;
		pay(arg0, arg1);
	}

	@Override
	public boolean getAdult(Activity arg0) {
		this.activity = arg0;
		
		return false;
	}

	@Override
	public String getUserId() {
		// Reads the shared login record, not the local userId field.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void init(Activity arg0, KKKGameInitInfo arg1, ImplCallback arg2) {
		this.activity = arg0;
		this.callback = arg2;
		try {
			// This one listener serves init, login, account switch, logout and payment results for
			// the whole life of the SDK.
			AnFengSDK.sdkInit(activity, new AnFengSDKListener() {

				@Override
				public void onChangeUser() {
					Logger.d("..onChangeUser");

					// reLogin sets the flag before calling changeAccount, so a true flag means the
					// game asked for this switch. Otherwise the switch came from the SDK's own UI
					// and the game only gets reloginOnFinish.
					if (!reloginPending) {
						// 1.不在切换流程中，通知游戏账号已切换
						callback.reloginOnFinish(0, "用户切换账号");
						Logger.d("..notice ReloginOnFinish");

					} else {
						// 2.reloginPending = true 表示还在切换的流程里，此时直接进行登录即可
						reloginPending = false;
						Logger.d("..notice login");
						login(activity, null);
					}
				}

				@Override
				public void onInitFailure(String arg0) {
					callback.initOnFinish(-1, "初始化失败");
				}

				@Override
				public void onInitSuccess() {
					callback.initOnFinish(0, "初始化成功");
				}

				@Override
				public void onLoginCancel() {
					callback.onLoginFail(-1);
				}

				@Override
				public void onLoginFailure(String arg0) {
					callback.onLoginFail(-1);
				}
				

				@Override
				public void onLoginSuccess(String arg0, String arg1) {
					// The open id fills both user id arguments. The JSON carries open id, token,
					// the app id from metadata and API version 2. A JSONException is only printed,
					// so the callback still fires with whatever fields were already added.
					userId = arg0;
					JSONObject obj = new JSONObject();
					try {
						obj.put("open_id", arg0);
						obj.put("token", arg1);
						obj.put("app_id", MetaDataUtil.getAnFengAppId(activity) + "");
						obj.put("platform_api_version", 2);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					callback.onLoginSuccess(userId, userId, obj, null, null);
				}

				@Override
				public void onLogout() {
					// showExitView calls AnFengSDK.logout, so the exit result reaches the game
					// through this event.
					Logger.d("..onLogout  this is show exit view");
					callback.exitViewOnFinish(0, "游戏退出");
				}

				@Override
				public void onPayCancel() {
					// Cancel, failure and still-underway all report -2; only onPaySuccess reports
					// 0.
					callback.onPayFinish(-2);
				}

				@Override
				public void onPayFailure(String arg0) {
					callback.onPayFinish(-2);
				}

				@Override
				public void onPaySuccess(String arg0) {
					callback.onPayFinish(0);
				}

				@Override
				public void onPayUnderway(String arg0) {
					callback.onPayFinish(-2);
				}

				@Override
				public void onRealNameRegister(String msg) {

					Logger.d("anfen onRealNameRegister msg = " + msg);
				}

				@Override
				public void onPreventWallowQuery(String arg0) {
					
				}
				
			});
		} catch (Exception e) {

		}
	}

	@Override
	public void login(Activity arg0, SdkLoginInfo arg1) {
		this.activity = arg0;
		AnFengSDK.login(arg0);
	}

	@Override
	public void onDestroy(Activity arg0) {
		AnFengSDK.getActivityCallbacks().onDestroy(arg0);
	}

	/**
	 * Starts the SDK's account switch. The outcome arrives later through onChangeUser in the init
	 * listener, which then calls login.
	 */
	@Override
	public void reLogin(Activity arg0, SdkLoginInfo arg1) {
		this.activity = arg0;
		// 将重新登录标记设置为true
		reloginPending = true;
		AnFengSDK.changeAccount(arg0);
	}

	@Override
	public void roleCreate(Activity arg0, KKKGameRoleData arg1) {
		setRoleData(arg0, arg1, RoleType.CREATE_ROLE);
	}

	@Override
	public void roleLevelUpdate(Activity arg0, KKKGameRoleData arg1) {
		setRoleData(arg0, arg1, RoleType.ROLE_LEVELUP);
	}

	@Override
	public void roleLogin(Activity arg0, KKKGameRoleData arg1) {
		/**
		 * 只有登录成功后（userId有值）才上报角色信息
		 */
		if (!TextUtils.isEmpty(userId)) {
			setRoleData(arg0, arg1, RoleType.ENTER_GAME);
		}
	}

	/**
	 * Returns true to show the channel runs its own exit flow; the result arrives later through
	 * onLogout.
	 */
	@Override
	public boolean showExitView(Activity arg0) {
		this.activity = arg0;
		AnFengSDK.logout(arg0);
		Logger.d("showExitView call AnFengSDK.Logout");
		return true;
	}

	@Override
	public boolean showPersonView(Activity arg0) {
		this.activity = arg0;
		return false;
	}

	/**
	 * 支付
	 */
	protected void pay(Activity arg0, KKKGameChargeInfo arg1) {
		// Amount is in cents. The description is the currency count followed by the product name:
		// amount 600 and rate 10 give 600*10/100 = 60, then the name.
		String yuanbaoDesc = (arg1.getAmount() * arg1.getRate() / 100)
				+ arg1.getProductName();
		// Scale 2 turns cents into a yuan string, so 600 becomes "6.00".
		String price = BigDecimal.valueOf(arg1.getAmount(), 2).toPlainString();
		AnFengSDK.pay(arg0, new OrderInfo(arg1.getOrderId(), price,arg1.getProductName(), yuanbaoDesc),  arg1.getChannelNotifyUrl());
	}

	private void setRoleData(final Activity arg0, final KKKGameRoleData arg1,
			final RoleType roleType) {
		// Each call starts a thread with its own Looper. loop() handles the messages already
		// queued and returns, so the thread then ends.
		new Thread(new Runnable() {

			@Override
			public void run() {
				Looper.prepare();
				// The role level string must parse as an int. If it does not,
				// NumberFormatException is thrown on this worker thread and no role data is sent.
				AnFengSDK.setRoleData(arg0, roleType, arg1.getRoleId(), arg1.getRoleName(), Integer.parseInt(arg1.getRoleLevel()), arg1.getServerId(), arg1.getServerName());
				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		}).start();
	}

	@Override
	public void attachBaseContext(Application arg0, Context arg1) {
		
	}

	@Override
	public void controlFlow(Activity arg0, boolean arg1) {
		
	}

	@Override
	public String getChannelName() {
		return "anfan";
	}

	@Override
	public String getChannelVersion() {
		return "5.7.5";
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public void initGamesApi(Application arg0) {
		AnFengSDK.init(arg0);
	}

	@Override
	public void onActivityResult(Activity arg0, int arg1, int arg2, Intent arg3) {
		AnFengSDK.getActivityCallbacks().onActivityResult(arg0, arg1, arg2,
				arg3);
	}

	@Override
	public void onNewIntent(Activity arg0, Intent arg1) {
		AnFengSDK.getActivityCallbacks().onNewIntent(arg0, arg1);
	}

	@Override
	public void onPause(Activity arg0) {
		AnFengSDK.getActivityCallbacks().onPause(arg0);
	}

	@Override
	public void onRestart(Activity arg0) {
		AnFengSDK.getActivityCallbacks().onRestart(arg0);

	}

	@Override
	public void onResume(Activity arg0) {
		AnFengSDK.getActivityCallbacks().onResume(arg0);
	}

	@Override
	public void onStart(Activity arg0) {
		AnFengSDK.getActivityCallbacks().onStart(arg0);
	}

	@Override
	public void onStop(Activity arg0) {
		AnFengSDK.getActivityCallbacks().onStop(arg0);
	}

	@Override
	public void setDebug(boolean arg0) {
		
	}
}
