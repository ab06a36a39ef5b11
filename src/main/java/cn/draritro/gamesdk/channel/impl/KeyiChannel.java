/*
 * Connects the common channel interface to the static Lgame API. init checks its arguments and the
 * app id and key from metadata, then registers a user listener for logouts before calling
 * Lgame.init. A successful login stores the userCode, which charge later places on the payment, so
 * login must come before charge. Role events go through one helper keyed by a scene string.
 * Lifecycle calls are forwarded to Lgame, and results return through the stored ImplCallback.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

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

import com.OkFramework.common.ExitListener;
import com.OkFramework.common.ExtraDataInfo;
import com.OkFramework.common.InitListener;
import com.OkFramework.common.Lgame;
import com.OkFramework.common.LoginListener;
import com.OkFramework.common.LoginMessageInfo;
import com.OkFramework.common.PaymentInfo;
import com.OkFramework.common.UserApiListenerInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科翼渠道
 */
public class KeyiChannel implements CommonInterface,IActivityCycle {


	/**
	 * The most recent Activity passed to any of the login, pay, role, exit or view methods.
	 */
	private Activity mainActivity;
	protected ImplCallback callback;
	private String appId;
	private String appKey;
	/**
	 * Set by a successful login and read by charge. It is null until the first login succeeds.
	 */
	private String userCode;//登录后的usercode

	//——————————初始化——————————
	public KeyiChannel() {
	}

	@Override
	public void init(Activity activity, KKKGameInitInfo initInfo,  ImplCallback callback) {
		Logger.d("KeyiSdk init");
		mainActivity = activity;
		this.callback = callback;
		// callback is stored before this check, so a null Activity with a non-null callback still
		// reports the -1 failure.
		if(null == activity ||   null == callback ) {
			Logger.d("KeyiSdk初始化失败，参数appId或appKey为空");
			if (callback != null) {
				callback.initOnFinish(-1, "初始化失败，参数Activity或ImplCallback为空");
			}
			return;
		}
		// appId and appKey come from the application's metadata. If either is empty, init ends
		// with -1 before any Lgame call.
		appId = "" + MetaDataUtil.getAppId(mainActivity);
		appKey = MetaDataUtil.getAppkey(mainActivity);
		
		if(TextUtils.isEmpty(appId)||TextUtils.isEmpty(appKey)){
			Logger.d("KeyiSdk初始化失败，参数appId或appKey为空");
			this.callback.initOnFinish(-1, "初始化失败，参数错误");
			return;
		}
		// The welcome screen is disabled and onCreate is forwarded before the listener is set and
		// Lgame.init is called.
		Lgame.setWelcome(false);//隐藏欢迎界面 
		Lgame.onCreate(mainActivity);
		// The user listener reports an account switch only when the result is exactly the string
		// "logout"; other values are ignored.
		Lgame.setUserListener(new UserApiListenerInfo() {
			@Override
			public void onLogout(Object result) {
				super.onLogout(result);
				String string = (String) result;
				if ("logout".equals(string)) {
					
					KeyiChannel.this.callback.reloginOnFinish(0, "切换账号");

				}        
			}
		});
		// Init success maps to 0 and failure to -1. The SDK's message is not passed on.
		Lgame.init(mainActivity, appId, appKey, new InitListener() {
			
			@Override
			public void initSuccess(String msg) {
				KeyiChannel.this.callback.initOnFinish(0, "初始化成功");
			}
			
			@Override
			public void fail(String msg) {
				KeyiChannel.this.callback.initOnFinish(-1, "初始化失败");
			}
		});
	}
	//——————————登录——————————
	@Override
	public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
		Logger.d("KeyiSdk login");
		mainActivity = activity;
		
