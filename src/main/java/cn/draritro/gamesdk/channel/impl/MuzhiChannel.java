/*
 * Bridges the Muzhi GameSDK to the shared CommonInterface and lifecycle hooks. A single login
 * listener, registered in init, handles both init completion (when message is null) and login
 * results (when it is not); login itself only triggers GameSDK.Login, and the outcome comes back
 * through that listener. After a successful login the player id is kept in a static userId,
 * reported to the callback, and the float ball is shown through a handler. Role events fetch a
 * channel server id from the callback, then build a JSON payload on a worker thread. That payload
 * is AES-encrypted and MD5-signed with the apiKey read in init before it is submitted through
 * RoleDataSubmit.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.ss.android.common.applog.TeaAgent;

import java.io.UnsupportedEncodingException;

import mzyw.du.datas.AES;
import mzyw.du.datas.RoleDataSubmit;
import mzyw.du.datas.Rsa;

import org.json.JSONException;
import org.json.JSONObject;

import zty.sdk.game.GameSDK;
import zty.sdk.listener.ChangeUsnListener;
import zty.sdk.listener.ExitListener;
import zty.sdk.listener.ExitQuitListener;
import zty.sdk.listener.GameSDKLoginListener;

/**
 * <p>
 * Title: MuzhiChannel.java
 * <p>
 * Description: 拇指玩sdk
 */

public class MuzhiChannel implements CommonInterface ,IActivityCycle{

	 protected ImplCallback callback;
	 private Activity activity;

	private String gameId;
	private String apiKey;
	private String loginToken;

	/**
	 * Static, so it is shared by every instance; it is null until a login succeeds and is sent as
	 * user_id in role uploads.
	 */
	private static String userId;

