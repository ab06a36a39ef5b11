/*
 * Adapts the common channel interface to the Xiaomi game center SDK (MiCommplatform) and to Mi
 * push. initGamesApi runs from the Application: it reads the app id and key pair, initialises the
 * platform and registers push. Later, init stores the ImplCallback and reports success.
 * Asynchronous pay results and the welcome-screen wait both pass through one Handler, which turns
 * message codes into onPayFinish results or polls the static splashFinished flag until the Mi
 * splash has ended. Login, exit and role submission call the platform directly and report through
 * the stored callback, and most calls overwrite the activity field.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.inter.IWelcome;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.RewardListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MiChannel implements CommonInterface, IApplication, IWelcome{

	/**
	 * Holds the latest activity passed in; charge hands it to miUniPay.
	 */
	private Activity activity;

	protected ImplCallback callback;
	/**
	 * Created in initGamesApi and read by init and the login listener, so initGamesApi must run
	 * before them.
	 */
	private MiAppInfo appInfo;
	
	/**
	 * Static, so every instance shares it; it is set once onMiSplashEnd fires and is never reset
	 * here.
	 */
	private static boolean splashFinished;
	
	/**
	 * Stored by initWelcomeActivity and answered once, by the polling branch of the handler.
	 */
	ICallback welcomeCallback;
	/**
	 * Built without an explicit Looper, so it binds to the looper of the thread that creates this
	 * object, and pay results posted from SDK listeners are delivered on that thread.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Payment outcomes: 60000 and 90000 report 0, while 70000 and 80000 report -2.
			case 60000:
				callback.onPayFinish(0);
				break;
			case 70000:
				callback.onPayFinish(-2);
				break;
			case 80000:
				callback.onPayFinish(-2);
				break;
			case 90000:
				callback.onPayFinish(0);
				break;
			// Welcome polling: each tick either releases the welcome callback or reschedules
			// itself 2000 ms later. A splash that ends at 3 s, for example, is noticed on the tick
			// at 4 s.
			case 10000:
				if (splashFinished) {
					Logger.d("mi splash is finished");
					welcomeCallback.onSuccess(null);
				} else {
					Logger.d("mi splash is not finished , do polling ...");
					handler.sendEmptyMessageDelayed(10000, 2000);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		this.activity = activity;
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		miBuyInfo.setCpOrderId(chargeInfo.getOrderId());
		// CP user info is set only when the callback info is non-empty.
		if (!TextUtils.isEmpty(chargeInfo.getCallBackInfo())) {
			miBuyInfo.setCpUserInfo(chargeInfo.getCallBackInfo());
		}
		// Integer division by 100, so 600 becomes 6 and any remainder below 100, as in 650, is
		// dropped.
		miBuyInfo.setAmount(chargeInfo.getAmount()/100);
		Logger.d("设置商品信息完成");
		
		try {
			MiCommplatform.getInstance().miUniPay(this.activity, miBuyInfo,
					new OnPayProcessListener() {

						public void finishPayProcess(int code) {
							// Each handled code is posted to the handler instead of calling the
							// callback here. Codes other than the four below post nothing, so no
							// pay result is reported for them.
							switch (code) {
							case 0:
								// 支付成功时的回调
								handler.sendEmptyMessage(60000);
								break;
							// A submitted order counts as success, the same as code 0.
							case -18006:
								// 提交订单成功
								handler.sendEmptyMessage(90000);
								break;
							case -18004:
								// 用户取消支付
								handler.sendEmptyMessage(70000);
								Logger.d("取消购买");
								break;
							case -18003:
								handler.sendEmptyMessage(80000);
								Logger.d("购买失败");
								break;
							default:
								break;
							}
							
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void init(Activity activity, KKKGameInitInfo gameInitInfo,
			ImplCallback implCallback) {
		this.activity = activity;
		this.callback = implCallback;
		// appInfo must already exist here, so initGamesApi has to have run before init.
		appInfo.getAppId();
		appInfo.getAppKey();
		// Success is reported before onUserAgreed and the push registration id lookup run.
		implCallback.initOnFinish(0,"初始化成功");
		
		MiCommplatform.getInstance().onUserAgreed(activity);
		Logger.d("RegId : " + MiPushClient.getRegId(activity));
	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		Logger.d("登陆");
		MiCommplatform.getInstance().miLogin(activity,
				new OnLoginProcessListener() {

					@Override
					public void finishLoginProcess(int code,
							MiAccountInfo accountInfo) {
						Logger.d("finishLoginProcess code : " + code);
						// A null account or any non-zero code is reported as failure -1.
						if (accountInfo != null) {
							switch (code) {
							case 0:
								// 登录成功后的回调, sessionId, uid, nickename
								JSONObject object = new JSONObject();
								try {
									Logger.d("session : " + accountInfo.getSessionId() + " , uid : " + accountInfo.getUid());
									object.put("appid", appInfo.getAppId());
									object.put("session", accountInfo.getSessionId());
									object.put("uid", accountInfo.getUid());
									object.put("platform_api_version", 2);
									callback.onLoginSuccess(accountInfo.getUid() + "",
											accountInfo.getNikename(), object, null, null);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								break;
							default:
								callback.onLoginFail(-1);
								break;
							}
						} else {
							callback.onLoginFail(-1);
						}
					}
				});
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		// Re-login is a plain second login, with no logout step first.
		login(activity, loginInfo);
	}

	@Override
	public boolean showExitView(Activity activity) {
		MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
			
			@Override
			public void onExit(int code) {
				// Only code 10001 reports the exit; for any other code the callback is not called.
				if (code == 10001) {
					callback.exitViewOnFinish(0,"游戏退出");
				}
			}
		});
		// Returns true right away; the real outcome arrives later in onExit.
		return true;
	}
	
	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		// Returns true without calling into the Mi SDK.
		return true;
	}

	@Override
	public void setDebug(boolean isDebug) {
		
	}

	@Override
	public String getChannelName() {
		return "mi";
	}

	@Override
	public String getChannelVersion() {
		return "3.2.8A";
	}

	@Override
	public void controlFlow(Activity activity, boolean isShowFloatWnd) {
		
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData roleData) {
		submitRoleData(activity, roleData);
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData roleData) {
		submitRoleData(activity, roleData);
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
		submitRoleData(activity, roleData);
	}

	/**
	 * Shared by role login, creation and level update, so all three send the same fields. The
	 * party id and name are sent as the Mi zone id and zone name.
	 */
	private void submitRoleData(Activity activity, KKKGameRoleData roleData) {
		RoleData data = new RoleData();
		data.setLevel(roleData.getRoleLevel());
		data.setRoleId(roleData.getRoleId());
		data.setRoleName(roleData.getRoleName());
		data.setServerId(roleData.getServerId());
		data.setServerName(roleData.getServerName());
		data.setZoneId(roleData.getPartyId());
		data.setZoneName(roleData.getPartyName());
		MiCommplatform.getInstance().submitRoleData(activity, data);
	}
	
	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		// Tells the platform the main activity is going away, then unregisters push using the
		// application context.
		MiCommplatform.getInstance().onMainActivityDestory();
		MiPushClient.unregisterPush(activity.getApplication());
	}
	//-----------------以下是application的操作事件-----------------//
	@Override
	public void attachBaseContext(Application application, Context base) {

	}

	@Override
	public void initGamesApi(Application application) {
		appInfo = new MiAppInfo();
		// Expects the app id at index 0 and the app key at index 1. A null array skips both SDK
		// and push setup and reports init failure.
		String[] ids = MetaDataUtil.getKeyIdMi(application);
		if (ids == null) {
			callback.initOnFinish(-1, "初始化失败");
		} else {
			appInfo.setAppId(ids[0]);
			appInfo.setAppKey(ids[1]);
			MiCommplatform.Init(application, appInfo, new OnInitProcessListener() {
				@Override
				public void finishInitProcess(List<String> loginOrderInfos, int status) {
					Logger.d("mi initGamesApi finishInitProcess");
				}
				
				@Override
				public void onMiSplashEnd() {
					Logger.d("mi initGamesApi onMiSplashEnd");
					// Sets the flag that the welcome polling checks. Message 20000 has no case in
					// the handler, so it falls to default, and the next polling tick picks up the
					// flag instead.
					splashFinished = true;
					handler.sendEmptyMessage(20000);
				}
			});
			
			// Push registers with the same id and key pair as the game platform.
			initPush(application, ids);
		}
	}

	@Override
	public void initWelcomeActivity(Activity activity, ICallback callback) {
		Logger.d("mi initWelcomeActivity");
		// Stored before the bonus check so that the polling started below can answer it.
		this.welcomeCallback = callback;
		try {
			MiCommplatform.getInstance().checkBonus(activity, new RewardListener() {
				@Override
				public void onSuccess(String orderId, String extraInfo, boolean isReward) {
					Logger.d("mi checkBonus onSuccess isReward=" + isReward);
					if (isReward) {
						// Only a reward sets the shared isReward flag, and nothing here clears it.
						CommonBackLoginInfo.getInstance().isReward = true;
					}
				}
				
				@Override
				public void onError(int errorId) {
					Logger.d("mi checkBonus onError");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Starts the polling loop at once; the welcome callback waits until splashFinished is
		// true, checked every 2000 ms.
		handler.sendEmptyMessage(10000);
	}

	private void initPush(Context context, String[] ids) {
		// Push registers only in the main process, while the logger below is installed in every
		// process.
		if (shouldInit(context)) {
			MiPushClient.registerPush(context, ids[0], ids[1]);
		}
		
		LoggerInterface newLogger = new LoggerInterface() {
			
			@Override
			public void setTag(String tag) {
				// ignore
			}
		
			@Override
			public void log(String content, Throwable t) {
				Log.d("commonsdk", "mi push log : " + content, t);
			}
			
			@Override
			public void log(String content) {
				Log.d("commonsdk", "mi push log : " + content);
			}
			
		};
		// Routes Mi push SDK logs to logcat under the tag commonsdk.
		com.xiaomi.mipush.sdk.Logger.setLogger(context, newLogger);
	}
	
	// 仅在主进程中注册推送
	private boolean shouldInit(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        Logger.d("mi push shouldInit : " + mainProcessName);
        int myPid = android.os.Process.myPid();
        // Returns true only when a running process has this pid and a name equal to the package
        // name. A secondary process such as "<package>:push" has a different name and yields
        // false.
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        // Also false when this process does not appear in the running list at all.
        return false;
    }

}
