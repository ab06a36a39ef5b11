/*
 * Connects the game's common channel interface to the Douyin game SDK (SsGameApi). The SDK itself
 * is set up once, from the Application, in initGamesApi, using three keys read from manifest
 * metadata. init only stores the ImplCallback and reports success at once. Login, account
 * switching and payment hand off to SsGameApi and turn its asynchronous results into ImplCallback
 * calls, so init must run before any of them or their listeners have no callback to report to.
 * Pause and resume are forwarded to the SDK, and most other hooks are empty.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.Utils;

import com.ss.union.game.sdk.SdkParamsConfig;
import com.ss.union.game.sdk.SsGameApi;
import com.ss.union.login.sdk.StatusCallback;
import com.ss.union.sdk.pay.PayRequestData;
import com.ss.union.sdk.pay.SSPayCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class DouyinChannel implements CommonInterface, IActivityCycle, IApplication {

	/**
	 * Set only in init and read by both the login listener and the pay listener.
	 */
	protected ImplCallback callback;
	/**
	 * Filled in initGamesApi and used only there, to build the SdkParamsConfig.
	 */
	private String clientKey, douyinClientKey, payKey;
	
	/**
	 * One shared listener serves both login and reLogin, so a successful account switch is
	 * reported exactly like a first login.
	 */
	private StatusCallback loginCallback = new StatusCallback() {
		
		@Override
		public void onSuccess(String token, long time, String openId, int type) {
			JSONObject object = new JSONObject();
			try {
				object.put("open_id", openId);
				object.put("accessToken", token);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The open id becomes the user id and the nickname is empty. If a JSON put fails, the
			// object is still passed on with whatever fields were added. openId+"" turns a null id
			// into the string "null".
			callback.onLoginSuccess(openId+"", "", object, null, null);
		}
		
		@Override
		public void onException(Exception exception) {
			// Every SDK exception maps to the single failure code -1.
			callback.onLoginFail(-1);
		}
	};
	
	@Override
	public void controlFlow(Activity activity, boolean isShowFloatWnd) {

	}

	@Override
	public boolean getAdult(Activity activity) {
		return false;
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		// The order id, a description built by Utils.getDes and the amount go to the SDK as they
		// are. Status 0 reports 0 and every other status reports -2, so a status of 5, for
		// example, gives -2.
		SsGameApi.tryPay(activity, new PayRequestData(chargeInfo.getOrderId(), 
				Utils.getDes(chargeInfo), chargeInfo.getAmount()), new SSPayCallback() {
			
			@Override
			public void onPayResult(int i, String info) {
				if (i == 0) {
					callback.onPayFinish(0);
				} else {
					callback.onPayFinish(-2);
				}
			}
		});
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void init(Activity activity, KKKGameInitInfo gameInitInfo, ImplCallback implCallback) {
		this.callback = implCallback;
		// No SDK call happens here, so success is reported whether or not initGamesApi found its
		// keys.
		callback.initOnFinish(0, "初始化成功");
	}
	
	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		// The result arrives asynchronously through loginCallback.
		SsGameApi.tryLogin(activity, 2, loginCallback);
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		// The account switch reuses loginCallback, so the new account arrives through
		// onLoginSuccess.
		SsGameApi.tryChangeAccount(activity, loginCallback);
	}

	@Override
	public boolean showExitView(Activity activity) {
		return false;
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
	public void setDebug(boolean isDebug) {
		
	}

	@Override
	public String getChannelName() {
		return "douyin";
	}

	@Override
	public String getChannelVersion() {
		return "3.4.4";
	}
	
	@Override
	public void roleLogin(Activity activity, KKKGameRoleData roleData) {
		
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData roleData) {
		
	}
	
	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
		
	}
	
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		
	}
	
	@Override
	public void onNewIntent(Activity activity, Intent data) {
		
	}
	
	@Override
	public void onStart(Activity activity) {
		
	}
	
	@Override
	public void onRestart(Activity activity) {
		
	}
	
	@Override
	public void onStop(Activity activity) {
		
	}

	@Override
	public void onPause(Activity activity) {
		// Pause and resume are the only lifecycle events this channel forwards to the SDK.
		SsGameApi.onPause(activity);
	}

	@Override
	public void onResume(Activity activity) {
		SsGameApi.onResume(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
	}
	
	@Override
	public void attachBaseContext(Application application, Context base) {
		
	}
	
	@Override
	public void initGamesApi(Application application) {
		// The three metadata values go to the builder in this order: client key, pay key, Douyin
		// client key. build() then produces the config that SsGameApi.init takes.
		clientKey = MetaDataUtil.getAppIdSting(application);
		douyinClientKey = MetaDataUtil.getAppIdSpString(application);
		payKey = MetaDataUtil.getGamePrivateKey(application);
		SsGameApi.init(application, new SdkParamsConfig.Builder()
			.buildClientKeyForOne(clientKey)
			.buildPayKeyForOne(payKey)
			.buildClientKeyForDouYin(douyinClientKey)
			.build()
		);
	}

}
