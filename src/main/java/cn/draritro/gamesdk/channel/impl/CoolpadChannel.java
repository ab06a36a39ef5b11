/*
 * Bridges the Coolpad account SDK (Coolcloud) and the Coolpad pay SDK (CoolpayApi) to the shared
 * CommonInterface and activity-lifecycle hooks. init reads the app id and pay key from metadata,
 * builds the account, pay and game-assist objects, and reports success or failure to the callback.
 * login and loginAgain get an auth code, wrap it with client_id in JSON, and hand it to the
 * callback together with loginHandler. That handler stores the access_token from a reply with what
 * 200, and charge later sends that token to the pay SDK, so init, then login and its reply, must
 * come before a charge can carry a token.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.ToastUtil;

import com.coolcloud.uac.android.api.Coolcloud;
import com.coolcloud.uac.android.api.ErrInfo;
import com.coolcloud.uac.android.api.OnResultListener;
import com.coolcloud.uac.android.gameassistplug.GameAssistApi;
import com.coolcloud.uac.android.gameassistplug.GameAssistConfig;
import com.yulong.android.paysdk.api.CoolpayApi;
import com.yulong.android.paysdk.base.IPayResult;
import com.yulong.android.paysdk.base.common.CoolPayResult;
import com.yulong.android.paysdk.base.common.CoolYunAccessInfo;
import com.yulong.android.paysdk.base.common.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Title: CoolpadChannel.java
 * <p>
 * Description: 酷派
 */

public class CoolpadChannel implements CommonInterface, IActivityCycle {

	// 登录通知
	 protected ImplCallback callback;

	protected Activity activity;

	 private Coolcloud coolcloud = null;

	 /**
	  * Set by init to 0 for landscape and 1 for portrait, then sent as the screenOrientation
	  * option on every login request.
	  */
	 private int screenOrientation = 0;
	/**
	 * Stays null until loginHandler parses a 200 reply; charge forwards whatever value is here at
	 * the time of the call.
	 */
	String accessToken;

	private GameAssistApi gameAssistApi;

	private GameAssistConfig gameAssistConfig;

	// 支付部分
	private CoolpayApi payApi;

	/**
	 * Read from metadata in init; it goes to the pay SDK and is also sent as client_id in the
	 * login JSON.
	 */
	private String appId;

	private String payKey;

	// 支付部分结束

	private String authCode;

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		this.activity = activity;
		// The product id is parsed into an integer charging point below, so an empty one is
		// refused here with a toast and no pay callback.
		if (TextUtils.isEmpty(chargeInfo.getProductId())) {
			ToastUtil.toastInfo(activity, "酷派计费点为空");
			return;
		}
		PayInfo payInfo = new PayInfo();
		payInfo.setPrice(chargeInfo.getAmount());
		payInfo.setAppId(appId);
		payInfo.setPayKey(payKey);
		payInfo.setCpPrivate(chargeInfo.getCallBackInfo());// 用户私有数据
		payInfo.setName(chargeInfo.getProductName());// 商品名称

		// 计费点
		payInfo.setPoint(Integer.parseInt(chargeInfo.getProductId()));
		payInfo.setQuantity(1);// 购买数量
		payInfo.setCpOrder(chargeInfo.getOrderId());
		CoolYunAccessInfo accountInfo = new CoolYunAccessInfo();
		Logger.d("accountInfo = " + accountInfo);
		accountInfo.setAccessToken(accessToken);
		Logger.d("accesstoken222 = " + (accessToken == null ? "null" : "***"));

