/*
 * Maps the common channel interface onto static YWGameSDK calls. init starts the SDK with the
 * metadata app id, login returns the SDK's user string as an access token, reLogin logs out and
 * then logs in again, and charge starts an online charge. Results go to the ImplCallback saved by
 * init, so init must run first. controlFlow and onDestroy pass lifecycle events to the SDK, and
 * roleLogin gives it the server id together with the current user id.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.yw.game.bridge.IInitCallback;
import com.yw.game.bridge.YWGameLoginCallback;
import com.yw.game.bridge.YWGameLogoutCallback;
import com.yw.game.bridge.YWGameOnlineChargeCallback;
import com.yw.game.bridge.YWGameSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class YwGameChannel implements CommonInterface {
	protected ImplCallback callback;
	private Activity activity;

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		this.activity = activity;
		// The amount is converted from cents with integer division (1999 becomes 19), and an empty
		// string fills the third argument.
		YWGameSDK.charge(chargeInfo.getServerId(),
				chargeInfo.getAmount() / 100, "",
				chargeInfo.getProductName(), chargeInfo.getOrderId(),
				new YWGameOnlineChargeCallback() {
					@Override
					public void rechargeCallBack(int i) {
						// Only result 1 is success 0; any other result reports -2.
						if (i != 1) {
							callback.onPayFinish(-2);
						} else {
							callback.onPayFinish(0);
						}
					}
				});
	}

	@Override
	public void controlFlow(Activity activity, boolean visibility) {
		this.activity = activity;
		if (visibility) {
			YWGameSDK.onResume();
		} else {
			YWGameSDK.onPause();
		}
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public String getChannelName() {
		return "ywgame";
	}

	@Override
	public String getChannelVersion() {
		return "2.9.4-52";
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

		// Appending an empty string turns whatever getAppId returns into a String; a null would
		// become "null".
		String appId = MetaDataUtil.getAppId(this.activity) + "";
		YWGameSDK.initSDK(this.activity, appId, new IInitCallback() {

			@Override
			public void initCompleted(boolean bool) {
				if (bool) {
					callback.initOnFinish(0, "初始化成功");
				} else {
					callback.initOnFinish(-1, "初始化失败");
				}
			}
		});
	}

	@Override
	public boolean hasExitView() {
		return false;
	}

	@Override
	public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		YWGameSDK.login(new YWGameLoginCallback() {

			@Override
			public void loginResultCallBack(String userInfo) {
				// A null or empty string means failure -1. Otherwise the whole string is passed on
				// as accessToken and both user ids are left empty.
				if (!TextUtils.isEmpty(userInfo)) {
					JSONObject json = new JSONObject();
					try {
						json.put("accessToken", userInfo);
					} catch (JSONException e) {
						// A JSON error is only printed, and success is still reported with an
						// empty object.
						e.printStackTrace();
					}
					callback.onLoginSuccess("", "", json, null, null);
				} else {
					callback.onLoginFail(-1);
				}
			}
		});
	}

	@Override
	public void reLogin(final Activity activity,final SdkLoginInfo sdkLoginInfo) {
		this.activity = activity;
		YWGameSDK.logout(new YWGameLogoutCallback() {
			// A cancelled logout or a logout error produces no relogin result, so the caller hears
			// nothing back in those cases.
			@Override
			public void logoutCanceled() {
			}

			@Override
			public void logoutError(String errorMsg) {
				Logger.d("logoutError : " + errorMsg);
			}

			@Override
			public void logoutSuccessed() {
                // Login starts only after logout succeeds, and its result reaches the game through
                // the normal login callbacks.
                login(activity, sdkLoginInfo);
			}
		});
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData roleData) {
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
		// The user id comes from CommonBackLoginInfo, so it is whatever was stored there when the
		// role logged in.
		YWGameSDK.setServerId(roleData.getServerId(), getUserId());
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
		YWGameSDK.onDestroy();
	}
}
