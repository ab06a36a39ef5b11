/*
 * Adapts the common channel interface to the DWNetPlatform SDK. init starts the SDK, creates a
 * floating button and keeps the app id read from metadata; login turns the SDK's JSON reply into a
 * login result; charge builds an Order and sends it for payment. init must run first, because it
 * stores the ImplCallback that login reports to and creates the float manager that login and
 * onDestroy use. Each method that receives an Activity stores it in a shared field. The role,
 * debug, exit and personal-view methods do nothing else and show no SDK view.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.duwan.sdk.DWNetPlatform;
import com.duwan.sdk.Order;
import com.duwan.sdk.callback.DWCallback;
import com.duwan.sdk.floatmanage.FloatViewMangaer;

import org.json.JSONException;
import org.json.JSONObject;

public class DwChannel implements CommonInterface {
	/**
	 * Set by init. Login results are reported through it, so login needs init to have run first.
	 */
	ImplCallback callback;
	private Activity activity;
	/**
	 * Stays true for the life of this instance, so the float button is shown at most once however
	 * many logins succeed.
	 */
	private boolean floatButtonShown;
	private String accountId;
	private FloatViewMangaer floatViewManager = null;
	/**
	 * Filled in init and copied into the login result as app_id.
	 */
	private String appId;

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		this.activity = activity;
		Order order = new Order();
		order.setTitle(chargeInfo.getProductName());
		order.setCpOrderId(chargeInfo.getOrderId());
		// Integer division from cents drops any remainder: 1999 becomes 19.
		order.setMoney(chargeInfo.getAmount() / 100);
		order.setCpInfo(chargeInfo.getCallBackInfo());
		Logger.d("充值");
		DWNetPlatform.getInstance().pay(activity, order, new DWCallback() {
			@Override
			public void onResult(int arg0, String arg1) {
			}
		});
	}

	@Override
	public void controlFlow(Activity activity, boolean visibility) {
		this.activity = activity;
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public String getChannelName() {
		return "dw";
	}

	@Override
	public String getChannelVersion() {
		return "3.6.0";
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void init(Activity activity, KKKGameInitInfo initInfo,
			final ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;
		appId = MetaDataUtil.getRealAppid(activity);
		Logger.d("appId = " + appId);
		DWNetPlatform.getInstance().init(activity, new DWCallback() {
			@Override
			public void onResult(int code, String msg) {
				// Only code 1 counts as a successful SDK init; any other code is reported as
				// failure -1.
				if (code == 1) {
					callback.initOnFinish(0, "初始化成功");
				} else {
					callback.initOnFinish(-1, "初始化失败,获取参数失败");
				}
			}
		});
		// These steps run right after the init request without waiting for its result, so the
		// float button is created even if init later fails.
		DWNetPlatform.getInstance().setDebug(false);
		floatViewManager = new FloatViewMangaer(this.activity);
		floatViewManager.createFloatButton();
	}

	@Override
	public boolean hasExitView() {
		return false;
	}

	@Override
	public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		Logger.d("登陆开始--");
		DWNetPlatform.getInstance().login(activity, new DWCallback() {
			@Override
			public void onResult(int code, String msg) {
				// Code 5 is the only success case. msg is then parsed as JSON holding account_id
				// and token, and accountId is passed as both ids of the login result.
				if (code == 5) {
					try {
						JSONObject response = new JSONObject(msg);
						accountId = response.getString("account_id");
						JSONObject result = new JSONObject();
						result.put("account_id", accountId);
						result.put("app_id", appId);
						result.put("token", response.getString("token"));
						callback.onLoginSuccess(accountId, accountId, result,
								null, null);
					} catch (JSONException e) {
						// A parse failure is only printed, so no success or failure callback
						// follows, though the float button below is still shown.
						e.printStackTrace();
					}
					if (!floatButtonShown) {
						// 首次登录成功后显示悬浮按钮
						floatButtonShown = true;
						floatViewManager.showFloatButton(0, 50);
					}
				} else {
					callback.onLoginFail(-1);
				}
			}
		});
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		login(activity, sdkLoginInfo);
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
	}

	@Override
	public void setDebug(boolean debug) {

	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		floatViewManager.removeFloatButton();
	}
}
