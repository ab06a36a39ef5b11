/*
 * Connects the common channel interface to the HuoSdkManager singleton. init sets the orientation
 * and starts the SDK with a HuoInitListener. On success that listener registers the login and
 * logout listeners, so login results and account switches reach the game through those classes
 * rather than through this one. charge and the role events both build a RoleInfo: the role events
 * use codes 1 to 3 and payment uses 5. Pay results go through the callback stored here.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;

import com.huosdk.gamesdk.HuoSdkManager;
import com.huosdk.gamesdk.listener.OnPaymentListener;
import com.huosdk.gamesdk.listener.SubmitRoleInfoCallBack;
import com.huosdk.gamesdk.model.CustomPayParam;
import com.huosdk.gamesdk.model.PaymentCallbackInfo;
import com.huosdk.gamesdk.model.PaymentErrorMsg;
import com.huosdk.gamesdk.model.RoleInfo;

import java.text.DecimalFormat;

/**
 * 有货渠道
 * 
 */
public class YouHuoChannel implements CommonInterface {


	/**
	 * Stored by init and used by the pay listener in charge.
	 */
	private ImplCallback callback;

	@Override
	public String getChannelName() {
		return "99youhuo";
	}

	@Override
	public String getChannelVersion() {
		return "8.0";
	}

	@Override
	public void init(Activity activity, KKKGameInitInfo initInfo,
					 final ImplCallback callback) {
		this.callback = callback;
		HuoSdkManager.getInstance().setScreenOrientation(
				!initInfo.isLandScape()); // 设置横竖版参数
		HuoSdkManager.getInstance().initSdk(activity, new HuoInitListener(this, callback));
	}

	@Override
	public void setDebug(boolean isDebug) {

	}

	@Override
	public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
		// 展示登录窗口
		HuoSdkManager.getInstance().showLogin(true);

	}

	@Override
	public boolean hasExitView() {
		return false;
	}

	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		RoleInfo info = new RoleInfo();
		// Event 5 goes with the payment, distinct from the 1 to 3 used for role submissions.
		info.setEvent(5);
		info.setServer_id(chargeInfo.getServerId());
		info.setServer_name(chargeInfo.getServerName());
		info.setRole_id(chargeInfo.getRoleId());
		info.setRole_name(chargeInfo.getRoleName());
		// The level and VIP strings are parsed as integers. Non-numeric text throws
		// NumberFormatException before showPay is reached.
		info.setRole_level(Integer.parseInt(chargeInfo.getRoleLevel()));
		info.setRole_vip(Integer.parseInt(chargeInfo.getVipLevel()));

		CustomPayParam param = new CustomPayParam();

		param.setCp_order_id(chargeInfo.getOrderId());
		// Converts the amount from cents to yuan, rounded to two decimals. For example, 600 gives
		// 6.00f and 1999 gives 19.99f.
		param.setProduct_price(Float.parseFloat(new DecimalFormat("0.00").format(chargeInfo.getAmount() / 100f))); // 单位：元
		param.setProduct_id(chargeInfo.getProductIdCp()); // 玩家游戏内购买的物品ID
		param.setProduct_name(chargeInfo.getProductName()); // 玩家游戏内购买的物品名称
		param.setProduct_desc(chargeInfo.getDes());
		// An empty currency string is sent.
		param.setCurrency(""); // 币种
		param.setRole(info);
		param.setExt(chargeInfo.getCallBackInfo()); // 支付成功后回传的扩展字段

		HuoSdkManager.getInstance().showPay(param, new OnPaymentListener() {
			@Override
			public void paymentSuccess(PaymentCallbackInfo info) {
				Logger.d("paymentSuccess , money : " + info.money + " , msg : " + info.msg);

				// Pay success maps to 0 and pay error to -2.
				callback.onPayFinish(0);
			}

			@Override
			public void paymentError(PaymentErrorMsg msg) {
				Logger.d("paymentSuccess , money : " + msg.money + " , code : " + msg.code + " , msg : " + msg.msg);

				callback.onPayFinish(-2);
			}
		});
	}

	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean hideFloat) {

	}

	@Override
	public boolean showExitView(Activity activity) {
		return false;
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
		// Logs out of the SDK first, then shows the login window again.
		HuoSdkManager.getInstance().logout();
		login(activity, sdkLoginInfo);
	}

	// 角色事件：1 进入服务器，2 创建角色，3 角色升级
	@Override
	public void roleCreate(Activity activity, KKKGameRoleData gameRoleData) {
		submitRoleInfo(2, gameRoleData);
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData gameRoleData) {
		submitRoleInfo(1, gameRoleData);
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData gameRoleData) {
		submitRoleInfo(3, gameRoleData);
	}

	@Override
	public boolean getAdult(Activity activity) {

		return false;
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void onDestroy(Activity activity) {
		// Frees the SDK through recycle when the Activity is destroyed; this is the only lifecycle
		// hook in this class.
		HuoSdkManager.getInstance().recycle();

	}

	/**
	 * Shared by the three role events. The level and VIP must be numeric strings, and the SDK's
	 * result is only logged, never reported to the game.
	 */
	private void submitRoleInfo(int event, KKKGameRoleData gameRoleData) {
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.setEvent(event);
		roleInfo.setServer_id(gameRoleData.getServerId());
		roleInfo.setServer_name(gameRoleData.getServerName());
		roleInfo.setRole_id(gameRoleData.getRoleId());
		roleInfo.setRole_name(gameRoleData.getRoleName());
		roleInfo.setRole_level(Integer.parseInt(gameRoleData.getRoleLevel()));
		roleInfo.setRole_vip(Integer.parseInt(gameRoleData.getVipLevel()));

		HuoSdkManager.getInstance().setRole(roleInfo, new SubmitRoleInfoCallBack() {
			@Override
			public void submitFail(String msg) {
				Logger.d("submitFail , msg : " + msg);
			}

			@Override
			public void submitSuccess() {
				Logger.d("submitSuccess");
			}
		});
	}

}
