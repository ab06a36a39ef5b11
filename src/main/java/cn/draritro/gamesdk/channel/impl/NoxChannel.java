/*
 * Adapts the common channel interface to the Nox SDK (NoxSDKPlatform). init reads the app id and
 * key from metadata into the KSAppEntity built by the constructor and initialises the platform. In
 * the init listener it registers a floating-window logout listener, then reports the init result.
 * Login, re-login, payment and exit each call the platform and translate the NoxEvent status into
 * ImplCallback codes, so init must run first to set callback. Pause, resume and destroy are
 * forwarded to the platform.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.bignox.sdk.NoxSDKPlatform;
import com.bignox.sdk.export.entity.KSAppEntity;
import com.bignox.sdk.export.entity.KSConsumeEntity;
import com.bignox.sdk.export.entity.KSUserEntity;
import com.bignox.sdk.export.entity.KSUserRoleEntity;
import com.bignox.sdk.export.listener.NoxEvent;
import com.bignox.sdk.export.listener.OnConsumeListener;
import com.bignox.sdk.export.listener.OnExitListener;
import com.bignox.sdk.export.listener.OnInitListener;
import com.bignox.sdk.export.listener.OnLoginListener;
import com.bignox.sdk.export.listener.OnLogoutListener;

import org.json.JSONException;
import org.json.JSONObject;

public class NoxChannel implements CommonInterface, IActivityCycle {
	
	/**
	 * Read again in charge as the prefix of the private info string.
	 */
	private String appId;
	private String appKey;
	/**
	 * Created once in the constructor and filled in by init.
	 */
	private KSAppEntity appEntity;
	private ImplCallback callback;
	public NoxChannel() {
		appEntity = new KSAppEntity();
	}
	
	@Override
	public void onPause(Activity activity) {
		NoxSDKPlatform.getInstance().noxPause();
	}
	@Override
	public void onResume(Activity activity) {
		NoxSDKPlatform.getInstance().noxResume();
	}
	@Override
	public void controlFlow(Activity activity, boolean isShowFloatWnd) {
	}
	@Override
	public boolean getAdult(Activity activity) {
		return false;
	}
	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		// Product name, order id, description, amount and the channel notify URL are copied
		// straight from the charge info.
		KSConsumeEntity entity = new KSConsumeEntity();
		entity.setGoodsTitle(chargeInfo.getProductName());
		entity.setGoodsOrderId(chargeInfo.getOrderId());
		entity.setGoodsDesc(chargeInfo.getDes());
		// Joins the app id and order id with "||", so app id 10 and order 55 give "10||55".
		entity.setPrivateInfo(appId + "||" + chargeInfo.getOrderId());
		entity.setOrderCoin(chargeInfo.getAmount());
		entity.setNotifyUrl(chargeInfo.getChannelNotifyUrl());
		
		// Only the role id and name go along with the purchase.
		KSUserRoleEntity userRoleEntity = new KSUserRoleEntity();
		userRoleEntity.setRoleId(chargeInfo.getRoleId());
		userRoleEntity.setRoleName(chargeInfo.getRoleName());
		NoxSDKPlatform.getInstance().noxConsume(entity, userRoleEntity, new OnConsumeListener() {
			@Override
			public void finish(NoxEvent<KSConsumeEntity> noxEvent) {
				Logger.d("charge status code = " + noxEvent.getStatus() + " , msg = " + noxEvent.getMessage());
				// Status 0 reports 0; every other status reports -1.
				if (noxEvent.getStatus() == 0) {
					callback.onPayFinish(0);
				} else {
					callback.onPayFinish(-1);
				}
			}
		});
	}
	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}
	@Override
	public void init(final Activity activity, KKKGameInitInfo gameInitInfo, final ImplCallback callback) {
		this.callback = callback;
		appId = MetaDataUtil.getAppIdSting(activity);
		appKey = MetaDataUtil.getAppkey(activity);
		Logger.d("APPID = " + appId + " , APPKEY = " + appKey);
		appEntity.setAppId(appId);
		appEntity.setAppKey(appKey);
		NoxSDKPlatform.init(appEntity, activity, new OnInitListener() {
			@Override
			public void finish(NoxEvent<KSAppEntity> noxEvent) {
				Logger.d("init status code = " + noxEvent.getStatus() + " , msg = " + noxEvent.getMessage());
				// Registered whatever the init status is, and again each time init completes.
				NoxSDKPlatform.getInstance().registerLogoutListener(new OnLogoutListener() {
					@Override
					public void finish(NoxEvent<KSUserEntity> logoutEvent) {
						Logger.d("Floating window logout status code = " + logoutEvent.getStatus() + " , msg = " + logoutEvent.getMessage());
						// A floating-window logout with status 0 is reported as a relogin with
						// code 3.
						if(logoutEvent.getStatus() == 0) {
							callback.reloginOnFinish(3, "浮标切换账号");
						}
					}
				});
				// Init succeeds only on status 1005, not 0; any other status reports -1.
				if (noxEvent.getStatus() != 1005) {
					NoxChannel.this.callback.initOnFinish(-1, "SDK初始化失败");
				} else {
					NoxChannel.this.callback.initOnFinish(0, "SDK初始化成功");
				}
			}
		});
	}
	@Override
	public void login(final Activity activity, final SdkLoginInfo loginInfo) {
		NoxSDKPlatform.getInstance().noxLogin(new OnLoginListener() {
			@Override
			public void finish(NoxEvent<KSUserEntity> noxEvent) {
				Logger.d("login status code = " + noxEvent.getStatus() + " , msg = " + noxEvent.getMessage());
				// Status 0 yields a JSON object with accessToken and uid. The uid also becomes the
				// user id, and the nickname is empty.
				if (noxEvent.getStatus() == 0) {
					JSONObject loginData = new JSONObject();
					try {
						loginData.put("accessToken", noxEvent.getObject().getAccessToken());
						loginData.put("uid", noxEvent.getObject().getUid());
						callback.onLoginSuccess(noxEvent.getObject().getUid(), "", loginData, null, null);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					callback.onLoginFail(-1);
				}
			}
		});
	}
	@Override
	public void reLogin(final Activity activity, final SdkLoginInfo loginInfo) {
		NoxSDKPlatform.getInstance().noxLogout(new OnLogoutListener() {
			@Override
			public void finish(NoxEvent<KSUserEntity> noxEvent) {
				Logger.d("logout status code = " + noxEvent.getStatus() + " , msg = " + noxEvent.getMessage());
				// Login starts again only after a logout with status 0; on any other status
				// nothing is reported.
				if (noxEvent.getStatus() == 0) {
					login(activity, loginInfo);
				}
			}
		});
	}
	@Override
	public boolean showExitView(final Activity activity) {
		NoxSDKPlatform.getInstance().noxExit(new OnExitListener() {
			@Override
			public void finish(NoxEvent<KSAppEntity> noxEvent) {
				Logger.d("exit status code = " + noxEvent.getStatus() + " , msg = " + noxEvent.getMessage());
				switch (noxEvent.getStatus()) {
				case 0:
					callback.exitViewOnFinish(0,"退出游戏");
					break;
				// Status 4102 makes this channel show its own confirm dialog. Confirm reports 0
				// and cancel reports -1. Because the dialog is cancelable, dismissing it with back
				// reports nothing.
				case 4102:
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("提示");
					builder.setMessage("是否退出游戏?");
					builder.setCancelable(true);
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.exitViewOnFinish(0,"退出游戏");
						}
					});
					builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.exitViewOnFinish(-1,"取消退出");
						}
					});
					builder.show();
					break;
				// 4101 is treated as a cancel and every unlisted status as an exit failure; both
				// report -1.
				case 4101:
					callback.exitViewOnFinish(-1,"取消退出");
					break;
				default:
					callback.exitViewOnFinish(-1,"退出失败");
					break;
				}
			}
		});
		// Returns true at once; the outcome arrives later through the listener.
		return true;
	}
	@Override
	public boolean hasExitView() {
		return true;
	}
	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}
	@Override
	public void setDebug(boolean isDebug) {
	}
	@Override
	public String getChannelName() {
		return "yeshen";
	}
	@Override
	public String getChannelVersion() {
		return "3.4";
	}
	@Override
	public void roleLogin(Activity activity, KKKGameRoleData roleData) {
	}
	@Override
	public void roleCreate(Activity activity, KKKGameRoleData roleData) {
	}
	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
	}
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
	@Override
	public void onDestroy(Activity activity) {
		// Destroy, pause and resume are the only lifecycle events forwarded to the platform; the
		// other lifecycle hooks are empty.
		NoxSDKPlatform.getInstance().noxDestroy();
	}
	@Override
	public void onStart(Activity activity) {
	}
	@Override
	public void onRestart(Activity activity) {
	}
	@Override
	public void onStop(Activity activity) {
	}
	@Override
	public void onNewIntent(Activity activity, Intent data) {
	}

}
