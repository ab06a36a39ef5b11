/*
 * Adapts the Sogou game platform SDK to the shared channel interface. init configures the platform
 * singleton with app key, name, gid and orientation, then reports success at once. login and
 * reLogin both send success into notifyLoginSuccess, which builds the login JSON, informs the game
 * and creates the floating menu the first time. The floating menu carries its own switch-user
 * listener, so switches started from it report through notifyLoginSuccess with the change-user
 * flag set. controlFlow and onDestroy act on the menu only once it exists.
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
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;

import com.sogou.game.common.callback.LoginListener;
import com.sogou.game.common.callback.OnExitCallback;
import com.sogou.game.common.callback.PayCallback;
import com.sogou.game.common.callback.SwitchUserListener;
import com.sogou.game.sdk.SogouGamePlatform;
import com.sogou.game.sdk.core.FloatMenu;
import com.sogou.game.user.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜狗渠道实现
 *
 */
public class SogouChannel implements CommonInterface {
	
	private Activity activity;
	protected ImplCallback callback;
	
	/**
	 * Null until the first successful login, then created once and reused.
	 */
	private FloatMenu floatMenu;
	private String userId;
	
	/**
	 * The gid read from metadata in init and sent again in each login JSON.
	 */
	int appId;

	@Override
	public void charge(Activity arg0, KKKGameChargeInfo arg1) {
		SogouGamePlatform.getInstance().pay(arg0,
				//取商品名称
				arg1.getProductName(),
				//取价格（元）
				arg1.getAmount() / 100,
				//取游戏自定义callback信息
				arg1.getCallBackInfo(),
				false,
				new PayCallback() {
					@Override
					public void paySuccess(String serverOrderNo, String customInfo) {
						//支付成功
						callback.onPayFinish(0);
					}
					@Override
					public void payFail(int failcode, String errormsg, String serverOrderNo) {
						//支付失败或取消
						if(errormsg != null){
							callback.onPayFinish(-2);
						}else{
							callback.onPayFinish(-2);
						}
					}
				});
	}

	@Override
	public void controlFlow(Activity arg0, boolean arg1) {
		// Before the first login there is no menu, so show and hide requests are ignored.
		if(floatMenu != null) {
			if(arg1) {
				floatMenu.show();
			} else {
				floatMenu.hide();
			}
		}
	}

	@Override
	public boolean getAdult(Activity arg0) {
		activity = arg0;
		
		return false;
	}

	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public void init(Activity arg0, KKKGameInitInfo arg1, ImplCallback arg2) {
		activity = arg0;
		callback = arg2;
		appId = MetaDataUtil.getAppId(activity);
		String app_name = PhoneInfoUtil.getAppName(activity);
		String app_key = MetaDataUtil.getAppkey(activity);
		boolean landscape = arg1.isLandScape();
		// Orientation is 1 by default and 0 when the game runs in landscape.
		int orientation = 1;
		if(landscape) {
			orientation = 0;
		}
		SogouGamePlatform.getInstance().init(
			new SogouGamePlatform.Builder()
			//设置应用上下文
			.context(activity.getApplicationContext())
			//设置分配的游戏Key
			.appKey(app_key)
			//设置游戏名称 
			.appName(app_name)
			//设置GID
			.gid(appId)
			//设置开发模式
			.developMode(false)
			// 设置游戏启动方向
			.sdkOrientation(orientation)
			//Debug信息开关
			.showLog(true).build()
			);
		
		// Success is reported as soon as init returns, with no SDK callback awaited.
		callback.initOnFinish(0, "初始化成功");
	}

	@Override
	public void login(Activity arg0, SdkLoginInfo arg1) {
		activity = arg0;
	    SogouGamePlatform.getInstance().login(arg0, new LoginListener() {
	      @Override
	      public void loginSuccess(int statusCode, UserInfo userInfo) {
	    	Logger.d("sogou login loginSuccess");
	        //登录成功
	    	userId = userInfo.getUserId() + "";
	    	// A login requested by the game is never flagged as a change of user.
	    	notifyLoginSuccess(userInfo, false);
	      }
	      @Override
	      public void loginFail(int errorCode, String errorMsg) {
	        //登录失败
	    	  callback.onLoginFail(-1);
	      }
	    });
	}