		Lgame.login(mainActivity, new LoginListener() {
			@Override
			public void loginSuccess(Object result) {
				// A null result on the success path is treated as login failure -1.
				if (null != result) {
					LoginMessageInfo message = (LoginMessageInfo) result;
					String username = message.getUserName();
					// Stored in the field so that charge can attach it to the payment.
					userCode = message.getUserCode();
					String token = message.getLoginToken();
					Logger.d("KeyiSdk登录成功！\r\n 用户名："+username+"\r\n userCode："+userCode);
					JSONObject jo = new JSONObject();
					// The JSON carries the app id, userCode and token. The success callback sits
					// inside the try, so a JSONException would skip it.
					try {
						jo.put("GameId", appId);
						jo.put("UserCode", userCode);
						jo.put("LoginToken", token);
						KeyiChannel.this.callback.onLoginSuccess(userCode, username, jo, null, null);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else {
					KeyiChannel.this.callback.onLoginFail(-1);
					Logger.d("KeyiSdk登录失败：返回参数为空");
				}
			}
			
			@Override
			public void fail(String result) {
				KeyiChannel.this.callback.onLoginFail(-1);
				Logger.d("KeyiSdk登录失败："+result);
			}
		});
	}
	//——————————支付——————————
	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		Logger.d("KeyiSdk charge");
		mainActivity = activity;
		
		// Each PaymentInfo field is copied directly from the charge info. This method sends no pay
		// result through callback.
		PaymentInfo payment = new PaymentInfo();
			payment.setBillNo(chargeInfo.getOrderId());//支付流水号
			/*
			 * 获取游戏中商品的设置，需要开发设置
			 */
			payment.setProductId(chargeInfo.getProductId());//科翼商品ID
			/*
			 * 获取游戏中充值时的回调信息，需要开发设置
			 */
			payment.setExtraInfo(chargeInfo.getCallBackInfo());//透传信息
			/*
			 * 获取游戏中充值时的serverName，需要开发设置
			 */
			payment.setServerName(chargeInfo.getServerName());//服名称
			/*
			 * 获取游戏中充值时的serverId，需要开发设置
			 */
			payment.setServerId(chargeInfo.getServerId());//服ID
			
			payment.setRoleName(chargeInfo.getRoleName());//角色名称
			/*
			 * 获取游戏中充值时的roleId，需要开发设置
			 */
			payment.setRoleId(chargeInfo.getRoleId());//角色ID
			
			/*
			 * 获取玩家的级别，需要开发设置
			 */
			payment.setLevel(chargeInfo.getRoleLevel());//角色等级
			/*
			 * 获取玩家现有的虚拟币，需要开发设置
			 */
			payment.setBalance(chargeInfo.getLastMoney());//账户余额
			/*
			 * 获取玩家现有的虚拟币，需要开发设置
			 */
			payment.setCurrency(chargeInfo.getLastMoney());//账户余额
			/*
			 * 获取玩家的Vip等级，需要开发设置
			 */
			payment.setVip(chargeInfo.getVipLevel());//VIP等级
			/*
			 * 获取玩家的公会名称，需要开发设置
			 */
			payment.setPartyName(chargeInfo.getSociaty());//所属公会
			
			/*
			 * SDK登录成功后，获取的userCode用于登录下单
			 */
			payment.setUserCode(userCode);//用户ID
		// 调起支付界面
		Lgame.payment(mainActivity, payment);
	}
	
	//——————————游戏界面中完成游戏提交数据——————————    必须完成
	@Override
	public void roleCreate(Activity activity, KKKGameRoleData gameRoleData) {
		mainActivity = activity;
		// Scene "createRole" marks role creation; roleLogin and roleLevelUpdate use "enterServer"
		// and "levelUp".
		submitRoleData(activity, gameRoleData,"createRole");
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData gameRoleData) {
		mainActivity = activity;
		submitRoleData(activity, gameRoleData,"enterServer");
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData gameRoleData) {
		mainActivity = activity;
		submitRoleData(activity, gameRoleData,"levelUp");
	}

