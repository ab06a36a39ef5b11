/*
 * Adapts a third-party channel SDK to the shared CommonInterface and IOrder contracts. init
 * fetches the SDK singleton and keeps the ImplCallback that every later result goes through.
 * getOrderId asks the host for an order and caches two channel fields from its reply, and charge
 * passes them to the payment dialog with the charge details. Login, exit, logout and role
 * reporting forward to the SDK and turn its integer result codes into the callback's success or
 * failure values, while most methods also record the latest Activity.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.Utils;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.LoginInfo;
import com.downjoy.LogoutListener;
import com.downjoy.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class DangleChannel implements CommonInterface, IOrder{
	private Activity activity;
	private ImplCallback callback;
	/**
	 * Set only by init; charge, login and showExitView check it for null and do nothing, or return
	 * false, when init has not run or the SDK singleton was unavailable.
	 */
	Downjoy downjoy;

	/**
	 * Read from the app's metadata in init and sent inside the login JSON next to the token.
	 */
	String appId;
	private String userId;

	/**
	 * cpSign and ext come from the latest getOrderId reply and are cleared to null when a new
	 * order is requested; charge passes both to the payment dialog.
	 */
	String cpSign;
	String ext;


	@Override
	public String getUserId() {
		// Returns the id held by the shared login record, not the umid kept in the userId field.
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void charge(Activity paramActivity, KKKGameChargeInfo chargeInfo) {

		if (downjoy == null) {
			Logger.e("发起当乐充值：downjoy is null");
		} else {
			String productName = chargeInfo.getProductName();
			String productDesc = Utils.getDes(chargeInfo);
			String orderid = chargeInfo.getOrderId();
			String serverId = chargeInfo.getServerId();
			String server = chargeInfo.getServerName();
			String roleId = chargeInfo.getRoleId();
			String roleName = chargeInfo.getRoleName();
			// The amount is integer-divided by 100, so 600 becomes 6 and 650 also becomes 6; ext
			// and cpSign are whatever the most recent getOrderId reply left.
			downjoy.openPaymentDialog(paramActivity,
					chargeInfo.getAmount() / 100, "1", productName,
					productDesc, orderid, ext, serverId, server, roleId,
					roleName, cpSign, new CallbackListener<String>() {
						@Override
						public void callback(int arg0, String arg1) {
							// Code 2000 reports 0 and codes 2001 and 2002 report -2; any other
							// code reports nothing to the host.
							if (arg0 == 2000) {
								DangleChannel.this.callback.onPayFinish(0);
							} else if (arg0 == 2001) {
								DangleChannel.this.callback.onPayFinish(-2);
							} else if (arg0 == 2002) {
								DangleChannel.this.callback.onPayFinish(-2);
							}
						}
					});
		}
	}

	@Override
	public void controlFlow(Activity paramActivity, boolean paramBoolean) {
		activity = paramActivity;
		// Uses the singleton directly instead of the field, so it works whether or not init ran;
		// true resumes with the given Activity and false pauses.
		if (Downjoy.getInstance() != null) {
			if (paramBoolean) {
				Downjoy.getInstance().resume(activity);
			} else {
				Downjoy.getInstance().pause();
			}
		}
	}

	@Override
	public boolean getAdult(Activity paramActivity) {
		activity = paramActivity;
		return false;
	}

	@Override
	public void getOrderId(Activity activity, KKKGameChargeInfo kkkGameChargeInfo, IRequestCallback iRequestCallback) {
		// Cleared first so that a reply without these keys leaves null rather than the previous
		// order's values.
		cpSign = null;
		ext = null;

		try {
			JSONObject jsonObject = new JSONObject();
			// The host receives a JSON object whose only field is an empty ext.
			jsonObject.put("ext","");
			callback.getOrderId(jsonObject, kkkGameChargeInfo, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    if(resultInfo != null && !TextUtils.isEmpty(resultInfo.data)){
                        try {
                            JSONObject responseJson = new JSONObject(resultInfo.data);
                            // The presence of ext_channel_resp alone marks the order usable; if
                            // cpSign or ext is missing inside it, that field stays null.
                            if(responseJson.has("ext_channel_resp")){
                                //设置状态
                                kkkGameChargeInfo.setState(true);
                                JSONObject ext_channel_json = responseJson.getJSONObject("ext_channel_resp");
                                if(ext_channel_json.has("cpSign")){
                                    cpSign = ext_channel_json.getString("cpSign");
                                }
                                if(ext_channel_json.has("ext")){
                                    ext = ext_channel_json.getString("ext");
                                }
                            }else{
                                //设置状态
                                kkkGameChargeInfo.setState(false);
                            }
                        } catch (JSONException e) {
                            // On malformed data the state set so far is kept, and the code still
                            // goes on to copy the message and call the caller back.
                            e.printStackTrace();
                        }
                    }else{
                        // A null reply or empty data clears the order id and marks the charge as
                        // failed.
                        kkkGameChargeInfo.setOrderId("");
                        kkkGameChargeInfo.setState(false);
                    }
                    if (resultInfo != null) {
                        kkkGameChargeInfo.setMsg(resultInfo.msg);
                    }
                    // The caller's callback runs exactly once per reply, on failure too, and gets
                    // the original ResultInfo, which may be null.
                    iRequestCallback.onResponse(resultInfo);
                }
            });
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void init(Activity paramActivity, KKKGameInitInfo initInfo,
					 ImplCallback paramCallback) {
		activity = paramActivity;
		callback = paramCallback;
		appId = MetaDataUtil.getDangLeAppId(paramActivity);
		downjoy = Downjoy.getInstance();
		// A null singleton means the SDK is not ready: -1 is reported and the float position and
		// logout listener are not set up.
		if (downjoy == null) {
			Logger.e("当乐初始化失败，检查是否有继承com.downjoy.DownjoyApplication");
			paramCallback.initOnFinish(-1,"当乐初始化失败，检查是否有继承com.downjoy.DownjoyApplication");
		}else{
			Logger.d("当乐初始化成功");
			paramCallback.initOnFinish(0, "初始化成功");
			// 设置浮点位置
			// 0 默认
			// 1 左上角
			// 2 右上角
			// 3 左下角
			// 4 右下角
			// 5 自适应（一般适用于平板）
			int location = 0;
			// Only values 1 to 5 pass through; anything else, for example 7 or 0, falls to the
			// default and leaves location at 0.
			switch (initInfo.getLocation()) {
				case 1:
					location = 1;
					break;
				case 2:
					location = 2;
					break;
				case 3:
					location = 3;
					break;
				case 4:
					location = 4;
					break;
				case 5:
					location = 5;
					break;
				default:
					break;
			}
			downjoy.setInitLocation(location);

			Downjoy.getInstance().showDownjoyIconAfterLogined(true);
			// The logout listener is registered only on successful init, so SDK logouts reach
			// reloginOnFinish only after that.
			downjoy.setLogoutListener(logoutListener);
		}
	}

	@Override
	public void login(Activity activity, SdkLoginInfo info) {
		this.activity = activity;

		if (downjoy != null) {
			downjoy.openLoginDialog(activity, new CallbackListener<LoginInfo>() {
				@Override
				public void callback(int resultCode, LoginInfo loginInfo) {
					// A null loginInfo reports neither success nor failure, so the host gets no
					// login result.
					if (loginInfo != null) {
						if (resultCode == 2000) {
							//登陆成功
							String umid = loginInfo.getUmid();
							String username = loginInfo.getUserName();
							String token = loginInfo.getToken();
							// The umid becomes the user id handed to the host, and appId, token
							// and umid are packed into the JSON passed with the success.
							userId = umid;
							JSONObject jsonObject = new JSONObject();
							try {
								jsonObject.put("appid", appId);
								jsonObject.put("token", token);
								jsonObject.put("umid", userId);
								callback.onLoginSuccess(userId, username, jsonObject, null, null);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							// Any code other than 2000 with non-null info is reported as login
							// failure -1.
							callback.onLoginFail(-1);
						}
					}
				}
			});
		}

	}

	@Override
	public void onDestroy(Activity paramActivity) {
		activity = paramActivity;
		if (Downjoy.getInstance() != null) {
			Downjoy.getInstance().destroy();
		}
	}

	@Override
	public void reLogin(Activity paramActivity, SdkLoginInfo paramSdkLoginInfo) {
		activity = paramActivity;
		// Re-login just opens the login dialog again with the same Activity.
		login(activity, paramSdkLoginInfo);
	}

	@Override
	public void roleCreate(Activity paramActivity, KKKGameRoleData gamerRole) {
		activity = paramActivity;
		// Type codes sent to the SDK: 1 for role login, 2 for role creation, 3 for level update.
		submitRoleData(activity, gamerRole, 2);

	}

	@Override
	public void roleLevelUpdate(Activity paramActivity,
			KKKGameRoleData gamerRole) {
		activity = paramActivity;
		submitRoleData(activity, gamerRole, 3);

	}

	@Override
	public void roleLogin(Activity paramActivity, KKKGameRoleData gamerRole) {
		submitRoleData(paramActivity, gamerRole, 1);

	}

	@Override
	public boolean showExitView(Activity paramActivity) {
		activity = paramActivity;
		if (downjoy == null) {
			return false;
		}
		// Returns true once the dialog is opened; the user's choice arrives later: 2000 reports 0
		// and 2002 reports -1, and other codes report nothing.
		downjoy.openExitDialog(activity, new CallbackListener<String>() {
			@Override
			public void callback(int resultCode, String resultDesc) {
				if (2000 == resultCode) {
					callback.exitViewOnFinish(0, "游戏退出");
				} else if (2002 == resultCode) {
					callback.exitViewOnFinish(-1, "继续游戏");
				}
			}
		});
		return true;
	}

	@Override
	public boolean showPersonView(Activity paramActivity) {
		activity = paramActivity;
		return false;
	}

	@Override
	public String getChannelName() {
		return "dangle";
	}

	@Override
	public String getChannelVersion() {
		return "4.6.1";
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	private LogoutListener logoutListener =new LogoutListener() {
		@Override
		public void onLogoutSuccess() {
			Log.i("123", "切换账号");
			// A successful logout is reported to the host as a relogin with code 0; logout errors
			// are ignored.
			callback.reloginOnFinish(0, "切换账号");
		}

		@Override
		public void onLogoutError(String entity) {

		}
	};

	private void submitRoleData(Activity paramActivity, KKKGameRoleData roleData, int type) {

		String serverId = roleData.getServerId();
		String serverName = roleData.getServerName();
		String roleId = roleData.getRoleId();
		String roleName = roleData.getRoleName();
		// Both times default to 0, so a value that cannot be parsed is sent as 0.
		long roleCTime = 0;
		long roleLevelMTime = 0;
		try {
			// A null or non-numeric creation time throws, the trace is printed and roleCTime stays
			// 0.
			roleCTime = Long.parseLong(roleData.getRoleCTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			String time = roleData.getRoleLevelMTime();
			if(TextUtils.isEmpty(time)){
				// An empty level time is replaced by the current time in seconds, for example
				// 1234567 ms becomes 1234.
				roleLevelMTime = System.currentTimeMillis()/1000;
			}else{
				roleLevelMTime = Long.parseLong(roleData.getRoleLevelMTime());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String roleLevel = roleData.getRoleLevel();
		Logger.d("上报roleId："+roleId);
		// The SDK's reply is only logged; the host is not told whether the report succeeded.
		downjoy.submitGameRoleData(serverId, serverName, roleId, roleName,
				roleCTime, roleLevelMTime, roleLevel, type, new ResultListener() {
					@Override
					public void onResult(Object paramObject) {
						Logger.d("上报结束："+paramObject.toString());
					}
				});
	}

    @Override
    public void setDebug(boolean isDebug) {

    }
}
