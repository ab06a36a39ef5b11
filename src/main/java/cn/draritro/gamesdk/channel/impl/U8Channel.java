/*
 * Connects the U8Platform and U8SDK singletons to the shared CommonInterface. One U8InitListener,
 * registered in init, receives the init, login, logout and pay results and turns U8 result codes
 * into ImplCallback calls. Role events are submitted as UserExtraData with a type code, and the
 * last role seen is kept so a charge can resubmit it. Account switching goes through logout:
 * reLogin calls logout, and the onLogout callback starts a new login with the stored activity and
 * login info.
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

import com.u8.sdk.PayParams;
import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.verify.UToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class U8Channel implements CommonInterface, IActivityCycle {
	private ImplCallback callback;
	private Activity activity;
	/**
	 * Saved by login and reLogin so that onLogout can repeat the login.
	 */
	private SdkLoginInfo loginInfo;
	/**
	 * The last role passed to a role call. Charge resubmits it, so a role call must come before
	 * any charge.
	 */
	private KKKGameRoleData roleData;

	@Override
	public String getChannelName() {
		return "qf";
	}

	@Override
	public String getChannelVersion() {
		return "1.32";
	}

	@Override
	public void setDebug(boolean isDebug) {
	}

	@Override
	public void init(Activity context, KKKGameInitInfo initInfo,
			ImplCallback callback) {
		this.activity = context;
		this.callback = callback;

		U8Platform.getInstance().init(context, initListener);

	}

    /**
     * Shared by every U8 result. It reads the callback, activity and loginInfo fields as they
     * stand when each result arrives.
     */
    private U8InitListener initListener = new U8InitListener() {
        @Override
        public void onInitResult(int resultCode, String msg) {
            Logger.d("onInitResult code = " + resultCode + " , msg = " + msg);
            // 1：SDK初始化成功
            if (resultCode != 1) {
                // Any code other than 1 is reported as init failure, and the U8 message is only
                // logged.
                callback.initOnFinish(-1, "SDK初始化失败");
            } else {
                callback.initOnFinish(0, "SDK初始化成功");
            }
        }

        @Override
        public void onLoginResult(int resultCode, UToken token) {
            Logger.d("onLoginResult code = " + resultCode);
            // 4：登录成功
            if (resultCode != 4) {
                // Only code 4 counts as success. Any other code becomes -1, and the token is not
                // read.
                callback.onLoginFail(-1);
            } else {
                Logger.d("userID = " + token.getUserID());

                try {
                    JSONObject extra = new JSONObject();
                    extra.put("userID", token.getUserID());
                    extra.put("token", token.getToken());
                    // The user id becomes a string by concatenation and also goes into extra with
                    // the token. If building extra throws, the error is printed and no result is
                    // reported.
                    callback.onLoginSuccess(token.getUserID() + "", token.getUsername(), extra, null, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onLogout() {
            Logger.d("onLogout");
            // Reached after reLogin's logout and after any other logout the SDK reports. Login
            // restarts with the stored activity and loginInfo.
            login(activity, loginInfo);
        }

        @Override
        public void onPayResult(int resultCode, String msg) {
            Logger.d("onPayResult code = " + resultCode + " , msg = " + msg);
            // 10：支付成功
            if (resultCode != 10) {
                // Only code 10 is reported as success (0); every other code becomes -2.
                callback.onPayFinish(-2);
            } else {
                callback.onPayFinish(0);
            }

        }

        @Override
        public void onProductQueryResult(List<ProductQueryResult> productList) {

        }

        @Override
        public void onSwitchAccount(UToken token) {
            // Switch-account tokens are only logged and never reach the callback.
            Logger.d("onSwitchAccount");
        }
    };

    @Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {

		this.activity = activity;

		PayParams payParams = new PayParams();
		payParams.setBuyNum(1);
		payParams.setCoinNum(0);
		payParams.setExtension(chargeInfo.getCallBackInfo());
		payParams.setPrice(chargeInfo.getAmount() / 100);
		payParams.setProductId(chargeInfo.getProductIdCp());
		payParams.setProductName(chargeInfo.getProductName());
		payParams.setProductDesc(chargeInfo.getDes());
		payParams.setRoleId(chargeInfo.getRoleId());
		// The role level must be a decimal integer string; anything else makes Integer.parseInt
		// throw before payment is requested.
		payParams.setRoleLevel(Integer.parseInt(chargeInfo.getRoleLevel()));
		payParams.setRoleName(chargeInfo.getRoleName());
		payParams.setServerId(chargeInfo.getServerId());
		payParams.setServerName(chargeInfo.getServerName());
		payParams.setVip(chargeInfo.getVipLevel());

		U8Platform.getInstance().pay(activity, payParams);
		// After payment is requested, the stored role is resubmitted with type 4, the same code
		// used for level updates.
		submitRoleData(4, roleData);
	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		this.loginInfo = loginInfo;
		U8Platform.getInstance().login(activity);
	}

	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}

	@Override
	public boolean hasExitView() {
		// There is no channel exit dialog, and showExitView returns false as well.
		return false;
	}

	@Override
	public boolean showExitView(Activity activity) {
		return false;
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData gameRoleData) {
		this.activity = activity;
		this.roleData = gameRoleData;
		// Type codes sent to U8 are 3 for role login, 2 for creation and 4 for level update. Each
		// role call also replaces the stored role.
		submitRoleData(3, roleData);
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData gameRoleData) {
		this.activity = activity;
		this.roleData = gameRoleData;
		submitRoleData(2, roleData);
	}

	@Override
	public void roleLevelUpdate(Activity activity,
			KKKGameRoleData gameRoleData) {
		this.activity = activity;
		this.roleData = gameRoleData;
		submitRoleData(4, roleData);
	}

	/**
	 * Server id, creation time and level-up time are parsed strictly. Non-numeric or empty strings
	 * throw NumberFormatException, and nothing is submitted; money is sent as 0.
	 */
	private void submitRoleData(int type , KKKGameRoleData gameRoleData){
		UserExtraData extraData = new UserExtraData();
		extraData.setDataType(type);
		extraData.setServerID(Integer.parseInt(gameRoleData.getServerId()));
		extraData.setServerName(gameRoleData.getServerName());
		extraData.setRoleID(gameRoleData.getRoleId());
		extraData.setRoleName(gameRoleData.getRoleName());

		extraData.setPartyName(gameRoleData.getPartyName());
		extraData.setRoleLevel(gameRoleData.getRoleLevel());
		extraData.setVip(gameRoleData.getVipLevel());
		extraData.setMoneyNum(0);


		extraData.setRoleCreateTime(Long.parseLong(gameRoleData.getRoleCTime()));
		extraData.setRoleLevelUpTime(Long.parseLong(gameRoleData.getRoleLevelMTime()));

		U8Platform.getInstance().submitExtraData(extraData);
	}	

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		this.activity = activity;
		this.loginInfo = loginInfo;
		// Only logs out; login resumes from initListener.onLogout using the loginInfo stored here.
		U8Platform.getInstance().logout();
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void controlFlow(Activity activity, boolean needCheckFlow) {
	}

	@Override
	public boolean getAdult(Activity activity) {
		return false;
	}

	@Override
	public void onStart(Activity activity) {
		this.activity = activity;
		// Each lifecycle hook refreshes the stored activity, which onLogout relies on, and
		// forwards the event to U8SDK without an activity argument.
		U8SDK.getInstance().onStart();
	}

	@Override
	public void onRestart(Activity activity) {
		this.activity = activity;
		U8SDK.getInstance().onRestart();
	}

	@Override
	public void onResume(Activity activity) {
		this.activity = activity;
		U8SDK.getInstance().onResume();
	}

	@Override
	public void onPause(Activity activity) {
		this.activity = activity;
		U8SDK.getInstance().onPause();
	}

	@Override
	public void onStop(Activity activity) {
		this.activity = activity;
		U8SDK.getInstance().onStop();
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		U8SDK.getInstance().onDestroy();
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		this.activity = activity;
		U8SDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		this.activity = activity;
		U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

}
