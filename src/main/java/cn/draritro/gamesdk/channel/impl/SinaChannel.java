/*
 * Connects the game's CommonInterface to the Weibo game SDK through static WeiboGameSDKAPI calls.
 * init reports success to the game right after calling the SDK, with no result from it. login
 * reports success or failure through a SinaGameCallBack. On success it also stores the Sina uid
 * and user name, builds a session JSON, saves it in CommonBackLoginInfo and marks it as checked.
 * charge maps payment statuses to onPayFinish, and showExitView shows the SDK's exit dialog. The
 * role methods only record the activity.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.util.Log;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.weibo.game.sdk.WeiboGameSDKAPI;
import com.weibo.game.sdk.callback.SinaGameCallBack;
import com.weibo.game.sdk.callback.SinaUser;

import org.json.JSONException;
import org.json.JSONObject;

public class SinaChannel implements CommonInterface {

	private Activity activity;

	/**
	 * Set only by a successful login and passed to the game as its user id.
	 */
	private String suid;

	private String userName;

	protected ImplCallback callback;

	/**
	 * The amount and callback info are passed unchanged; the product name fills both the name and
	 * description arguments.
	 */
	@Override
	public void charge(Activity activity, KKKGameChargeInfo mInfo) {
		this.activity = activity;

		WeiboGameSDKAPI.pay(activity, mInfo.getAmount(), mInfo.getProductName(), mInfo.getProductName(), mInfo.getCallBackInfo(),
				new SinaGameCallBack() {
					@Override
					public void onResult(int status, Object msg) {
						// Status 0 only logs; 1 reports 0, while 2 (error), 3 (cancel) and 4
						// (timeout) all report -2. Other values produce no callback.
						switch (status) {
						case 0:
							Logger.d("pay start,msg = " + msg.toString());
							break;
						case 1:
							SinaChannel.this.callback.onPayFinish(0);
							break;
						case 2:
							Logger.d("pay error,msg = " + msg.toString());
							SinaChannel.this.callback.onPayFinish(-2);
							break;
						case 3:
							Logger.d("pay cancel,msg = " + msg.toString());
							SinaChannel.this.callback.onPayFinish(-2);
							break;
						case 4:
							Logger.d("pay time out,msg = " + msg.toString());
							SinaChannel.this.callback.onPayFinish(-2);
							break;
						default:
							break;
						}
					}
				});
	}

	@Override
	public void controlFlow(Activity activity, boolean isResume) {
		this.activity = activity;

	}

	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public String getChannelName() {
		return "sina";
	}

	@Override
	public String getChannelVersion() {
		return "1.4.4.180118";
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void init(Activity activity, KKKGameInitInfo mInfo, ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;
		WeiboGameSDKAPI.init(activity); // sdk初始化
		// Success is reported at once, without waiting for any result from WeiboGameSDKAPI.init.
		callback.initOnFinish(0, "初始化成功");
	}

	/**
	 * mInfo is not used; the callback expects msg to be a SinaUser when status is 1.
	 */
	@Override
	public void login(Activity activity, SdkLoginInfo mInfo) {
		this.activity = activity;
		// 登录接口回调
		WeiboGameSDKAPI.login(activity, new SinaGameCallBack() {
			@Override
			public void onResult(int status, Object msg) {
				switch (status) {
				// 开始后台获取数据
				case 0:
					Logger.d("login start,msg = " + msg.toString());
					break;
				// 登陆结果成功
				case 1:
					// 获取新浪sdk用户对象
					SinaUser user = (SinaUser) msg;
					Logger.d("user = " + user.toString());
					// 新浪通行证uid
					suid = user.getSuid();
					// 新浪通行证用户名
					userName = user.getUserName();
					Logger.d("sdkuid = " + suid);

					// The JSON carries suid, appkey, deviceid and token; it is saved as session
					// data before the game is told of the login.
					JSONObject json;
					try {
						json = new JSONObject();
						json.put("suid", suid);
						// sdk 新浪分配给游戏appkey
						MetaDataUtil.getSinaGameAppkey(SinaChannel.this.activity).replace("sina_", "");
						json.put("appkey", user.getAppKey());
						// 游戏内部数据统计，设备id
						json.put("deviceid", user.getDeviceId());
						// 新浪token
						json.put("token", user.getToken());

						// 保存信息
						CommonBackLoginInfo.getInstance().setSessionData(json);
						// 设置已联网检查状态
						CommonBackLoginInfo.getInstance().hasCheck = true;
						// The game receives the Sina uid as its user id and the Sina user name,
						// rather than an empty name.
						SinaChannel.this.callback.onLoginSuccess(suid, userName, json, null, null);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					break;
				// 登陆失败
				case 2:
					Logger.d("login error,msg = " + msg.toString());
					SinaChannel.this.callback.onLoginFail(-1);
					break;
				// 取消登陆
				case 3:
					Logger.d("login cancel,msg = " + msg.toString());
					SinaChannel.this.callback.onLoginFail(-1);
					break;
				default:
					break;
				}
			}
		});
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;

	}

	/**
	 * Logs out and opens the login dialog straight away; the result reaches the game only through
	 * login's onLoginSuccess or onLoginFail, and reloginOnFinish is never called.
	 */
	@Override
	public void reLogin(Activity activity, SdkLoginInfo mInfo) {
		this.activity = activity;
		// 注销当前用户 账号
		WeiboGameSDKAPI.logout(activity);
		// 弹出登陆框，这里没有回调
		login(this.activity, mInfo);

	}

	/**
	 * Role events are not sent to the Weibo SDK; only the activity is stored.
	 */
	@Override
	public void roleCreate(Activity activity, KKKGameRoleData mInfo) {
		this.activity = activity;
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData mInfo) {
		this.activity = activity;
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData mInfo) {
		this.activity = activity;

	}

	@Override
	public void setDebug(boolean isDebug) {
	}

	/**
	 * The game's answer arrives later through exitViewOnFinish.
	 */
	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;
		WeiboGameSDKAPI.exit(activity, new SinaGameCallBack() {
			@Override
			public void onResult(int status, Object msg) {
				switch (status) {
				case 1:
					// 退出游戏
					Log.i("commonsdk", "*********************  退出游戏");
					SinaChannel.this.callback.exitViewOnFinish(0, "退出游戏");
					break;
				case 3:// 继续游戏，点击取消
				// Any status other than 1, including 3, is treated as continuing play and reported
				// as -1.
				default:
					// 继续游戏，
					Log.i("commonsdk", "*********************  继续游戏");
					SinaChannel.this.callback.exitViewOnFinish(-1, "继续游戏");
					break;
				}
			}
		});
		// Returning true, as hasExitView also does, tells the caller this channel shows its own
		// exit dialog.
		return true;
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
}