	/**
	 * Shows the float ball for whichever activity the field holds when the message is handled; the
	 * login listener posts to it rather than calling showFloat directly.
	 */
	private Handler floatHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			GameSDK.showFloat(activity);// 显示球型
			Logger.d("handler showfloat");
		}
	};

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getChannelName() {
		return "muzhi";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getChannelVersion() {
		return "3.8.5"; // sdk版本号
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean getAdult(Activity activity) {
		this.activity = activity;
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void init(Activity activity, KKKGameInitInfo initInfo,
			ImplCallback callback) {
		this.activity = activity;

		this.callback = callback;

		String[] arr_mzwy = MetaDataUtil.getMZYWParam(activity);
		this.gameId = arr_mzwy[0];
		this.apiKey = arr_mzwy[1];
		Logger.d("gameId = " + gameId + " apiKey = " + (apiKey == null ? "null" : "***"));

		GameSDK.initSDK(activity, new GameSDKLoginListener() {
			@Override
			public void onLoginSucess(String nickName, String loginToken,
					int playerId, String message) {
				// A null message marks the init response; any other message is treated as a
				// finished login carrying playerId and loginToken.
				if (message == null)
					// 初始化成功返回
					MuzhiChannel.this.callback.initOnFinish(0, "SDK初始化成功");
				else {
					// 登录完成后打开悬浮窗
					userId = String.valueOf(playerId);
					MuzhiChannel.this.loginToken = loginToken;
					callback.onLoginSuccess(userId, MuzhiChannel.this.loginToken,
							null, null, null);
					floatHandler.sendEmptyMessage(0); // 显示球型

				}
			}

			@Override
			public void onLoginCancelled() {
				callback.onLoginFail(-1);
			}
		}, false);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasExitView() {
		// Returns true so the caller uses showExitView, which shows the SDK's own exit dialog.
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean showPersonView(Activity activity) {
		this.activity = activity;
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean showExitView(Activity activity) {
		this.activity = activity;

		// Confirming the exit reports exitViewOnFinish(0) and closing the dialog reports -1; the
		// method returns true straight away and the result arrives later.
		GameSDK.afdfOut(activity, new ExitListener() {
			@Override
			public void onExit(Object arg0) {
				callback.exitViewOnFinish(0, "游戏退出");

			}
		}, new ExitQuitListener() { // 关闭退出界面
			@Override
			public void onExitQuit(Object arg0) {
				callback.exitViewOnFinish(-1, "继续游戏");
			}
		}, null);
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		Logger.d("登陆开始--");
		GameSDK.Login();
	}

	/**
	 * 
	 * @param activity
	 * @param chargeInfo
	 */
	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		this.activity = activity;
		String payInfo = null;
		// Stays 0 when the role level is not a number, so the payment still goes ahead.
		int roleLevel = 0;
		try {
			roleLevel = Integer.parseInt(chargeInfo.getRoleLevel());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		chargeInfo.getRate();
		String des = chargeInfo.getProductName(); // 商品名
		// A non-empty description replaces the product name as the text sent to the SDK.
		if (!TextUtils.isEmpty(chargeInfo.getDes())) {
			des = chargeInfo.getDes(); // 描述
		}
		String svId = chargeInfo.getServerId();
		String role = chargeInfo.getRoleId();
		String sv = chargeInfo.getServerName();
		String rolename = chargeInfo.getRoleName();
		String orderId = chargeInfo.getOrderId();

		// Integer division by 100: an amount of 650 becomes 6 and the remainder is dropped.
		int amountYuan = chargeInfo.getAmount() / 100;

		GameSDK.startPay(activity, svId, role, roleLevel, sv, rolename, orderId,
				amountYuan, 0, des, payInfo);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPause(Activity activity) {
		this.activity = activity;
		// Both GameSDK and TeaAgent get the pause, and onResume mirrors it.
		GameSDK.getInstance(activity);
		GameSDK.onPause();
		TeaAgent.onPause(activity);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onResume(Activity activity) {
		this.activity = activity;
		GameSDK.getInstance(activity);
		GameSDK.onResume();
		TeaAgent.onResume(activity);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onNewIntent(Activity activity, Intent paramIntent) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onStop(Activity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onStart(Activity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onRestart(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 切换用户
	 */
	@Override
	public void reLogin(Activity activity,SdkLoginInfo loginInfo) {
		this.activity = activity;
		GameSDK.ChangeUsn(activity, new ChangeUsnListener() {
			@Override
			public void changeUsnSucc(boolean isSucc) {
				// ChangeLogin runs only when the account change reports success; otherwise nothing
				// more happens.
				if (isSucc) {
					GameSDK.ChangeLogin(activity);
				}
			}
		}, true);
	}

	/**
	 * 创建角色
	 * 
	 * @param roleData
	 */
	@Override
	public void roleCreate(Activity activity, final KKKGameRoleData roleData) {
		this.activity = activity;
		postRoleData(roleData);
	}

	/**
	 * 等级变化
	 * 
	 * @param roleData
	 */
	@Override
	public void roleLevelUpdate(Activity activity,
			final KKKGameRoleData roleData) {
		this.activity = activity;
		// Only level updates also go straight to the SDK; role creation and role login just post
		// to the server.
		submitRoleToSdk(activity, roleData);
		postRoleData(roleData);
	}

	/**
	 * 角色登陆上报
	 * 
	 * @param roleData
	 */
	@Override
	public void roleLogin(Activity activity, KKKGameRoleData roleData) {
		this.activity = activity;
		// 上传角色信息
		postRoleData(roleData);
	}

	/**
	 * 将角色信息提交给拇指玩SDK
	 * 
	 * @param activity
	 * @param roleData
	 */
	private static void submitRoleToSdk(Activity activity,
			KKKGameRoleData roleData) {
		// A non-numeric role level throws before afdf2Self is called, so the SDK gets no report
		// for that update.
		try {
			GameSDK.afdf2Self(roleData.getServerId(),
					roleData.getServerName(), roleData.getRoleName(),
					Integer.parseInt(roleData.getRoleLevel()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shared across uploads: a response overwrites it, a JSON error resets it to 1, and a null
	 * response keeps the last value.
	 */
	int channelServerId = 1; // 渠道服务器id

	/**
	 * 上传角色信息
	 * 
	 * @param roleData
	 */
	private void postRoleData(final KKKGameRoleData roleData) {

		Logger.d("gameId = " + gameId + " apiKey = " + (apiKey == null ? "null" : "***"));
		callback.getGameServerId(roleData, new IRequestCallback() {
			@Override
			public void onResponse(ResultInfo resultInfo) {
				if (resultInfo != null) {
					JSONObject result;
					try {
						result = new JSONObject(resultInfo.data);
						channelServerId = result.getInt("channel_server_id");
					} catch (JSONException e) {
						channelServerId = 1;
						e.printStackTrace();
					}
				}

				// The network submit runs on a new thread, which reads channelServerId and userId
				// when it runs.
				new Thread(new Runnable() {
					@Override
					public void run() {
						// 上传角色信息
						JSONObject data = new JSONObject();
						try {
							data.put("user_id", userId);
							data.put("gameId", gameId);
							data.put("ServerId", channelServerId);
							data.put("ServerName", roleData.getServerName());
							data.put("RoleId", roleData.getRoleId());
							data.put("RoleName", roleData.getRoleName());
							data.put("RoleLevel", roleData.getRoleLevel());
							data.put("RoleVipLv", roleData.getVipLevel());
							// The payload is a one-element JSON array, for example
							// [{"user_id":...,"RoleLevel":...}], built before encryption.
							String dataUser = "[" + data.toString() + "]";
							String encryData;

							// The same apiKey is passed as both AES arguments, and the bytes are
							// taken as UTF-8.
							encryData = AES.getInstance(apiKey, apiKey)
									.encrypt(dataUser.getBytes("UTF8"));

							// The signature is the MD5 of "data=" plus the ciphertext plus
							// "apiKey=" plus the key, with no separator between the parts.
							String md5 = Rsa.getMD5("data=" + encryData
									+ "apiKey=" + apiKey);

							JSONObject postRoleResult = RoleDataSubmit
									.setRoleInfo(encryData, gameId, "md5", md5);
							Logger.d("postRoleResult : "
									+ postRoleResult.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}

					}
				}).start();
			}
		});

	}

	/**
	 * Debug mode is ignored for this channel.
	 */
	@Override
	public void setDebug(boolean paramBoolean) {
	}

	/**
	 * Flow control does nothing here; pause and resume are handled in onPause and onResume
	 * instead.
	 */
	@Override
	public void controlFlow(Activity activity, boolean isShow) {
	}

}