		// The open id comes from the shared login singleton, so it is only meaningful after a
		// login has filled userId.
		accountInfo.setOpenId(CommonBackLoginInfo.getInstance().userId);
		// A result status of 0 maps to onPayFinish(0) and any other status to -1; a null result
		// produces no callback at all.
		payApi.startPay(activity, payInfo, accountInfo, new IPayResult() {
			public void onResult(CoolPayResult paramCoolPayResult) {
				if (paramCoolPayResult != null) {
					if (paramCoolPayResult.getResultStatus() == 0) {
						callback.onPayFinish(0);
					} else {
						callback.onPayFinish(-1);
					}
				}
			}
		}, 0, 13);

	}

	@Override
	public void controlFlow(Activity activity, boolean isResume) {
		this.activity = activity;
		// Resume and pause go to the game-assist object, which exists only if init got a non-null
		// Coolcloud, hence the null checks.
		if (isResume
				) {
			if (gameAssistApi != null) {
				gameAssistApi.onResume();
			}
		} else {
			if (gameAssistApi != null) {
				gameAssistApi.onPause();
			}
		}
	}

	@Override
	public String getChannelName() {
		return "coolpad";
	}

	@Override
	public String getChannelVersion() {
		return "2.1.8";
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void init(Activity activity, KKKGameInitInfo initInfo,
			ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;
		if (initInfo.isLandScape()) {
			screenOrientation = 0;
		} else {
			screenOrientation = 1;
		}

		/**
		 * 初始化支付部分
		 */
		appId = MetaDataUtil.getAppIdSting(activity);

		payKey = MetaDataUtil.getAppkey(activity);
		// A null Coolcloud here makes init report initOnFinish(-1) and leaves gameAssistApi unset.
		coolcloud = Coolcloud.get(this.activity, appId);

		gameAssistConfig = new GameAssistConfig();
		gameAssistConfig.setHideGift(true);
		/**
		 * 酷派支付初始化
		 */
		payApi = CoolpayApi.createCoolpayApi(this.activity, appId); 

		// 加载完成
		if (coolcloud != null) {
			// The switch-account listener calls loginAgain with the activity field as it stands
			// when the switch happens, not the one passed to init.
			gameAssistApi = (GameAssistApi) coolcloud.getGameAssistApi(
					this.activity, gameAssistConfig);
			// 切换账号时重新登录
			gameAssistApi
					.addOnSwitchingAccountListen(new GameAssistApi.SwitchingAccount() {

						@Override
						public void onSwitchingAccounts() {
							Logger.d("onSwitchingAccounts ");
							loginAgain(CoolpadChannel.this.activity);

						}
					});
			callback.initOnFinish(0, "初始化成功");
		} else {
			callback.initOnFinish(-1, "初始化失败");
		}
	}

	@Override
	public boolean hasExitView() {
		return false;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		Bundle options = new Bundle();
		options.putInt("screenOrientation", screenOrientation);
		options.putString("responseType", "code");
		options.putString("scope", "get_basic_userinfo");
		// Cleared before each request so a code from an earlier login can't leak into this
		// attempt.
		authCode = null;
		Logger.d("发起coolpad登录...");
		coolcloud.login(activity, options, new Handler(),
				new OnResultListener() {

					@Override
					public void onResult(Bundle bundle) {

						// The user id and token arguments are empty; the server side gets only
						// client_id and code, and its reply goes to loginHandler.
						authCode = bundle.getString("code");
						Logger.d("mAuthCode = " + (authCode == null ? "null" : "***"));

						JSONObject json = new JSONObject();
						try {
							json.put("client_id", appId);
							json.put("code", authCode);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						callback.onLoginSuccess("", "", json, null,
								loginHandler);
					}

					@Override
					public void onError(ErrInfo error) {
						// Errors and cancels are not told apart; both report onLoginFail(-1).
						callback.onLoginFail(-1);

					}

					@Override
					public void onCancel() {
						callback.onLoginFail(-1);

					}
				});

	}

	/**
	 * Built when the object is constructed, so it runs on that thread's looper. Only what == 200
	 * is handled, reading access_token from the "data" string; bad JSON leaves the previous token
	 * in place.
	 */
	private Handler loginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				try {
					JSONObject result = new JSONObject(msg.getData().getString(
							"data"));
					accessToken = result.getString("access_token");
					Logger.d("accesstoken=" + (accessToken == null ? "null" : "***"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	};

	@Override
	public void reLogin(Activity activity, SdkLoginInfo userInfo) {
		this.activity = activity;
		// The shared user id is cleared first, so getUserId returns an empty string until the new
		// login finishes.
		CommonBackLoginInfo.getInstance().userId = "";
		loginAgain(activity);
	}

	/**
	 * 切换账号后重新登录
	 * 
	 * @param activity
	 */
	private void loginAgain(Activity activity) {
		Bundle options = new Bundle();
		options.putInt("screenOrientation", screenOrientation);
		options.putString("responseType", "code");
		options.putString("scope", "get_basic_userinfo");
		authCode = null;
		coolcloud.loginNew(activity, options, new Handler(),
				new OnResultListener() {

					@Override
					public void onResult(Bundle bundle) {

						authCode = bundle.getString("code");

						JSONObject json = new JSONObject();
						try {
							json.put("client_id", appId);
							json.put("code", authCode);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}

						// Unlike login, this passes "1". The reply reaches loginHandler, which
						// refreshes accessToken.
						callback.onLoginSuccess("", "", json, "1", loginHandler);
						
					}

					@Override
					public void onError(ErrInfo error) {
						callback.onLoginFail(-1);

					}

					@Override
					public void onCancel() {
						callback.onLoginFail(-1);

					}
				});
	}

	@Override
	public void setDebug(boolean isDebug) {}

	public CoolpadChannel() {

	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		// Logs the Coolcloud account out when the host activity is destroyed.
		coolcloud.logout(activity);
	}

	@Override
	public void onPause(Activity activity) {
		this.activity = activity;

	}

	@Override
	public void onResume(Activity activity) {
		this.activity = activity;

	}

	@Override
	public void onNewIntent(Activity activity, Intent paramIntent) {
		this.activity = activity;

	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		this.activity = activity;
		// Activity results go to the pay SDK so it can finish a pay flow; before init payApi is
		// null and results are dropped.
		if (null != payApi) {
			payApi.onPayResult(requestCode, resultCode, data);
		}

	}

	@Override
	public void onStop(Activity activity) {
		this.activity = activity;

	}

	@Override
	public void onStart(Activity activity) {
		this.activity = activity;

	}

	@Override
	public void onRestart(Activity activity) {
		this.activity = activity;

	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
		
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
		
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
		
	}

}
