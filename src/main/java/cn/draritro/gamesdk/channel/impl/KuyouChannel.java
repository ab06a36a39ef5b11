/*
 * Connects the game's CommonInterface to the Ikk SDK and forwards every activity lifecycle event
 * to it. init must run first: it reads the game id from the ikk.json asset, stores the game's
 * ImplCallback and registers one IAPICallback. That callback then receives init, logout, login and
 * payment results for the rest of the session and turns them into ImplCallback calls. A
 * game-requested account switch takes two steps: reLogin sets reloginPending and logs out, and the
 * LOGOUT_SUCCESS branch sees that flag and opens the login screen again.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;

import com.kkwan.Ikk;
import com.kkwan.constants.ParamKeys;
import com.kkwan.constants.RetCode;
import com.kkwan.constants.ToolBarPos;
import com.kkwan.inter.IAPICallback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class KuyouChannel implements CommonInterface, IActivityCycle {
	private Activity activity;
	// 游戏回调接口对象
	protected ImplCallback callback;
	/**
	 * Static, so one value is shared by every instance; set by init and read by the login-success
	 * branch when it builds the session JSON.
	 */
	private static String gameId;

	// 切换游戏是否处于等待重新登录状态
	private boolean reloginPending = false;

	// 登录接口需要的参数
	private SdkLoginInfo loginInfo;

	/**
	 * Sends the order to the Ikk payment page; the result comes back only through the IAPICallback
	 * registered in init, as PAY_SUCCESS, PAY_FAIL or PAY_CANCEL.
	 */
	@Override
	public void charge(Activity activity, KKKGameChargeInfo mInfo) {
		this.activity = activity;

		HashMap<ParamKeys, String> params = new HashMap<ParamKeys, String>();

		params.put(ParamKeys.ORDER_ID, mInfo.getOrderId());
		params.put(ParamKeys.USER_ID, getUserId());
		// The amount is divided by 100 before it becomes a string; if getAmount returns an integer
		// type the division drops the remainder, so 650 gives "6".
		params.put(ParamKeys.PAY_MONEY, "" + mInfo.getAmount() / 100);
		params.put(ParamKeys.ORDER_NAME, mInfo.getDes());
		params.put(ParamKeys.EXT, mInfo.getCallBackInfo());

		Ikk.getInstance().pay(params);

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
		return "kuyou";
	}

	@Override
	public String getChannelVersion() {
		return "1.0";
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void init(Activity activity, KKKGameInitInfo mInfo, final ImplCallback callback) {
		this.activity = activity;
		this.callback = callback;
		// 参数请在assert目录ikk.json文件中修改
		String[] gameInfo = readAssetConfig(activity, "ikk.json");
		// If reading the config failed, both array slots can still be null, and gameId is then
		// null.
		gameId = gameInfo[0];
		String packageId = gameInfo[1];
		Logger.d("jsonStr = " + gameId);
		// This single listener handles results from init, logout, login and pay alike, so every
		// later Ikk call depends on init having run.
		Ikk.getInstance().init(activity, new IAPICallback() {

			@Override
			public void OnComplete(RetCode code, HashMap<ParamKeys, String> extra) {

				switch (code) {
				case INIT_SUCCESS:
					Logger.d("kuyou OnComplete INIT_SUCCESS");
					callback.initOnFinish(0, "初始化成功");
					break;
				case INIT_FAIL:
					Logger.d("kuyou OnComplete INIT_FAIL");
					callback.initOnFinish(-1, "初始化失败");
					break;

				case LOGOUT_SUCCESS:
					Logger.d("kuyou OnComplete LOGOUT_SUCCESS");
					// 隐藏悬浮球
					if (Ikk.getInstance().isSupportToolBar()) {
						Ikk.getInstance().hideToolBar();
					}
					// reloginPending is true only after reLogin; a logout started from inside the
					// Ikk SDK leaves it false.
					if (reloginPending) {
						// 游戏内部有切换操作，不回调reLogin给游戏
						Logger.d("游戏内切换");
						// Reuses the activity and SdkLoginInfo most recently stored by reLogin, so
						// the game never sees the logout.
						login(KuyouChannel.this.activity, loginInfo);
					} else {
						// 没有预先reLogin，需要callback回调
						Logger.d("游戏内切换");
						// The logout was not asked for by the game, so the game is told through
						// reloginOnFinish and must start a new login itself.
						callback.reloginOnFinish(1, "游戏内切换账号");
					}
					break;

				// 注册、创建角色、登陆 成功都会走这里
				case MOBILE_REG_SUCCESS:
				// Registration, role creation and login success all fall through to the same
				// handling, so each one reports a login to the game.
				case CREATEROLE_SUCCESS:
				case LOGIN_SUCCESS:
					Logger.d("kuyou OnComplete LOGIN_SUCCESS");
					String userId = extra.get(ParamKeys.UID);
					String comsdkToken = extra.get(ParamKeys.TOKEN);
					Logger.d("kuyou OnComplete userId= " + userId + " comsdkToken = " + comsdkToken);

					JSONObject json = new JSONObject();
					// If put throws, onLoginSuccess is skipped, but the toolbar is still shown and
					// the flag still cleared below.
					try {
						json.put("game_id", gameId);
						json.put("comsdk_token", comsdkToken);
						// 默认传用户id 用户名为空串 传game_id和comsdk_token
						KuyouChannel.this.callback.onLoginSuccess(userId, "", json, null, null);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// 显示悬浮球
					if (Ikk.getInstance().isSupportToolBar()) {
						Ikk.getInstance().showToolBar(ToolBarPos.ToolBarMidLeft);
					}
					// Clears the switch flag so that a later logout from inside the SDK is
					// reported to the game again.
					reloginPending = false;
					break;

				// Both failure and cancel are reported as the same code, -1, so the game cannot
				// tell them apart.
				case LOGIN_FAIL:
					KuyouChannel.this.callback.onLoginFail(-1);
					break;

				case LOGIN_CANCEL:
					KuyouChannel.this.callback.onLoginFail(-1);
					break;

				// Cancel is reported the same way as failure, -1 with the same message.
				case PAY_FAIL:
				case PAY_CANCEL:
					callback.chargeOnFinish(-1, "支付失败");
					break;

				case PAY_SUCCESS:
					callback.chargeOnFinish(0, "支付成功");
					break;

				// Any other RetCode is ignored without a callback.
				default:
					break;
				}
			}

		});
	}

	/**
	 * Stores mInfo so that the LOGOUT_SUCCESS branch can log in again later; mInfo itself is not
	 * passed to showLogin.
	 */
	@Override
	public void login(Activity activity, SdkLoginInfo mInfo) {
		this.activity = activity;
		this.loginInfo = mInfo;

		Ikk.getInstance().showLogin(null);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		this.activity = activity;
		Ikk.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		Ikk.getInstance().onDestroy();
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		this.activity = activity;
		Ikk.getInstance().onNewIntent(intent);
	}

	@Override
	public void onPause(Activity activity) {
		this.activity = activity;
		Ikk.getInstance().onPause();
	}

	@Override
	public void onRestart(Activity activity) {
		this.activity = activity;
		Ikk.getInstance().onRestart();
	}

	@Override
	public void onResume(Activity activity) {
		this.activity = activity;
		Ikk.getInstance().onResume();
	}

	@Override
	public void onStart(Activity activity) {
		this.activity = activity;
		Ikk.getInstance().onStart();
	}

	@Override
	public void onStop(Activity activity) {
		this.activity = activity;
		Ikk.getInstance().onStop();
	}

	/**
	 * Starts the two-step switch: the new login happens only when LOGOUT_SUCCESS arrives in the
	 * init listener.
	 */
	@Override
	public void reLogin(Activity activity, SdkLoginInfo mInfo) {
		this.activity = activity;
		this.loginInfo = mInfo;
		// 当前处于游戏内部切换账号状态，有关联方法login
		reloginPending = true;
		Ikk.getInstance().logout();
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData mInfo) {
		this.activity = activity;
		HashMap<ParamKeys, String> params = buildRoleParams(mInfo);
		Ikk.getInstance().sendGameData(ParamKeys.STAT_CREATEROLE, params);

	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData mInfo) {
		this.activity = activity;
		HashMap<ParamKeys, String> params = buildRoleParams(mInfo);
		Ikk.getInstance().sendGameData(ParamKeys.STAT_LEVEL, params);

	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData mInfo) {
		this.activity = activity;
		HashMap<ParamKeys, String> params = buildRoleParams(mInfo);
		Ikk.getInstance().sendGameData(ParamKeys.STAT_LOGIN, params);
	}

	@Override
	public void setDebug(boolean isDebug) {

	}

	/**
	 * Returns false and shows nothing; hasExitView also returns false.
	 */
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
	public boolean hasExitView() {
		return false;
	}

	/**
	 * Maps the game's role fields onto Ikk keys for the three sendGameData calls; USER_ID takes
	 * the role id, not the account id.
	 */
	private HashMap<ParamKeys, String> buildRoleParams(KKKGameRoleData roleData) {
		HashMap<ParamKeys, String> params = new HashMap<ParamKeys, String>();
		params.put(ParamKeys.USER_ID, roleData.getRoleId());
		params.put(ParamKeys.NICK_NAME, roleData.getRoleName());
		params.put(ParamKeys.SERVER_ID, roleData.getServerId());
		params.put(ParamKeys.LEVEL, roleData.getRoleLevel());
		params.put(ParamKeys.VIP_LEVEL, roleData.getVipLevel());
		params.put(ParamKeys.GOLD, roleData.getUserMoney());
		params.put(ParamKeys.GUILD_NAME, roleData.getPartyName());
		params.put(ParamKeys.GUILD_ID, roleData.getPartyId());
		// Appending "" turns the party role id into a String for the map.
		params.put(ParamKeys.GUILD_TITLE_ID, roleData.getPartyRoleId() + "");
		params.put(ParamKeys.GUILD_TITLE_NAME, roleData.getPartyRoleName());
		return params;
	}

	/**
	 * 读取assest目录文件
	 * 
	 * @param context
	 * @param path asset下面路径名
	 * @return String数组第一个是登录需要的游戏id，第二个是包名id
	 */
	private String[] readAssetConfig(Activity context, String path) {
		// The file is one JSON object whose CONFIG field holds a second JSON document as a string,
		// so it is parsed twice.
		String json = null;
		String[] gameInfo = new String[2];
		try {
			StringBuffer buffer = new StringBuffer();
			AssetManager am = context.getAssets();
			BufferedReader br = new BufferedReader(new InputStreamReader(am.open(path)));
			String next = "";
			// Lines are joined without line breaks; that is harmless for JSON whitespace.
			while (null != (next = br.readLine())) {
				buffer.append(next);
			}
			JSONObject jobj = new JSONObject(buffer.toString());
			json = jobj.getString("CONFIG");
			JSONObject configJson = new JSONObject(json);
			gameInfo[0] = configJson.getString("game_id");
			gameInfo[1] = configJson.getString("package_id");

		} catch (Exception e) {
			// Any failure is logged and the array is returned with the slots not yet filled left
			// null.
			e.printStackTrace();
			return gameInfo;
		}
		return gameInfo;
	}

}