	@Override
	public void onDestroy(Activity arg0) {
		activity = arg0;
		if(floatMenu != null) {
			floatMenu.release();
		}
	}

	@Override
	public void reLogin(Activity arg0, SdkLoginInfo arg1) {
		activity = arg0;
		// A switch requested by the game reports like a fresh login, with the change-user flag
		// false. Failure or cancel reports -1.
		SogouGamePlatform.getInstance().switchUser(activity, new SwitchUserListener() {
		      @Override
		      public void switchSuccess(int statusCode, UserInfo userInfo) {
		        //切换账号成功
		    	  userId = userInfo.getUserId() + "";
		    	  notifyLoginSuccess(userInfo, false);
		      }

		      @Override
		      public void switchFail(int errorCode, String errorMsg) {
		        //切换账号失败或取消
		    	 callback.onLoginFail(-1);
		      }
		    });
	}

	@Override
	public void roleCreate(Activity arg0, KKKGameRoleData arg1) {
		activity = arg0;
	}

	@Override
	public void roleLevelUpdate(Activity arg0, KKKGameRoleData arg1) {
		activity = arg0;
	}

	@Override
	public void roleLogin(Activity arg0, KKKGameRoleData arg1) {
		activity = arg0;
	}

	@Override
	public boolean showExitView(Activity arg0) {
		// Returns true. The only result sent is 0, once the SDK finishes its exit.
		SogouGamePlatform.getInstance().exit(arg0, new OnExitCallback() {
		      @Override
		      public void onCompleted() {
		        //退出结束后会调用此回调
		    	  callback.exitViewOnFinish(0, "游戏退出");
		      }
		    });
		return true;
	}

	@Override
	public boolean showPersonView(Activity arg0) {
		activity = arg0;
		return false;
	}
	
	private void notifyLoginSuccess(UserInfo userInfo, boolean isChangeUser) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("gid", "" + appId);
			obj.put("userId", userId);
			obj.put("sessionKey", userInfo.getSessionKey());
			obj.put("platform_api_version", "2");
			
			// For switches from the floating menu, the shared login record is marked as a change
			// of user and "1" is passed as the fourth argument. Otherwise that argument is null.
			if(isChangeUser){
				CommonBackLoginInfo.getInstance().isChangeUser = true;
				callback.onLoginSuccess(userId, userId, obj, "1", null);
			} else {
				callback.onLoginSuccess(userId, userId, obj, null, null);
			}
			
			/**
	         * 首次登录成功后创建并显示浮标
	         */
			if(floatMenu == null && switchUserListener != null) {
				floatMenu = SogouGamePlatform.getInstance().createFloatMenu(activity, switchUserListener, true);
			    floatMenu.show();
			}			
		} catch (JSONException e) {
			// A JSONException skips both the login callback and the menu creation, since both sit
			// inside the try.
			e.printStackTrace();
		}
	}

	
	/**
	 * Wired only into the floating menu. A failed or cancelled switch from the menu is only logged
	 * and the game is not told.
	 */
	private SwitchUserListener switchUserListener = new SwitchUserListener() {
	      @Override
	      public void switchSuccess(int statusCode, UserInfo userInfo) {
	        //切换账号回调
	    	  Logger.d("sogou flaot switchuser switchSuccess");
	    	  userId = userInfo.getUserId() + "";
	    	  notifyLoginSuccess(userInfo, true);
	      }

	      @Override
	      public void switchFail(int errorCode, String errorMsg) {
	        //切换账号失败或者取消的回调
	    	  Logger.d("sogou flaot switchuser switchFail");
	      }
	    };

	@Override
	public String getChannelName() {
		return "sogou";
	}

	@Override
	public String getChannelVersion() {
		return "2.8.5";
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public void setDebug(boolean arg0) {
		
	}
}
