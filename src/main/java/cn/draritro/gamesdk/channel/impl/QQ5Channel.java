/*
 * Bridges the QQ5Sdk singleton to the shared CommonInterface, turning game calls into QQ5Sdk calls
 * and SDK callbacks into ImplCallback results. Init reports success only once the splash screen is
 * dismissed. Login and account switching share one lazily created QQ5LoginCallback, which packs
 * the app id, user id and token into JSON for the caller. Role entry runs on its own worker thread
 * with a looper; of the lifecycle hooks, only activity results are forwarded.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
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
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.qq5sdk.api.EnterGameCallBack;
import com.qq5sdk.api.ExitCallBack;
import com.qq5sdk.api.LoginCallBack;
import com.qq5sdk.api.PayCallBack;
import com.qq5sdk.api.QQ5Sdk;
import com.qq5sdk.api.SplashDismissCallBack;
import com.qq5sdk.api.SwitchAccountCallBack;
import com.qq5sdk.api.UpdateLevelCallBack;

import java.math.BigDecimal;

import org.json.JSONObject;

public class QQ5Channel implements CommonInterface, IActivityCycle {

	protected ImplCallback callback;
	private Activity activity;
	/**
	 * Created on the first login or switch-account finish and reused after that. When it fires, it
	 * reads the activity and callback fields.
	 */
	QQ5LoginCallback loginCallback = null;
	@Override
	public String getChannelName() {
		return "szmy";
	}

	@Override
	public String getChannelVersion() {
		return "1.1.0";
	}

	@Override
	public void setDebug(boolean isDebug) {

	}

	@Override
	public void init(Activity context, KKKGameInitInfo initInfo,
			final ImplCallback callback) {
		this.activity = context;
		this.callback = callback;

		boolean isLandScape = initInfo.isLandScape();
		// Orientation code passed to init: 2 for landscape, 1 otherwise.
		int orien = 1;
		if (isLandScape) {
			orien = 2;
		}
		// The app id is turned into a string by concatenation. Success is reported only from the
		// splash dismissal, and no failure path here reaches initOnFinish.
		QQ5Sdk.getInstance().init(context,
				orien,
				MetaDataUtil.getAppId(context) + "",
				MetaDataUtil.getAppkey(context),
				false,
				new SplashDismissCallBack() {

					@Override
					public void onDismiss() {
						callback.initOnFinish(0, "初始化成功");
					}
				});
		QQ5Sdk.getInstance().setDebugEnabled(false);
	}

	@Override
	public void charge(Activity activity, final KKKGameChargeInfo chargeInfo) {
		this.activity = activity;
		// chargeInfo must be non-null. The amount is divided by 100 with BigDecimal and sent as a
		// plain decimal string, so 650 becomes "6.5"; the charge mount goes as a string as well.
		QQ5Sdk.getInstance().onPay(activity,
				chargeInfo.getOrderId(),
				chargeInfo.getChargeMount() + "",
				chargeInfo.getProductName(),
				BigDecimal.valueOf(chargeInfo.getAmount()).divide(BigDecimal.valueOf(100)).toPlainString(),
				chargeInfo.getCallBackInfo(),
				new PayCallBack() {
					
					@Override
					public void success(String paySn) {
						callback.onPayFinish(0);
					}
					
					@Override
					public void failed(String msg) {
						callback.onPayFinish(-2);
					}
					
					// Cancellation is reported the same way as failure, with -2.
					@Override
					public void cancel() {
						callback.onPayFinish(-2);
					}
				});
	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		// One callback instance is shared by login and the login that follows an account switch.
		if (this.loginCallback == null) {
			loginCallback = new QQ5LoginCallback();
		}
		
		QQ5Sdk.getInstance().login(activity, loginCallback);
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		QQ5Sdk.getInstance().handleBackAction(activity,
				new ExitCallBack() {

					@Override
					public void exit() {
						callback.exitViewOnFinish(0, "游戏退出");
					}
				});
		return true;
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData gameRoleData) {
		// Role entry is sent only once CommonBackLoginInfo holds a non-empty user id; otherwise
		// the call does nothing.
		if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
			final KKKGameRoleData data = gameRoleData;
			// The SDK call runs on a new thread, and that thread ends only when one of the
			// enterGame callbacks quits its looper. Both outcomes are otherwise ignored.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// Gives this worker thread a message queue so the SDK call can post to it.
					// loop() blocks this thread until the enterGame callback quits its looper.
					Looper.prepare();
					final Looper looper = Looper.myLooper();
					QQ5Sdk.getInstance().enterGame(data.getServerId(), data.getServerName(), data.getRoleId(),
							data.getRoleName(), data.getRoleLevel(), new EnterGameCallBack() {
								
								@Override
								public void success() {
									looper.quit();
								}
								
								@Override
								public void failed(String errorCode) {
									looper.quit();
								}
							});
					Looper.loop();
				}
			}).start();
		}
	}

	/**
	 * Role creation is not reported to QQ5.
	 */
	@Override
	public void roleCreate(Activity activity, KKKGameRoleData gameRoleData) {
	}

	@Override
	public void roleLevelUpdate(Activity activity,
			KKKGameRoleData gameRoleData) {
		// gameRoleData must be non-null, and the result of the level update is ignored.
		QQ5Sdk.getInstance().updateLevel(gameRoleData.getRoleName(), gameRoleData.getRoleLevel(), new UpdateLevelCallBack() {

			@Override
			public void success() {
				
			}

			@Override
			public void failed(String errorCode) {

			}
		});

	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		// Once the SDK reports that the switch is finished, a new login starts with the activity
		// passed to reLogin and the shared login callback.
		QQ5Sdk.getInstance().switchAccount(activity, new SwitchAccountCallBack() {
			
			@Override
			public void finish() {
				if (loginCallback == null) {
					loginCallback = new QQ5LoginCallback();
				}
				
				QQ5Sdk.getInstance().login(activity, loginCallback, false);
			}
		});
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void controlFlow(Activity activity, boolean needCheckFlow) {
		this.activity = activity;
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void onStart(Activity activity) {
		
	}

	@Override
	public void onRestart(Activity activity) {
		
	}

	@Override
	public void onResume(Activity activity) {
		
	}

	@Override
	public void onPause(Activity activity) {
		
	}

	@Override
	public void onStop(Activity activity) {
		
	}

	@Override
	public void onDestroy(Activity activity) {
		
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		// This is the only lifecycle event forwarded to QQ5Sdk; the other hooks are empty.
		QQ5Sdk.getInstance().handlerActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Maps QQ5 login outcomes to ImplCallback. Success forwards the user id and name with a JSON
	 * of appid, userid and token, while failure and exit both report -1.
	 */
	class QQ5LoginCallback implements LoginCallBack {

		@Override
		public void success(String userId, String userName, String token) {
			JSONObject json = new JSONObject();
			
			// A failing put is swallowed, and onLoginSuccess still fires with whatever keys were
			// added.
			try {
				json.put("appid", MetaDataUtil.getAppId(activity) + "");
				json.put("userid", userId);
				json.put("token", token);
			} catch (Exception e) {
			}
			
			callback.onLoginSuccess(userId, userName, json, null, null);
		}

		@Override
		public void failed(String msg) {
			callback.onLoginFail(-1);
		}

		@Override
		public void exit() {
			callback.onLoginFail(-1);
		}

	}
}
