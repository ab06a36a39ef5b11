/*
 * Adapts Tencent YSDK to the game SDK's common interfaces, reporting every result through the
 * ImplCallback passed to init. init loads the QQ app id and environment from assets and registers
 * one YsdkListener for login, crash, pay and anti-addiction events. login shows an AutoLoginDialog
 * whose QQ/wx buttons start YSDK login; OnLoginNotify then fills userInfo and loginParams and
 * reports success once through notifyLoginSuccess. charge either opens an H5 page for guild orders
 * flagged by getOrderId, or runs the local-order and balance queries before payWithBalance or
 * rechargeWithTencent. Most entry points store the latest Activity in the activity field, which
 * dialogs, preferences and resource lookups use later.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.QQuserInfo;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.base.util.YsdkUtils;
import cn.draritro.gamesdk.base.util.log.LogMode;
import cn.draritro.gamesdk.channel.entry.PayChannelInfo;
import cn.draritro.gamesdk.channel.util.AutoLoginDialog;
import cn.draritro.gamesdk.channel.util.ConfirmDialog;
import cn.draritro.gamesdk.channel.util.FuseTipDialog;
import cn.draritro.gamesdk.channel.util.ResourceIdHelper;
import cn.draritro.tools.AppUtils;
import cn.draritro.tools.bitmap.ScreenCaputureUtils;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.AntiAddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.AntiAddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.immersiveicon.ImmersiveIconApi;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.ShareCallBack;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.share.impl.ShareRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class YsdkChannel implements CommonInterface, IActivityCycle, IApplication, IOrder {

	/**
	 * Guards notifyLoginSuccess so the game is told of a login only once; login and reLogin reset
	 * it to false.
	 */
	private boolean loginNotified;
	/**
	 * Set by the first login() call and never cleared. Until then, YSDK's automatic startup login
	 * neither reports success nor reports failure to the game.
	 */
	private boolean loginCalled = false;
	private String appKey;
	private boolean needRealName;
	private String loginType;
	private boolean autoLogin;
	private YsdkListener listener;
	/**
	 * Checked once in init; the wx button only uses it to choose whether to show a toast.
	 */
	private static boolean wxInstalled;
	private boolean fuseShown;
	/**
	 * Rebuilt on each successful login and passed to onLoginSuccess. Its appkey comes from the
	 * stored appKey for QQ and from the game meta data for wx.
	 */
	JSONObject loginParams = null;

	/**
	 * Opens YSDK's immersive-icon feature named bbs; it is static, so it needs no channel
	 * instance.
	 */
	public static void callYSDKForum() {
		Logger.d("callYSDKForum");
		ImmersiveIconApi.getInstance().performFeature("bbs");
	}
	
	/**
	 * Read from ysdkconf.ini by loadConfig; stays null if no line contains QQ_APP_ID.
	 */
	String qqAppId;
	/**
	 * Set from the init info and overwritten from the order on each charge. It converts fen to
	 * game currency in the pay paths.
	 */
	protected int rate;
	/**
	 * Set to test or online by loadConfig and sent as type in login and pay requests. Stays null
	 * when neither YSDK_URL line matches.
	 */
	String ysdkEnv = null;
	/**
	 * 选用的渠道ID 
	 */
	protected int channelId = 0;

	//当前的游戏界面
	protected Activity activity;
	/**
	 * 本地余额
	 */
	ConfirmDialog balanceDialog;
	/**
	 * 账号信息
	 */
	QQuserInfo userInfo;

	/**
	 * Inflated on the first web anti-addiction popup and reused afterwards.
	 */
	View fuseView;
	FuseTipDialog antiAddictDialog;

	/**
	 * Created lazily by login on the UI thread. Handler message 1001 and onDestroy dismiss it and
	 * set it to null, so the next login builds a new one.
	 */
	private AutoLoginDialog loginDialog;

	/**
	 * Bound to the looper of the thread that constructs the channel. Worker threads and delayed
	 * anti-addiction callbacks post here so dialogs and game callbacks run on that thread. Message
	 * 1 shows the login dialog and 1001 dismisses and drops it. Messages 9000 and 9001 report pay
	 * results 0 and -2. Messages 8000 and 8001 show the anti-addiction popup with source 1 or 2,
	 * and 8002 logs out after a forced popup.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// loginDialogShowing keeps repeated 1 messages, such as those from the failure
				// retry thread, from showing the dialog again.
				if(loginDialog!=null&&!loginDialogShowing){
					loginDialog.show();
					Logger.d(LogMode.LOGIN_REGISTER,"登录窗口弹出");
					loginDialogShowing = true;
				}
				break;
			case 1001://取消登录请求
				if(loginDialog!=null){
					Logger.d(LogMode.LOGIN_REGISTER,"qqLoginDialog.dismiss ");
					loginDialog.dismiss();
					loginDialog = null;
				}
				break;
			case 9000:
				callback.onPayFinish(0);
				break;
			case 9001:
				callback.onPayFinish(-2);
				break;
			case 8000:
				try {
					//防沉迷
					Object obj=msg.obj;
					if(obj!=null){
						AntiAddictRet antiAddict=(AntiAddictRet) obj;
						showAntiAddictPopup(antiAddict,1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 8001://登录防沉迷
				try {
					//防沉迷
					Object obj=msg.obj;
					if(obj!=null){
						AntiAddictRet antiAddict=(AntiAddictRet) obj;
						showAntiAddictPopup(antiAddict,2);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 8002://处理防沉迷
				// State is cleared before logoutOnFinish, so the game sees no user when it
				// switches account.
				clearLoginState();
				// obj is the from value that showAntiAddictPopup put in the message: 1 for time
				// limit, 2 for login limit.
				int from = (int) msg.obj;
				if (from == 1) {
					Logger.d(LogMode.LOGIN_REGISTER, "防沉迷回调处理，来源时间限制，回调logoutOnFinish切换账号");
					callback.logoutOnFinish(0, "切换账号");
				} else {
					Logger.d(LogMode.LOGIN_REGISTER, "防沉迷回调处理，来源登录限制，回调logoutOnFinish切换账号");
					callback.logoutOnFinish(0, "切换账号");
				}
				break;
			default:
				break;
			}
		}
	} ;

	/**
	 * Set in init; every method that reports to the game needs init to have run first.
	 */
	ImplCallback callback;

	/**
	 * Set true once handler message 1 shows the login dialog. Button clicks, cancel and direct
	 * login clear it. The failure retry thread stops as soon as it sees it true.
	 */
	boolean loginDialogShowing = false;

	// YSDK 的登录、支付、Bugly 及防沉迷回调
	class YsdkListener implements UserListener,BuglyListener,PayListener,AntiAddictListener {


		@Override
		public byte[] OnCrashExtDataNotify() {
			// No extra binary data is attached to crash reports.
			return null;
		}

		public String OnCrashExtMessageNotify() {
			Log.d("commonsdk", String.format(
				Locale.CHINA,
				"OnCrashExtMessageNotify called"));
			Date curDate = new Date();
			// 闪退时随崩溃上报的自定义信息
			return "new Upload extra crashing message for bugly on " + new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(curDate);
		}

		@Override
		public void OnLoginNotify(UserLoginRet userLoginRet) {
			Logger.d(LogMode.LOGIN_REGISTER,"YSDKCallback.OnLoginNotify ret.flag=" + userLoginRet.flag);
			switch (userLoginRet.flag) {
			case 0:
				// Flag 0 with a nonzero ret is still treated as a failure and only clears state.
				if (userLoginRet.ret != 0) {
					Logger.d(LogMode.LOGIN_REGISTER,"UserLogin error!!!");
					clearLoginState();

				} else {
					// When a previous user has a different openid, the refreshed ticket belongs to
					// another account. The game is told to log out, and nothing is stored.
					if(userInfo==null){
						userInfo=new QQuserInfo();
					}else{
						if(!TextUtils.isEmpty(userInfo.openid)){
							if(userInfo.openid.equals(userLoginRet.open_id)){
								Logger.d(LogMode.LOGIN_REGISTER,"----------刷新票据，结果如下---------");
								Logger.d(LogMode.LOGIN_REGISTER,"ret.tostring=" + userLoginRet.toString());
							}else{
								Log.d("commonsdk", "票据已刷新，当前的openid 与 自动验证票据返回的openid不一致，重新登录");
								callback.logoutOnFinish(0, "重新登录");
								return ;
							}
						}
					}
					Logger.d(LogMode.LOGIN_REGISTER,"登陆成功");
					// A fresh loginParams each time, so no keys carry over from a previous
					// account.
					loginParams = new JSONObject();
					// 获取openId和 AccessToken，以及支付用的PayToken
					YSDKApi.getLoginRecord(userLoginRet);
					// 1：QQ，2：微信
					if (userLoginRet.platform == 1) {
						Logger.d(LogMode.LOGIN_REGISTER,"QQ登录成功");
						userInfo.loginType = "qq";
						loginType = "qq";
						YSDKApi.queryUserInfo(ePlatform.QQ);

						try {
							loginParams.put("appkey",appKey);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else if (userLoginRet.platform == 2) {
						Logger.d(LogMode.LOGIN_REGISTER,"微信登录成功");
						userInfo.loginType = "wx";
						loginType = "wx";
						YSDKApi.queryUserInfo(ePlatform.WX);
						try {
							// For wx the appkey is the fourth entry of the game meta data array
							// instead of the stored appKey.
							loginParams.put("appkey", MetaDataUtil.getQQGameData(activity)[3]);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					//保存 accessToken
					userInfo.accessToken=userLoginRet.getAccessToken();
					userInfo.payToken = userLoginRet.getPayToken();
					userInfo.pf = userLoginRet.pf;
					userInfo.pkey = userLoginRet.pf_key;
					userInfo.openid = userLoginRet.open_id;

					// These fields are filled after the tokens are copied into userInfo, so they
					// reflect this login.
					try {
						loginParams.put("appid",qqAppId);
						loginParams.put("openid", userInfo.openid);
						loginParams.put("openkey", userInfo.accessToken);
						loginParams.put("pf", userInfo.pf);
						loginParams.put("pfkey", userInfo.pkey);
						loginParams.put("platform_api_version", 3);
						loginParams.put("type", ysdkEnv);
						loginParams.put("login_type",userInfo.loginType);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					//登录
					StatService.trackCustomBeginEvent(activity, "userlogin", new String[]{userInfo.openid});
					// Message 1001 dismisses the login dialog once the user is known.
					if(handler!=null)handler.sendEmptyMessage(1001);
					// Lets a later login() call show the countdown instead of the QQ/wx buttons.
					autoLogin = true;
					// An automatic login before the game calls login() holds success back. login()
					// then shows the countdown, and onDirectLogin reports it.
					if(!loginCalled){
						Logger.d(LogMode.LOGIN_REGISTER,"没有调登录事件，就自动登录了，暂停登录回调");
					}else{
						if(userInfo!=null&&!TextUtils.isEmpty(userInfo.openid))
							notifyLoginSuccess();
					}
					// The shared login info is marked real-named on every successful YSDK login.
					CommonBackLoginInfo.getInstance().is_realname = 1;
					final JSONObject refreshParams = new JSONObject();
					try {
						refreshParams.put("user_id", userLoginRet.open_id);
						refreshParams.put("login_type", userInfo.loginType);
						refreshParams.put("openkey", userLoginRet.getAccessToken());
						refreshParams.put("pay_token", userLoginRet.getPayToken());
						refreshParams.put("pf", userLoginRet.pf);
						refreshParams.put("pfkey", userLoginRet.pf_key);
						refreshParams.put("zoneid", zoneId);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The token refresh request runs on its own thread with the params captured
					// above.
					new Thread(new Runnable() {

						@Override
						public void run() {
							Logger.d("腾讯调用refreshToken");
							callback.refreshToken(refreshParams);

						}
					}).start();
				}
				break;
			case 3100:// Login_TokenInvalid
				Logger.d(LogMode.LOGIN_REGISTER,"ysdk login err: Login_TokenInvalid");
				// Message 1 puts the login dialog back up after the state is cleared.
				clearLoginState();
				handler.sendEmptyMessage(1);
				break;
			case 3103:// Login_NeedRegisterRealName
				Logger.d(LogMode.LOGIN_REGISTER,"ysdk login err: Login_NeedRegisterRealName");
				// Makes the next login() call return early if login() had not yet been called.
				needRealName = true;
				clearLoginState();
				if(handler!=null)handler.sendEmptyMessage(1001);
				break;
			case 1001:
			case 1002:
			case 1003:
			case 2002:
			case 2003:
			case 2004:
				Logger.d(LogMode.LOGIN_REGISTER,"微信 or qq 登陆异常");
				clearLoginState();
				if(loginCalled){
					callback.onLoginFail(-1);
					// Checks loginDialogShowing, sleeps one second and posts message 1, up to 10
					// times. Once a post has shown the dialog, the next check sees the flag,
					// clears it and stops.
					new Thread(new Runnable(){

						@Override
						public void run() {
							for (int i = 0; i < 10; i++) {
								//登录失败后，延迟触发登录窗口弹出
								if(loginDialogShowing){
									loginDialogShowing = false;
									break;
								}
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								Logger.d(LogMode.LOGIN_REGISTER,"延迟1秒，触发登录，次数"+(i+1));
								handler.sendEmptyMessage(1);
							}
						}}).start();
				}else{
					// Failures of the automatic startup login stay silent so the game is not told
					// of a login it never asked for.
					Logger.d(LogMode.LOGIN_REGISTER,"启动后自动登录失败，不回调失败");
				}
				break;
			default:
				Logger.d(LogMode.LOGIN_REGISTER,"ysdk login err: default");
				clearLoginState();
				// Unlisted flags report onLoginFail even when login() was never called.
				callback.onLoginFail(-1);
				handler.sendEmptyMessage(1);
				break;
			}
		}

		@Override
		public void OnRelationNotify(UserRelationRet userRelationRet) {
			Logger.d(LogMode.LOGIN_REGISTER,"OnRelationNotify.relationRet = " + userRelationRet.toString());
		}

		@Override
		public void OnWakeupNotify(WakeupRet wakeupRet) {
			Logger.d(LogMode.LOGIN_REGISTER,"OnWakeupNotify");
			Logger.d(LogMode.LOGIN_REGISTER,wakeupRet.toString() + ":flag:" + wakeupRet.flag);
			// Every flag except 3302 makes the game log out to switch account.
			switch (wakeupRet.flag) {
			case 3302:
				break;
			case 3303:
				callback.logoutOnFinish(0, "切换账号");
				break;
			case 3301:
				callback.logoutOnFinish(0, "切换账号");
				break;
			default:
				callback.logoutOnFinish(0, "切换账号");
				break;
			}
		}

		@Override
		public void OnPayNotify(PayRet ret) {
			Logger.d(LogMode.PAY,"OnPayNotify ret = " + ret.toString());

			// Success needs both ret 0 and payState 0. Another pay state reports -2 through
			// message 9001, and a nonzero ret reports -2 directly.
			if (ret.ret == 0) {
				switch (ret.payState) {
				case 0:
					Logger.d(LogMode.PAY,"UnipayCallBack \n\nresultCode = 0" +
							"\npayChannel = " + ret.payChannel + "\npayState = " + ret.payState +
							"\nproviderState = " + ret.provideState + "\nsaveType = " + ret.extendInfo);
					// The split expects the layout rechargeWithTencent passes to recharge,
					// callBackInfo||openid||amount. Indexes 2 and 3 are the openid and order
					// amount in fen only when callBackInfo itself yields exactly two fields, read
					// as app id and order id.
					String newYsdkExtInfo = new String(ret.ysdkExtInfo).replace("||", ",");
					Logger.d(LogMode.PAY,"newYsdkExtInfo=" + newYsdkExtInfo);
					String arrays[] = newYsdkExtInfo.split(",");
					String payAppId = arrays[0];
					String payOrder = arrays[1];
					String payOrderUserOpenId = arrays[2];
					int payAmount = Integer.parseInt(arrays[3]);
					Logger.d("payAppId="+payAppId);
					Logger.d("payOrder="+payOrder);
					Logger.d("payOrderUserOpenId="+payOrderUserOpenId);
					Logger.d("ret.realSaveNum="+ret.realSaveNum);
					Logger.d("rate="+rate);
					Logger.d("ret="+ret.toString());
					JSONObject resultjson = new JSONObject();
					try {
						resultjson.put("result_code", 0);
						resultjson.put("pay_channel", ret.payChannel);
						resultjson.put("pay_state", ret.payState);
						resultjson.put("provider_state", ret.provideState);
						resultjson.put("save_num", ret.realSaveNum);
						resultjson.put("result_msg", ret.msg);
						resultjson.put("extend_info", ret.extendInfo);
						resultjson.put("order_id", payOrder);
						resultjson.put("order_amount", payAmount);
						resultjson.put("appid", payAppId);
						resultjson.put("rate", rate);
						resultjson.put("openkey", userInfo.accessToken);
						resultjson.put("openid", payOrderUserOpenId);
						resultjson.put("pf", userInfo.pf);
						resultjson.put("pfkey", userInfo.pkey);
						resultjson.put("type", ysdkEnv);
						resultjson.put("pay_token", userInfo.payToken);
						resultjson.put("sdk_type", "ysdk");
						resultjson.put("login_type", userInfo.loginType);
						// 1：QQ
						if (ret.platform == 1) {
							resultjson.put("pay_token", userInfo.payToken);
						}
						resultjson.put("zoneid", zoneId);
						resultjson.put("platform_api_version", 3);

						// Converts the game currency actually bought back to fen. With rate 10,
						// realSaveNum 40 gives 40 / 10 * 100 = 400. Division comes first, so 45
						// also gives 400.
						int paidAmountFen = ret.realSaveNum / rate * 100;

						// A mismatch means only part of the order was recharged, as after a
						// partial payWithBalance. pay_balance is computed from the full order
						// amount, pay_type marks a mixed payment, and pay_amount is the fen paid
						// through the channel.
						if (paidAmountFen != payAmount) {
							resultjson.put("pay_balance", YsdkUtils.amount2Balance(payAmount, rate));
							resultjson.put("pay_type", YsdkUtils.PAY_TYPE_BALANCE_AND_CHANNEL_PAY);
							resultjson.put("pay_amount", paidAmountFen);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The game hears of success before the order notice goes out.
					handler.sendEmptyMessage(9000);
					// Reads back the notify URL that charge saved under this channel name.
					String orderNotifyUrl = Utils.getOrderNotifyUrl4SP(activity,getChannelName());
					callback.noticeOrder(payOrderUserOpenId,getChannelName(),orderNotifyUrl, resultjson);
					break;
				default:
					handler.sendEmptyMessage(9001);
					break;
				}
			} else {
				// 支付异常
				switch (ret.flag) {
				case 4002:
					Logger.d("OnPayNotify 支付失败，参数错误 = " + ret.toString());
					break;
				case 4001:
					Logger.d("OnPayNotify 用户取消支付 = " + ret.toString());
					break;
				default:
					Logger.d("OnPayNotify 支付异常 = " + ret.toString());
					break;
				}

				callback.onPayFinish(-2);
			}
		}

		/**
		 * 时长限制防沉迷回调
		 */
		@Override
		public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
			if (antiAddictRet.ret == 0) {
				switch (antiAddictRet.ruleFamily) {
				case "xg_alltime_noplaytime":
				case "xg_work_noplay":
				case "xg_holiday_noplay":
				case "xg_work_tip":
				case "xg_holiday_tip":
				}

				Logger.d("onTimeLimitNotify 时长限制防沉迷回调");
				Message message = new Message();
				message.what = 8000;
				message.obj = antiAddictRet;
				// The popup appears 3 seconds later on the handler with source 1; a nonzero ret is
				// ignored.
				handler.sendMessageDelayed(message, 3000);
			}
		}

		@Override
		public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
			if (antiAddictRet.ret == 0) {
				switch (antiAddictRet.ruleFamily) {
				case "xg_alltime_noplaytime":
				case "xg_work_noplay":
				case "xg_holiday_noplay":
				case "xg_work_tip":
				case "xg_holiday_tip":
				}
				Logger.d("onLoginLimitNotify 登录防沉迷回调，延迟3s弹框");
				Message message = new Message();
				message.what = 8001;
				message.obj = antiAddictRet;
				// Same as the time-limit path but with source 2.
				handler.sendMessageDelayed(message, 3000);
			}
		}
	}

	public void showAntiAddictPopup(final AntiAddictRet rsp, final int from) {
		// fuseShown 在提示框显示期间为 true，防止重复弹出
		final int modal = rsp.modal;
		// Types 1 and 2 show a tip dialog and type 3 a web page in a popup; other types do
		// nothing. YSDK is told of the execution only when a popup is actually shown. With modal
		// 1, closing logs the user out: types 1 and 2 through handler message 8002, type 3 by
		// clearing state, failing login and reshowing the login dialog.
		switch (rsp.type) {
		case 1:
		case 2:
			//时长限制强弹框
			if (!fuseShown) {
				fuseShown = true;
				antiAddictDialog = FuseTipDialog.create(activity,
						rsp.title,
						rsp.content,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								fuseShown = false;
								if (antiAddictDialog != null) {
									antiAddictDialog.dismiss();
								}
								// 强制模式下通知切换账号
								if (modal == 1) {
									if(handler!=null) {
										Message message = new Message();
										message.what = 8002;
										message.obj = from;
										handler.sendMessage(message);
									}
								}
							}
						},
						"知道了");
				antiAddictDialog.show();
				YSDKApi.reportAntiAddictExecute(rsp, System.currentTimeMillis());
			}
			break;
		case 3:
			if (!fuseShown) {
				fuseShown = true;
				if (fuseView == null) {
					// The layout and ids are looked up by name at runtime, so they must exist in
					// the game's resources.
					fuseView = View.inflate(activity, ResourceIdHelper.getResourceId(activity, "kkk_fuse_pop_window_web_layout", "layout"), null);
				}
				WebView view = (WebView) fuseView.findViewById(ResourceIdHelper.getResourceId(activity, "kkk_fuse_pop_window_webview", "id"));
				Button button = (Button) fuseView.findViewById(ResourceIdHelper.getResourceId(activity, "kkk_fuse_pop_window_close", "id"));
				WebSettings webSettings = view.getSettings();
				webSettings.setJavaScriptEnabled(true);
				webSettings.setSavePassword(false);
				view.setWebViewClient(new WebViewClient());
				view.loadUrl(rsp.url);
				// Outside touches do not close the 1000 by 1000 popup. Only its close button does,
				// and that button also resets fuseShown.
				final PopupWindow popupWindow = new PopupWindow(fuseView, 1000, 1000);
				popupWindow.setTouchable(true);
				popupWindow.setOutsideTouchable(false);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (modal == 1) {
							clearLoginState();
							callback.onLoginFail(-1);
							handler.sendEmptyMessage(1);
						}
						popupWindow.dismiss();
						fuseShown = false;
					}
				});

				popupWindow.showAtLocation(fuseView, Gravity.CENTER, 0, 0);
				YSDKApi.reportAntiAddictExecute(rsp, System.currentTimeMillis());
			}
			break;

		default:

			break;
		}

	}

	public boolean switchAccount(Activity activity) {
		// Clears login state and always returns true. The login dialog's switch-account path calls
		// this and then shows the buttons.
		this.activity=activity;
		clearLoginState();
		return true;
	}

	@Override
	public boolean hasExitView() {
		return false;
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean lock) {
		this.activity = activity;

	}

	/**
	 * 调用充值逻辑
	 */
	@Override
	public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
		this.activity = activity;
		rate = kkkGameChargeInfo.getRate();
		kkkGameChargeInfo.getOrderId();

		// kkkPayInfo is set only by a getOrderId reply with charge_type 1, so that call must come
		// first for the H5 path to be taken.
		if(kkkPayInfo !=null){
			Logger.d(LogMode.PAY,"is kkk Pay = true");
			PayUrlBuilder.startH5Pay(activity,kkkGameChargeInfo,kkkPayInfo.payChannelId);
		}else{
			// The notify URL is forced to https and saved per channel name, where OnPayNotify and
			// payWithBalance read it back.
			String notifyUrl=kkkGameChargeInfo.getChannelNotifyUrl().replace("http://", "https://");
			Utils.setOrderNotifyUrl2SP(activity, getChannelName(), notifyUrl);

			JSONObject params=new JSONObject();
			try {
				// Needs a logged-in userInfo; the openid scopes the local-order lookup.
				params.put("openid", userInfo.openid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			//查询本地缓存的订单
			callback.callRequest("queryLocalOrder", params,new ChargeOrderCallback(this,activity,kkkGameChargeInfo));
		}


	}

	/**
	 * Server sequence number from meta data, set in init and sent as zoneid in pay requests and to
	 * recharge.
	 */
	String zoneId;

	//获取订单
	@Override
	public void getOrderId(Activity activity,
			KKKGameChargeInfo kkkGameChargeInfo,final IRequestCallback requestCallback) {
		//先获取订单，判断是否是公会订单
		kkkPayInfo=null;
		// kkkPayInfo is cleared before the request. A reply without a kkk block, or with another
		// charge_type, leaves charge on the Tencent path.
		JSONObject params = new JSONObject();
		try {
			// appid comes from the stored activity, not from the activity passed in.
			params.put("appid", ""+ MetaDataUtil.getAppId(this.activity));
			params.put("openkey", userInfo.accessToken);
			params.put("openid", userInfo.openid);
			params.put("pf", userInfo.pf);
			params.put("type", ysdkEnv);
			// saveNum is game currency: 650 fen at rate 10 gives 650 / 100 * 10 = 60, dropping the
			// 50 fen.
			params.put("saveNum", ""+(kkkGameChargeInfo.getAmount()/100*kkkGameChargeInfo.getRate()));
			params.put("zoneid", zoneId);
			params.put("pfkey",userInfo.pkey);
			// Only QQ logins send pay_token.
			if (userInfo.loginType.equals("qq")) {
				params.put("login_type", "qq");
				params.put("pay_token", userInfo.payToken);
			} else {
				params.put("login_type", "wx");
			}
			params.put("sdk_type", "ysdk");
		} catch (Exception e) {
			e.printStackTrace();
		}

		callback.getOrderId(params,kkkGameChargeInfo,new IRequestCallback() {
			@Override
			public void onResponse(ResultInfo resultInfo) {
				if(resultInfo!=null&&!TextUtils.isEmpty(resultInfo.data)){
					try {
						JSONObject object = new JSONObject(resultInfo.data);
						if(Utils.hasJsonKey(object,"kkk")){
							JSONObject kkk = object.getJSONObject("kkk");
							int charge_type = kkk.getInt("charge_type");
							if(charge_type == 1){
								//公会充值
								kkkPayInfo = new PayChannelInfo();
								kkkPayInfo.payChannelId = kkk.getInt("pay_channel_id");
								kkkPayInfo.chargeType = kkk.getInt("charge_type");

							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// The caller's callback always gets the reply, even when the data is empty or
				// fails to parse.
				requestCallback.onResponse(resultInfo);
			}
		});
	}


	@Override
	public String getChannelName(){
		// Channel id 33 maps to qq3k and 86 to chmsdk; any other id returns null.
		String channelName = null;
		int resolvedChannelId =  resolveChannelId(activity);
		channelId = resolvedChannelId;
		if (resolvedChannelId == 33) {
			channelName = "qq3k";
		} else if(resolvedChannelId == 86){
			channelName = "chmsdk";
		}
		return channelName;
	}

	@Override
	public String getChannelVersion() {
		return "1.7.6";
	}

	@Override
	public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo,
			ImplCallback callback) {
		// Must run before the other methods. It sets callback, rate and zoneId, loads the config
		// and registers the listener, and it throws if ysdkconf.ini is missing.
		this.activity = activity;
		this.callback = callback;

		kkkGameInitInfo.getConfig().getConstants();

		rate = kkkGameInitInfo.getRate();
		Logger.d(LogMode.INIT,"游戏汇率："+rate);

		//是否是应用宝
		channelId = resolveChannelId(activity);
		zoneId = MetaDataUtil.getServerSeqNum(activity);
		// Any earlier user is dropped, so the next login() shows the QQ/wx buttons.
		userInfo = null;
		//加载ysdk配置
		loadConfig(activity);
		// One listener instance serves user, Bugly and anti-addiction events. It is also passed to
		// recharge for pay results.
		if (listener == null) {
			listener = new YsdkListener();
		}
		YSDKApi.setUserListener(listener);
		YSDKApi.setBuglyListener(listener);
		YSDKApi.setAntiAddictListener(listener);
		YSDKApi.setAntiAddictLogEnable(true); // 可选，用于控制ysdk内部是否打印看提防沉迷日志

		setStatDebug(kkkGameInitInfo.isDebug());
		// 初始化统计信息
		StatConfig.setAppKey(activity, appKey = MetaDataUtil.getAppkey(activity));

		/**
		 * 初始化统计
		 */
		try {
			// A stats start failure is only logged; init still reports success.
			StatService.startStatService(activity,
					appKey, "2.0.0");
			Log.i("commonsdk", "MTA start success.");
		} catch (Exception e) {
			Log.e("commonsdk", "MTA start failed.");
		}
		/**
		 * 回调初始化完成
		 */
		callback.initOnFinish(0, "初始化成功");
		// Only takes effect once a user is set, since login() checks userInfo first.
		autoLogin = true;

		wxInstalled = AppUtils.isPackageInstalled(activity, "com.tencent.mm");

		// YSDK gets screenshots from the activity passed to init.
		YSDKApi.setScreenCapturer(new IScreenImageCapturer() {
			public Bitmap caputureImage() {
				return ScreenCaputureUtils.doCaputure(activity);
			}
		});

		/**
		 * 初始化分享回调
		 */
		ShareApi.getInstance().regShareCallBack(new ShareCallBack() {

			@Override
			public void onSuccess(ShareRet arg0) {
			}

			@Override
			public void onError(ShareRet arg0) {
			}

			@Override
			public void onCancel(ShareRet arg0) {
			}

		});
	}

	/**
	 * 从 assets 下的 ysdkconf.ini 读取 QQ appId 与运行环境
	 */
	private void loadConfig(Activity activity) {
		// Any line containing QQ_APP_ID sets qqAppId to the text after the first '=', so
		// QQ_APP_ID=abc gives abc. The YSDK_URL line sets test when it is commented out with ';'
		// and online otherwise. A later matching line overwrites an earlier one.
		InputStream inputStream;
		try {
			inputStream = activity.getAssets().open("ysdkconf.ini");
			InputStreamReader isr = new InputStreamReader(inputStream, "UTF-8");
			BufferedReader input = new BufferedReader(isr);
			String line;
			while ((line = input.readLine()) != null) {
				if (line.trim().contains("QQ_APP_ID")) {
					qqAppId = line.trim().split("=")[1];
				}
				if (line.trim().equals(";YSDK_URL=https://ysdk.qq.com")) {
					ysdkEnv = "test";
				} else if (line.trim().equals("YSDK_URL=https://ysdk.qq.com")) {
					ysdkEnv = "online";
				}
			}
			Logger.d("ysdk的 appId = " + qqAppId);
			Logger.d("ysdk的环境是 " + ysdkEnv);
			if (ysdkEnv == null) {
				Log.e("commonsdk", "ysdkconf.ini 配置错误，请检查");
			}
		} catch (IOException e) {
			Log.e("commonsdk", "not find ysdkconf.ini on assets");
			throw new RuntimeException(e);
		}
	}

	@Override
	public void initGamesApi(Application app) {
		MetaDataUtil.getGDTEventTrackingParams(app);
	}

	/**
	 *开始登陆
	 */
	@Override
	public void login(final Activity activity, SdkLoginInfo loginInfo) {
		this.activity=activity;
		Logger.d(LogMode.LOGIN_REGISTER,"YSDK登陆开始--");
		// Returns early only when YSDK asked for real-name registration before login() was ever
		// called, and clears that flag so the next call proceeds.
		if(needRealName&&!loginCalled){
			//没有调用登录，登录时，收到回调需要实名注册，跳过
			needRealName = false;
			Logger.e(LogMode.LOGIN_REGISTER,"没有调登录事件，就自动登录了，且YSDK登录失败，原因是未实名，停止本次操作");
			return ;
		}else{
			if(!loginCalled) loginCalled = true;
		}
		loginNotified=false;

		// An empty saved type means none and becomes null here.
		loginType=getSavedLoginType();
		if(loginType.equals("")) loginType=null;
		
		Logger.d(LogMode.LOGIN_REGISTER,"最后一次登陆type为 " + loginType);
		// Runs on the UI thread. With no saved type or no user, it shows the QQ/wx choice and
		// turns autoLogin off. With a user and autoLogin, it starts a countdown labelled for the
		// saved type. With a user but autoLogin off, it shows nothing.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if(loginDialog==null){
					Logger.d(LogMode.LOGIN_REGISTER,"qqLoginDialog is null,initLoginDialog");
					initLoginDialog(activity);
				}

				if(loginType==null){
					autoLogin=false;
					loginDialog.show();
					Logger.d(LogMode.LOGIN_REGISTER,"qqLoginDialog.show ");
				}else if(userInfo==null){
					autoLogin=false;
					loginDialog.show();
					Logger.d(LogMode.LOGIN_REGISTER,"user is null, qqLoginDialog.show ");
				}else if(autoLogin){
					Logger.d(LogMode.LOGIN_REGISTER,"自动登录，弹出自动登录窗口");
					if(userInfo!=null){
						Logger.d(LogMode.LOGIN_REGISTER,"user != null 弹出登录窗口 ");
						if(loginType.equals("qq")){
							loginDialog.startCountdown("QQ");
						}else{
							loginDialog.startCountdown("微信");
						}
					}
				}
			}
		});
	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
		this.activity=activity;
		Logger.d("YSDKApi.onActivityResult");
		// Forwards results so YSDK can finish QQ or wx login flows.
		YSDKApi.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onNewIntent(Activity activity,Intent arg1) {
		this.activity=activity;
	}

	@Override
	public void onPause(Activity activity) {
		this.activity=activity;
		StatService.onPause(activity);
	}

	@Override
	public void onResume(Activity activity) {
		this.activity=activity;
		StatService.onResume(activity);
	}

	@Override
	public void onStop(Activity activity) {
		this.activity=activity;
	}
	@Override
	public void onDestroy(Activity activity) {
		// Ends the tracked login event if an openid exists, then drops the user and the dialog so
		// a later login starts fresh.
		this.activity=activity;
		if(userInfo!=null){
			if(!TextUtils.isEmpty(userInfo.openid)){
				try {
					StatService.trackCustomEndEvent(this.activity, "userlogout", new String[]{userInfo.openid});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		userInfo = null;
		if(loginDialog!=null)loginDialog.dismiss();
		loginDialog=null;
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
		this.activity=activity;
		reportRoleInfo(activity,kkkGameRoleData);
	}

	@Override
	public void roleLevelUpdate(Activity activity,
			KKKGameRoleData kkkGameRoleData) {
		this.activity=activity;
		// A missing level time is filled with the current Unix time in seconds before reporting.
		if(TextUtils.isEmpty(kkkGameRoleData.getRoleLevelMTime())){
			kkkGameRoleData.setRoleLevelMTime(""+System.currentTimeMillis()/1000);
		}
		reportRoleInfo(activity,kkkGameRoleData);
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {
		this.activity=activity;
		reportRoleInfo(activity,kkkGameRoleData);
	}

	@Override
	public void setDebug(boolean debug) {

	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		// Only resets state and the notified flag; it does not start a login.
		Logger.d(LogMode.LOGIN_REGISTER,"ysdk reLogin");
		this.activity=activity;
		loginNotified=false;
		clearLoginState();
	}

	@Override
	public void attachBaseContext(Application application, Context base) {

	}

	protected void saveLoginType(String type) {
		// commit writes synchronously, so the value is in place before the next getSavedLoginType.
		SharedPreferences.Editor edit= activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit();
		edit.putString("logintype", type);
		edit.commit();
	}

	protected String getSavedLoginType() {
		// Returns an empty string when nothing was saved; clearLoginState also saves an empty
		// string.
		return activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("logintype", "");
	}

	private void notifyLoginSuccess(){
		// Reports once per login cycle. It passes the openid as both ids along with loginParams
		// and the handler, then calls setAntiAddictGameStart.
		if(loginNotified){
			Logger.d(LogMode.LOGIN_REGISTER,"已通知登录，无须重复通知");
		}else{
			loginNotified=true;
			if(this.handler!=null)this.handler.sendEmptyMessage(1001);

			callback.onLoginSuccess(userInfo.openid, userInfo.openid, loginParams, null, handler);
			YSDKApi.setAntiAddictGameStart();
		}
	}

	private int resolveChannelId(Activity activity) {
		this.activity=activity;
		// Caches the platform channel id from meta data. 0 means not yet read, so a meta data
		// value of 0 is read again on each call.
		if(channelId==0){
			channelId = MetaDataUtil.getPlatformChannelId(activity);
		}
		return channelId;
	}

	private void initLoginDialog(final Activity activity) {
		loginDialog=new AutoLoginDialog(activity);
		loginDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling reports loginOnFinish with code 2.
				loginDialogShowing=false;
				callback.loginOnFinish(2, "关闭登陆界面");
			}
		});
		loginDialog.setQqClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loginDialogShowing=false;
				loginDialog.hide();
				// With a pending auto login of the same type, the click only skips the countdown.
				// A different type cancels the auto login and clears state before the new login.
				if(autoLogin){
					if(userInfo.loginType.equals("qq")){//已授权同类型账号，直接登录
						loginDialog.skipCountdown();
						Logger.d(LogMode.LOGIN_REGISTER,"已经授权自动登录，取消qq事件，通知登录");
						return;
					}else{
						loginDialog.cancelAutoLogin();
						Logger.d(LogMode.LOGIN_REGISTER,"取消自动登录，清除票据");
						clearLoginState();
					}
				}

				if(loginType!=null && !loginType.equals("qq")){
					//账号类型不同时，先登出再登录
					YSDKApi.logout();
					loginType="qq";
					startPlatformLogin(0,true);
				}else{
					startPlatformLogin(0,false);
				}
				// The saved type tells the next login() which platform to count down for.
				saveLoginType("qq");

				// QQ login still starts; the toast only warns.
				if(!AppUtils.isPackageInstalled(activity, "com.tencent.mobileqq")){
					ToastUtil.toastInfo(activity, "未安装QQ");
				}
			}

		});

		loginDialog.setWxClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				loginDialogShowing=false;
				loginDialog.hide();

				if(autoLogin){
					if(userInfo.loginType.equals("wx")){//已授权同类型账号，直接登录
						loginDialog.skipCountdown();
						Logger.d(LogMode.LOGIN_REGISTER,"已经授权自动登录，取消wx事件，通知登录");
						return;
					}else{
						loginDialog.cancelAutoLogin();
						Logger.d(LogMode.LOGIN_REGISTER,"取消自动登录，清除票据");
						clearLoginState();
					}
				}

				if(loginType!=null && !loginType.equals("wx")){
					//账号类型不同时，先登出再登录
					YSDKApi.logout();
					loginType="wx";
					startPlatformLogin(1,true);
				}else{
					startPlatformLogin(1,false);
				}
				saveLoginType("wx");

				if(!wxInstalled){
					ToastUtil.toastInfo(activity, "未安装微信,进行微信扫码登陆");
				}
			}

		});
		loginDialog.setListener(new AutoLoginDialog.LoginListener2() {

			@Override
			public void onSwitchAccount() {
				Logger.d(LogMode.LOGIN_REGISTER,"login dialog onSwitchUser");
				// Clears state and brings back the QQ/wx buttons.
				switchAccount(activity);
				loginDialog.showButtons();
			}

			@Override
			public void onDirectLogin() {
				loginDialogShowing=false;
				Logger.d(LogMode.LOGIN_REGISTER,"自动登录发送登录回调");
				// Reports success only when a user with an openid exists.
				if(userInfo!=null){
					if(!TextUtils.isEmpty(userInfo.openid)){
						Logger.d(LogMode.LOGIN_REGISTER,"自动登录发送登录回调");
						notifyLoginSuccess();
					}
				}
			}
		});
	}

	/**
	 * @param type 0：qq ，1：wx
	 */
	private void startPlatformLogin(int type, boolean autoLogin){
		// Other type values leave loginType unchanged and start no login.
		switch(type){
		case 0://qq
			loginType="qq";
			YSDKApi.login(ePlatform.QQ);
			break;
		case 1://wx
			loginType="wx";
			YSDKApi.login(ePlatform.WX);
			break;
		}	
	}

	/**
	 * 设置统计的调试模式与上报策略
	 * @param debug
	 */
	private void setStatDebug(boolean debug) {
		// 开启debug模式和日志 
		if (debug) {       
			// Debug turns automatic exception capture off; release turns it on and sends stats at
			// each app launch.
			StatConfig.setDebugEnable(true);        
			StatConfig.setAutoExceptionCaught(false);
		} else {       
			StatConfig.setDebugEnable(false);
			// 每次启动都发送
			StatConfig.setAutoExceptionCaught(true);
			StatConfig.setStatSendStrategy(StatReportStrategy.APP_LAUNCH);
		}  
	}

	/**
	 * 使用账号余额支付，余额不足时先用腾讯支付补足差额
	 * @param balance 用户余额【单位：分】
	 */
	final void payWithBalance(Activity activity, KKKGameChargeInfo info, int balance) {
		Logger.d(LogMode.PAY, "使用余额支付，用户余额[" + balance + "分]，订单金额[" + info.getAmount() + "分]");
		// When the balance covers the order, it reports success through message 9000 and sends an
		// order notice with pay_type balance and the whole order as pay_amount, without a YSDK
		// payment. Otherwise only the shortfall is recharged: a 300 fen balance on a 1000 fen
		// order toasts [7] yuan and recharges partAmount 700.
		if (balance >= info.getAmount()) {
			JSONObject params = new JSONObject();
			try {
				params.put("pay_channel", 0);
				params.put("appid", qqAppId);
				params.put("order_id", info.getOrderId());
				params.put("order_amount", info.getAmount());
				params.put("rate", rate);
				params.put("openkey", userInfo.accessToken);
				params.put("openid", userInfo.openid);
				params.put("pf", userInfo.pf);
				params.put("pfkey", userInfo.pkey);
				params.put("type", ysdkEnv);
				params.put("sdk_type", "ysdk");
				params.put("pay_token", userInfo.payToken);
				params.put("login_type", userInfo.loginType);
				params.put("sdk_type", "ysdk");
				if (userInfo.loginType.equals("qq")) {
					params.put("pay_token", userInfo.payToken);
				}
				params.put("zoneid", zoneId);
				params.put("platform_api_version", 3);
				params.put("pay_balance", YsdkUtils.amount2Balance(info.getAmount(), rate));
				params.put("pay_type", YsdkUtils.PAY_TYPE_BALANCE);
				params.put("pay_amount", info.getAmount());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			handler.sendEmptyMessage(9000);
			String orderNotifyUrl = Utils.getOrderNotifyUrl4SP(this.activity, getChannelName());
			callback.noticeOrder(userInfo.openid, getChannelName(), orderNotifyUrl, params);
		} else {
			int partAmount = info.getAmount() - balance;
			ToastUtil.toastInfo(this.activity, "余额不足抵扣订单金额，请先充值[" + partAmount / 100 + "]元");
			rechargeWithTencent(activity, info, partAmount);
		}
	}

	/**
	 * 发起腾讯充值
	 * @param partAmount 需额外支付的金额【单位：分】，为0时按订单金额支付
	 */
	final void rechargeWithTencent(Activity activity, KKKGameChargeInfo info, int partAmount) {
		Log.d("commonsdk", "发起腾讯支付...");
		// The icon is found by the drawable name pay_icon and sent to YSDK as PNG bytes.
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
				activity.getResources().getIdentifier("pay_icon", "drawable", activity.getPackageName()));
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] appResData = stream.toByteArray();
		if (appResData != null) {
			Log.d("commonsdk", "图片appResData != null");
		} else {
			Log.d("commonsdk", "图片appResData == null");
		}
		Logger.d(LogMode.PAY, "Amount订单金额:[" + info.getAmount() + "], Rate汇率:[" + rate
				+ "], partAmount额外支付:[" + partAmount + "].");
		String money;
		// Game currency to buy is fen * rate / 100, rounded up for a partial amount, e.g. 400 fen
		// at rate 10 gives "40". A partAmount of 0 charges the full order.
		if (partAmount > 0) {
			money = "" + (partAmount * info.getRate() + 99) / 100;
		} else {
			// The full order divides first: 650 fen at rate 10 gives 6 * 10 = 60.
			money = "" + info.getAmount() / 100 * info.getRate();
		}
		Logger.d(LogMode.PAY, "money = " + money + ", zoneId = " + zoneId);
		// The ext info always carries the full order amount, even for a partial recharge.
		// OnPayNotify compares it with the fen actually bought to detect a mixed payment.
		YSDKApi.recharge(zoneId, money, false, appResData,
				info.getCallBackInfo() + "||" + userInfo.openid + "||" + info.getAmount(), listener);
	}

	/**
	 * 上报角色信息
	 * @param activity
	 * @param kkkGameRoleData 角色数据
	 */ 
	private void reportRoleInfo(Activity activity,
			KKKGameRoleData kkkGameRoleData) {

		try {
			// Creation time and level must parse as numbers; any failure skips the report and only
			// prints the stack trace.
			long roleCreateTime = Long.parseLong(kkkGameRoleData.getRoleCTime());
			long lRoleLevel = Long.parseLong(kkkGameRoleData.getRoleLevel());
			long roleLevelupTime =
					(!TextUtils.isEmpty(kkkGameRoleData.getRoleLevelMTime()))
					? Long.parseLong(kkkGameRoleData.getRoleLevelMTime()) : 0;

					YSDKApi.reportGameRoleInfo(
							kkkGameRoleData.getServerId(),
							kkkGameRoleData.getServerName(),
							kkkGameRoleData.getRoleId(),
							kkkGameRoleData.getRoleName(),
							roleCreateTime,
							lRoleLevel,
							roleLevelupTime, // 升级时间戳，没有时传0
							null
							);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 清除游戏登陆态
	 */
	private void clearLoginState() {
		Log.i("commonsdk", "YSDKApi.logout()");
		// YSDK logout and the anti-addiction end run only when a user was set. The local reset and
		// the empty saved login type happen every time.
		if (userInfo != null) {
			try {
				YSDKApi.logout();
				YSDKApi.setAntiAddictGameEnd();
				Log.i("commonsdk", "YSDKApi.logout() setAntiAddictGameEnd");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		userInfo = null;
		loginType = "";
		saveLoginType(loginType);
		// Makes the next login() show the QQ/wx buttons rather than the countdown.
		autoLogin = false;
	}

	/**
	 * Set from getOrderId's reply for guild orders with charge_type 1, and read by charge to
	 * choose the H5 path.
	 */
	PayChannelInfo kkkPayInfo;
	
}