	/**
	 * Builds one ExtraDataInfo per event. Only the scene id differs between calls, and the process
	 * id is always "1".
	 */
	private void submitRoleData(Activity activity, KKKGameRoleData gameRoleData,String sceneId) {
		ExtraDataInfo extraData=new ExtraDataInfo();
		/*
		 * 场景值：
		 * 进入游戏时调用：enterServer
		 * 创建角色时调用：createRole
		 * 角色升级时调用：levelUp
		 */
		extraData.setScene_Id(sceneId);
		/*
		 * 流程ID，固定传1
		 */
		extraData.setProcessId("1");
		/*
		 * 玩家当前的角色ID
		 */
		extraData.setRoleId(gameRoleData.getRoleId());
		/*
		 * 玩家角色的创建时间
		 */
		extraData.setRoleTime(gameRoleData.getRoleCTime());
		/*
		 * 玩家角色的名称
		 */
		extraData.setRoleName(gameRoleData.getRoleName());
		/*
		 * 玩家角色的等级
		 */
		extraData.setLevel(gameRoleData.getRoleLevel());
		/*
		 * 玩家当前的服务器ID
		 */
		extraData.setServerId(gameRoleData.getServerId());
		/*
		 * 玩家当前的服务器名称
		 */
		extraData.setServerName(gameRoleData.getServerName());
		/*
		 * 玩家角色余额
		 */
		extraData.setBalance(gameRoleData.getUserMoney());
		/*
		 * 玩家角色VIP等级
		 */
		extraData.setVip(gameRoleData.getVipLevel());
		/*
		 * 玩家角色虚拟货币余额
		 */
		extraData.setCurrency(gameRoleData.getUserMoney());
		/*
		 * 玩家的战斗力值
		 */
		extraData.setPower(""+gameRoleData.getPower());
		/*
		 * 玩家的UserCode
		 */
		extraData.setUserCode(getUserId());

		Lgame.setExtraData(activity, extraData);
	}

	@Override
	public boolean showPersonView(Activity activity) {
		this.mainActivity = activity;
		return false;
	}

	//——————重新登录————————
	@Override
	public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
		Logger.d("KeyiSdk relogin");
		this.mainActivity = activity;
		login(activity, sdkLoginInfo);
	}

	//——————获取渠道用户userid——————
	@Override
	public String getUserId() {
		return CommonBackLoginInfo.getInstance().userId;
	}

	@Override
	public boolean getAdult(Activity activity) {
		this.mainActivity = activity;

		return false;
	}

	@Override
	public boolean showExitView(Activity activity) {
		Logger.d("KeyiSdk showExitView");
		mainActivity = activity;
		// The SDK shows its own exit dialog. Confirming reports 0 (quit), and fail reports -1
		// (keep playing).
		Lgame.exit(activity, new ExitListener() {
			@Override
			public void ExitSuccess(String msg) {
				KeyiChannel.this.callback.exitViewOnFinish(0, "退出游戏");
			}
			@Override
			public void fail(String msg) {
				KeyiChannel.this.callback.exitViewOnFinish(-1, "继续游戏");
			}
		}); 
		// Returns true to show the channel handled the exit view, matching hasExitView() returning
		// true.
		return true;
	}

	@Override
	public boolean hasExitView() {
		return true;
	}

	@Override
	public void onDestroy(Activity activity) {
		// Lifecycle forwards, unlike the other methods, do not update mainActivity.
		Lgame.onDestroy(activity);
	}

	@Override
	public void controlFlow(Activity activity, boolean hideFloat) {
		this.mainActivity = activity;
	}

	@Override
	public void setDebug(boolean isDebug) {


	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Lgame.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		// Only the Intent is forwarded; the Activity argument is not used here.
		Lgame.onNewIntent(intent);
	}

	@Override
	public void onPause(Activity activity) {
		Lgame.onPause(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		Lgame.onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		Lgame.onResume(activity);
	}

	@Override
	public void onStart(Activity activity) {
		Lgame.onStart(activity);
	}

	@Override
	public void onStop(Activity activity) {
		Lgame.onStop(activity);
	}

	//————————获取渠道信息 名字 版本————————
	@Override
	public String getChannelName() {
		return "keyi";
	}

	@Override
	public String getChannelVersion() {
		return "6.2";
	}

}
