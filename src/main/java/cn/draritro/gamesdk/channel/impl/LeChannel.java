/*
 * Adapts the LeTV game SDK to the shared channel interfaces. initGamesApi sets up the SDK with the
 * Application, and init stores the LeGameSDK singleton in sdk. Every later call uses sdk, so init
 * must come first and nothing may follow onDestroy, which sets it to null. The shared
 * loginCallback stores the user id and access token that charge puts into each payment order.
 * After each successful login it starts a real-name status check, which may open the certification
 * flow. Role events are not reported to this channel.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.le.accountoauth.utils.LeUserInfo;
import com.le.legamesdk.LeGameSDK;
import com.letv.lepaysdk.smart.LePayInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 乐视渠道实现
 * 
 * 
 */
public class LeChannel implements CommonInterface, IApplication {

	// 当前activity
	private Activity activity;
	/**
	 * Null until init runs and again after onDestroy.
	 */
	private LeGameSDK sdk;
	private String appId;
	protected ImplCallback callback;
	private String userId;

	/**
	 * 乐视用户ID
	 */
	private String letvUserId = null;
	/**
	 * 用来获取订单用的
	 */
	private String accessToken = null;
	private String sessionToken;
	
	/**
	 * Used by both login and reLogin, so a relogin overwrites the same user id and token fields.
	 */
	private LeGameSDK.LoginCallback loginCallback = new LeGameSDK.LoginCallback() {

		@Override
		public void onLoginCancel() {
			callback.onLoginFail(-1);
		}

		@Override
		public void onLoginFailure(int code, String msg) {
			callback.onLoginFail(-1);
		}

		@Override
		public void onLoginSuccess(LeUserInfo userInfo) {
			if (userInfo != null) {
				userId = userInfo.getUserId();
				letvUserId = userInfo.getUserId();
				// Kept for charge; both values stay null until the first successful login.
				accessToken = userInfo.getAccessToken();
				
				JSONObject obj = new JSONObject();
				try {
					obj.put("platform_api_version", 2);
					obj.put("access_token", userInfo.getAccessToken());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				//回调登录结果
				callback.onLoginSuccess(userId, sessionToken, obj, null, null);
				
				//查询实名认证状态
				checkCertification();
			} else {
				callback.onLoginFail(-1);
			}
		}
	};

	@Override
	public void charge(Activity arg0, KKKGameChargeInfo arg1) {
		this.activity = arg0;

		LePayInfo payInfo = new LePayInfo();
		payInfo.setLetv_user_access_token(accessToken);
		payInfo.setLetv_user_id(letvUserId);
		payInfo.setNotify_url(arg1.getChannelNotifyUrl());
		payInfo.setCooperator_order_no(arg1.getOrderId());
		// Amount is in cents and the price is sent in yuan, so 600 gives "6".
		payInfo.setPrice((arg1.getAmount() / 100) + "");
		/**
		 * 优先使用CP商品ID，为空时使用商品ID
		 */
		if(TextUtils.isEmpty(arg1.getProductIdCp())){
			payInfo.setProduct_id(arg1.getProductId() + "");
		} else {
			payInfo.setProduct_id(arg1.getProductIdCp());
		}
		payInfo.setProduct_name(arg1.getProductName());
		// The description is yuan times rate, then the product name: 600 with rate 10 gives 60
		// followed by the name.
		payInfo.setProduct_desc((arg1.getAmount() / 100) * arg1.getRate() + arg1.getProductName());
		payInfo.setPay_expire("21600");
		payInfo.setCurrency("RMB");
		payInfo.setProduct_urls("非null的字符串");
		payInfo.setExtro_info(arg1.getCallBackInfo());

		// Only the status "SUCCESS" maps to 0. Any other status, cancel included, maps to -2 after
		// the error message is logged.
		sdk.doPay(activity, payInfo, new LeGameSDK.PayCallback() {

			@Override
			public void onPayResult(String status, String errorMessage) {
				if ("SUCCESS".equals(status)) {
					callback.onPayFinish(0);
				} else {
					Logger.d("status : " + status + " , errorMessage : "
							+ errorMessage);
					callback.onPayFinish(-2);
				}
			}
		});
	}

	@Override
	public void controlFlow(Activity arg0, boolean arg1) {
		this.activity = arg0;
		// true resumes the SDK and false pauses it.
		if(arg1) {
			sdk.onResume(arg0);
		} else {
			sdk.onPause(arg0);
		}
	}

	@Override
	public boolean getAdult(Activity arg0) {
		this.activity = arg0;

		return false;
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void init(Activity arg0, KKKGameInitInfo arg1, ImplCallback arg2) {
		this.activity = arg0;
		callback = arg2;
		appId = MetaDataUtil.getRealAppid(activity);
		Logger.d("appId = " + appId);

		sdk = LeGameSDK.getInstance();
		sdk.onCreate(activity, new LeGameSDK.ActionCallBack() {
			@Override
			public void onExitApplication() {
			}
		});
		
		// Reports success at once, without waiting for anything from the SDK.
		callback.initOnFinish(0, "初始化成功");
	}
	
	@Override
	public void initGamesApi(Application arg0) {
		//在Application中初始化乐视sdk
		LeGameSDK.init(arg0);
	}

	@Override
	public void login(Activity arg0, SdkLoginInfo arg1) {
		this.activity = arg0;
		sdk.doLogin(arg0, loginCallback, false);
	}

	@Override
	public void onDestroy(Activity arg0) {
		sdk.onDestory(activity);
		sdk = null;
	}

	@Override
	public void reLogin(Activity arg0, SdkLoginInfo arg1) {
		this.activity = arg0;
		// A non-null userId means a login has already succeeded, so the SDK login runs with true
		// instead of false. Before any login, this falls back to a plain login.
		if(userId!=null){
			Logger.d("reLogin = 456");
			sdk.doLogin(arg0, loginCallback, true);
		}else{
			Logger.d("Login = 123");
			login(arg0, arg1);
		}
		
	}

	@Override
	public void roleCreate(Activity arg0, KKKGameRoleData arg1) {
		
	}

	@Override
	public void roleLevelUpdate(Activity arg0, KKKGameRoleData arg1) {
		
	}

	@Override
	public void roleLogin(Activity arg0, KKKGameRoleData arg1) {
		
	}

	@Override
	public boolean showExitView(Activity arg0) {
		this.activity = arg0;

		// Returns true at once. The game learns the outcome later: 0 on confirm, -1 on cancel.
		sdk.onExit(arg0, new LeGameSDK.ExitCallback() {

			@Override
			public void onSdkExitConfirmed() {
				callback.exitViewOnFinish(0, "退出成功");
			}

			@Override
			public void onSdkExitCanceled() {
				callback.exitViewOnFinish(-1, "退出失败");
			}
		});

		return true;
	}

	@Override
	public boolean showPersonView(Activity arg0) {
		this.activity = arg0;

		return false;
	}

	private void startCertification() {

		sdk.startUserCertification(new LeGameSDK.CertificationCallback() {
			@Override
			public void onCertificationSuccess() {
				Logger.d("leshi 认证成功");
			}

			@Override
			public void onCertificationFailure(int code, String msg) {
				Logger.d("leshi 认证失败");
			}
		});
	}

	private void checkCertification() {
		sdk.getUserCertificationStatus(new LeGameSDK.CertificationStatusCallback() {

			@Override
			public void onCertificationStatusSuccess(boolean isAuthenticated, boolean isAudited) {
				Logger.d("realname.onCertificationStatusSuccess");
				Logger.d("是否认证：" + isAuthenticated + "  " + "是否成人：" + isAudited);

				// Certification starts only when the user is not yet authenticated. The second
				// flag is only logged, and both certification outcomes are only logged.
				if (!isAuthenticated) {
					startCertification();
				}
			}

			@Override
			public void onCertificationStatusFailure(int code, String msg) {
				Logger.d("realname.onCertificationStatusFailure");
			}

		});
	}

	@Override
	public void attachBaseContext(Application arg0, Context arg1) {
		
	}

	@Override
	public String getChannelName() {
		return "letv";
	}

	@Override
	public String getChannelVersion() {
		return "2.3.1";
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public void setDebug(boolean arg0) {
	}
}
