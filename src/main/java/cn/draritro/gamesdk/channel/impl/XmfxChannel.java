/*
 * Adapts the channel SDK reached through XMGamePlatform and XMGameSDK to the shared
 * CommonInterface. init registers one XMGameInitListener that turns the SDK's init, login and pay
 * codes into ImplCallback calls, so login and charge report nothing until init has run.
 * roleCreate, roleLogin and roleLevelUpdate store the latest KKKGameRoleData and submit it through
 * pushExtraData, and onDestroy reuses that last role for an exit report before shutting the SDK
 * down. Init, login, pay and data reporting go to XMGamePlatform, while activity lifecycle events
 * go to XMGameSDK.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;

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

import com.xmgame.sdk.PayParams;
import com.xmgame.sdk.UserExtraData;
import com.xmgame.sdk.XMGameOrder;
import com.xmgame.sdk.XMGameProduct;
import com.xmgame.sdk.XMGameSDK;
import com.xmgame.sdk.platform.XMGameInitListener;
import com.xmgame.sdk.platform.XMGamePlatform;
import com.xmgame.sdk.verify.UToken;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XmfxChannel implements CommonInterface, IActivityCycle {

	/**
	 * Set in init and read by the listener's onLoginResult; onInitResult and onPayResult use the
	 * init parameter instead.
	 */
	private ImplCallback callback;
	/**
	 * The latest role passed to any role method; it is null until one of them runs and is read by
	 * onDestroy for the exit report.
	 */
	private KKKGameRoleData roleData;
	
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
	public void controlFlow(Activity activity, boolean showFlag) {
		
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		// getLastMoney and getRoleLevel are parsed with Integer.parseInt and no catch, so a null
		// or non-numeric value throws NumberFormatException and no payment starts. The buy count
		// is fixed at 1 and the currency at CNY.
		PayParams params = new PayParams();
		// 设置购买的道具数量
		params.setBuyNum(1);
		// 设置游戏币数量
		params.setCoinNum(Integer.parseInt(chargeInfo.getLastMoney()));
		// 设置游戏自定义的信息字段
		params.setExtension(chargeInfo.getCallBackInfo());
		// 设置道具购买总价，单位是元
		params.setPrice(chargeInfo.getAmount()/100d);
		// 设置道具Id
		params.setProductId(chargeInfo.getProductIdCp());
		// 设置道具描述信息
		params.setProductDesc(chargeInfo.getDes());
		// 设置道具名
		params.setProductName(chargeInfo.getProductName());
		// 设置道具货币
		params.setCurrencyType("CNY");
		// 设置角色ID
		params.setRoleId(chargeInfo.getRoleId());
		// 设置角色等级
		params.setRoleLevel(Integer.parseInt(chargeInfo.getRoleLevel()));
		// 设置游戏角色名
		params.setRoleName(chargeInfo.getRoleName());
		// 设置服务器ID
		params.setServerId(chargeInfo.getServerId());
		// 设置服务器名
		params.setServerName(chargeInfo.getServerName());
		// 用户VIP等级
		params.setVip(chargeInfo.getVipLevel());
		// The price set above is the amount divided by 100 as a double, e.g. 650 gives 6.5.
		Logger.d("url : " + chargeInfo.getChannelNotifyUrl());
		params.setPayNotifyUrl(chargeInfo.getChannelNotifyUrl());
		// 设置当前订单号
		params.setGameOrderId(chargeInfo.getOrderId());
		// 立即充值
		XMGamePlatform.getInstance().pay(activity, params);
	}
	 
	@Override
	public String getUserId() {
		// Read from the shared CommonBackLoginInfo singleton; nothing in this class writes to it.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public String getChannelName() {
		return "xmfx";
	}

	@Override
	public String getChannelVersion() {
		return "1.3.1";
	}

	@Override
	public boolean getAdult(Activity activity) {
		return false;
	}

	@Override
	public void setDebug(boolean isDebug) {

	}

	@Override
	public void init(final Activity activity, KKKGameInitInfo initInfo, final ImplCallback callback) {
		this.callback = callback;
		Logger.d("appid : " + MetaDataUtil.getAppIdSting(activity));
		XMGamePlatform.getInstance().init(activity, new XMGameInitListener() {

			@Override
			public void onCustomInitResult(String message) {

			}

			@Override
			public void onInitResult(int code, String msg) {
				Logger.d("onInitResult code : " + code + " , msg : " + msg);
				// Code 1 maps to success with 0 and code 2 to failure with -1; any other code
				// produces no init callback.
				switch (code) {
				case 1:
					callback.initOnFinish(0, "初始化成功");
					break;
				case 2:
					callback.initOnFinish(-1, "初始化失败");
					break;
				default:
					break;
				}

			}

			@Override
			public void onPrivacyResult(int code, String msg) {

			}

			@Override
			public void onFirstTouristLogin() {
				// Shows a toast on the activity passed to init.
				ToastUtil.toastInfo(activity, "弹出用户首次游客登录提示");
				Logger.d("弹出用户首次游客登录提示");
			}

			@Override
			public void onTouristBindResult(int code, UToken uToken) {

			}

			@Override
			public void onLoginResult(int code, UToken uToken) {
				// A null token fails the login with -1 whatever the code is; with a token present,
				// only code 4 leads to success.
				if (uToken == null) {
					Logger.d("onLoginResult , uToken is null");
					XmfxChannel.this.callback.onLoginFail(-1);
				} else {
					Logger.d("onLoginResult code : " + code + " , uToken : " + uToken.toString());
					// code 4 表示登录成功
					if (code == 4) {
						// 成功获取用户ID以及验证时的Token
						String loginUin = uToken.getUserID();
						String sessionID = uToken.getToken();
						// The user id and token are sent as JSON; if put throws a JSONException,
						// neither success nor failure is reported.
						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("userID", loginUin);
							jsonObject.put("token", sessionID);
							XmfxChannel.this.callback.onLoginSuccess(loginUin, "", jsonObject, null, null);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						// 登录失败
						XmfxChannel.this.callback.onLoginFail(-1);
					}
				}
			}
			
			@Override
			public void onSwitchAccount(UToken uToken) {

			}

			@Override
			public void onSinglePayResult(int code, XMGameOrder xmGameOrder) {

			}

			@Override
			public void onResult(int code, String msg) {

			}

			@Override
			public void onRechargeResult(int code, XMGameOrder order) {
			}

			@Override
			public void onPayResult(int code, String msg) {
				Logger.d("onPayResult code:" + code + " , msg:" + msg);
				// Only code 10 is reported as a completed payment with 0; every other code is
				// reported as -1.
				if(code==10){
					callback.onPayFinish(0);
				}else{
					callback.onPayFinish(-1);
				}
			}

			@Override
			public void onLogout(int code, String msg) {
				// A logout is only logged, and nothing is reported to the callback.
				Logger.d("onLogout code : " + code + " , msg : " + msg);
			}

			@Override
			public void onFetchProductsResult(int code, Map<String, XMGameProduct> products) {
			}

			@Override
			public void onDestroy() {
				
			}

			@Override
			public void onShareResult(int code, String msg) {
			}
		});
	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		XMGamePlatform.getInstance().login(activity);
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		XMGamePlatform.getInstance().switchAccount();
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData roleData) {
		// Type 2 marks creation, 3 a role login and 4 a level-up; onDestroy sends 5.
		this.roleData = roleData;
		pushExtraData(2, roleData);
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData roleData) {
		this.roleData = roleData;
		pushExtraData(3, roleData);
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
		this.roleData = roleData;
		pushExtraData(4, roleData);
	}
	
	private void pushExtraData(int extraType, KKKGameRoleData roleData) {
		// userMoney, roleCTime, roleLevelMTime and serverId must be numeric strings. They are
		// parsed without a catch, so a bad value throws before submitExtraData and nothing is
		// sent: serverId "1001" becomes 1001, while "s1" throws. roleLevel is passed on as a
		// string.
		UserExtraData data = new UserExtraData();
		// 上报角色数据
		data.setDataType(extraType);
		// 设置角色货币，int
		data.setMoneyNum(Integer.parseInt(roleData.getUserMoney()));
		// 设置角色创建时间
		data.setRoleCreateTime(Long.parseLong(roleData.getRoleCTime()));
		// 设置角色ID
		data.setRoleID(roleData.getRoleId());
		// 设置角色名
		data.setRoleName(roleData.getRoleName());
		// 设置角色等级
		data.setRoleLevel(roleData.getRoleLevel());
		data.setRoleLevelUpTime(Long.parseLong(roleData.getRoleLevelMTime()));
		// 服务器ID
		data.setServerID(Integer.parseInt(roleData.getServerId()));
		// 服务器名称
		data.setServerName(roleData.getServerName());
		XMGamePlatform.getInstance().submitExtraData(data);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// This method and the lifecycle methods below pass each event to XMGameSDK without the
		// Activity.
		XMGameSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy(Activity activity) {
		// With a stored role, the type-5 exit report carries that role's data; a parse failure in
		// pushExtraData throws out of onDestroy before XMGameSDK.onDestroy is reached.
		if (roleData != null) {
			pushExtraData(5, roleData);
		} else {
			// Without a stored role, a type-5 report is still sent, with zero numbers and empty
			// strings.
			UserExtraData data = new UserExtraData();
			// 结束游戏时，上报退出类型
			data.setDataType(5);
			// 设置角色货币，int类型
			data.setMoneyNum(0);
			// 设置角色创建时间
			data.setRoleCreateTime(0L);
			// 设置角色ID
			data.setRoleID("");
			// 设置角色名
			data.setRoleName("");
			data.setRoleLevel("");
			data.setRoleLevelUpTime(0L);
			// 服务器ID
			data.setServerID(0);
			// 服务器名称
			data.setServerName("");
			XMGamePlatform.getInstance().submitExtraData(data);
		}
		// The SDK is torn down only after the exit report has been submitted.
		XMGameSDK.getInstance().onDestroy();

	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		XMGameSDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onPause(Activity activity) {
		XMGameSDK.getInstance().onPause();
	}

	@Override
	public void onRestart(Activity activity) {
		XMGameSDK.getInstance().onRestart();
	}

	@Override
	public void onResume(Activity activity) {
		XMGameSDK.getInstance().onResume();
	}

	@Override
	public void onStart(Activity activity) {
		XMGameSDK.getInstance().onStart();
	}

	@Override
	public void onStop(Activity activity) {
		XMGameSDK.getInstance().onStop();
	}
}
