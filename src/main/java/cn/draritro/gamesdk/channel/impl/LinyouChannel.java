/*
 * Adapts the Linyou channel to the shared game SDK interface by forwarding init, login, payment,
 * role reporting, update checks and activity lifecycle calls to SGGameProxy. The activity and the
 * initialized flag are static, so every instance and the static updateApk share them, and most
 * entry points refresh currentActivity before the proxy uses it. init must finish first: login,
 * charge, updateApk and initServer return early while initialized is false. A login result goes
 * through userListener to callback.onLoginSuccess with loginHandler, and a message with what 200
 * on that handler stores the user id, initialises the server and shows the float menu. reLogin,
 * onLogout and onLogin together run an account switch across two reLogin calls.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.sandglass.game.SGGameProxy;
import com.sandglass.game.interf.SGCommonResult;
import com.sandglass.game.interf.SGExitCallbackInf;
import com.sandglass.game.interf.SGPayCallBackInf;
import com.sandglass.game.interf.SGReportDataBackInf;
import com.sandglass.game.interf.SGRoleOptCallBackInf;
import com.sandglass.game.interf.SGUpdateCallBackInf;
import com.sandglass.game.interf.SGUserListenerInf;
import com.sandglass.game.model.SGGameConfig;
import com.sandglass.game.model.SGResult;
import com.sandglass.game.model.UpdateInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 麟游渠道。
 */
public class LinyouChannel implements CommonInterface,IActivityCycle {

    /**
     * Shared by instances and the static updateApk; nearly every public method reassigns it, so
     * proxy calls use the last activity the game passed in.
     */
    private static Activity currentActivity;
    /**是否初始化成功*/
    private static boolean initialized;
    /**
     * Read from app metadata in init and used both as the SDK sign key and as the 3KWAN_Appkey
     * field of the login JSON.
     */
    private String appKey = "";
    /**
     * Filled only by loginHandler on success; roleLogin reports nothing while it is still empty.
     */
    private String userId;

    /**
     * Set by onLogout and cleared by the next successful onLogin, so exactly one login after a
     * logout is reported as an account switch.
     */
    private boolean pendingAccountChange = false;

    /**
     * Handed to callback.onLoginSuccess; as a no-argument Handler it is bound to the looper of the
     * thread that builds this object.
     */
    private Handler loginHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Any what other than 200 is treated as failure: the game is told login failed and the
            // float menu is hidden.
            if (msg.what == 200) {
                userId = CommonBackLoginInfo.getInstance().userId;
                SGGameProxy.instance().setUid(userId);
                SGGameProxy.instance().setUName(userId);
                // Runs after setUid and setUName so the server step sees the logged-in user; it
                // does nothing if init did not succeed.
                initServer();  //初始化区服
                SGGameProxy.instance().showFloatMenu(currentActivity);
            } else {
                callback.onLoginFail(-1);
                SGGameProxy.instance().hideFloatMenu(currentActivity);
            }
        };
    };
    private SGUserListenerInf userListener = new SGUserListenerInf() {
        @Override
        public void onLogin(SGResult result) {
            if (result.isOK()) {
                // The SDK's result message is passed on unparsed under the data key, next to the
                // app key.
                String msg = result.getMsg();
                JSONObject jb = new JSONObject();
                try {
                    jb.put("3KWAN_Appkey", appKey);
                    jb.put("data", msg);
                    if (pendingAccountChange) {
                        // 标记为切换账号内部消耗的登录
                        CommonBackLoginInfo.getInstance().isChangeUser = true;
                        pendingAccountChange = false;
                        // The "1" argument and the isChangeUser flag mark this login as the second
                        // half of a switch; an ordinary login passes null instead.
                        callback.onLoginSuccess("", "", jb, "1", loginHandler);
                    } else {
                        callback.onLoginSuccess("", "", jb, null, loginHandler);
                    }
                    
                } catch (JSONException e) {
                    // On a JSON error neither onLoginSuccess nor onLoginFail is called.
                    e.printStackTrace();
                }

            } else {
                callback.onLoginFail(-1);
            }

        }

        @Override
        public void onLogout(SGResult result) {
            if (result.isOK()) {
                Log.e("commonsdk", "注销成功");
                // Only a successful logout arms the flag; a failed one leaves the next login
                // treated as ordinary.
                pendingAccountChange = true;
            }
        }
    };
    protected ImplCallback callback;

    /**
     * 更新麟游
     */
    public static void updateApk(Context context, boolean debugMode,
                                 final Handler updateHandler) {
        if (!initialized) {
            Log.e("commonsdk", "初始化失败,停止操作");
            return;
        }
        System.out.println("更新麟游");
        SGGameProxy.instance().checkVersionUpdate(currentActivity,
                new SGUpdateCallBackInf() {
                    @Override
                    public void onResult(UpdateInfo info) {
                        if (info.isUpdate()) {
                            String urlString = info.getUrl();
                            if (updateHandler != null) {
                                Message m = new Message();
                                m.obj = urlString;
                                m.what = 0;
                                updateHandler.sendMessage(m);
                            }
                        } else {
                            if (updateHandler != null) {
                                updateHandler.sendEmptyMessage(1);
                            }
                        }
                    }
                });
    }

    @Override
    public void setDebug(boolean debug) {
        
    }

    @Override
    public String getUserId() {
       return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        currentActivity = activity;
        return false;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo,
                     final ImplCallback implCallback) {
        currentActivity=activity;
        this.callback = implCallback;
        String channelID=MetaDataUtil.getAppIdSting(activity);
        appKey=MetaDataUtil.getAppkey(currentActivity);

        SGGameConfig config = new SGGameConfig();
        // The debug flag selects both the debug state and the "test" location; otherwise the
        // location is "cn".
        if (kkkGameInitInfo.isDebug()) {
            config.setDebugState(true);
            config.setLocation("test"); // 测试环境
        } else {
            config.setDebugState(false);
            config.setLocation("cn"); // 正式环境
        }
        config.setorientation(2);
        config.setAdvertiseId("");  // 无需广告id此处默认填空
        config.setProductId(channelID);
        config.setSignKey(appKey);
        config.setChannelParameter(new Bundle());
        // A null result counts as failure, just like a result that is not OK.
        SGGameProxy.instance().initWithConfig(currentActivity, config, new SGCommonResult() {
            @Override
            public void onComplete(SGResult arg0, Bundle arg1) {
                if (arg0 != null && arg0.isOK()) {
                    implCallback.initOnFinish(0, "初始化成功");
                    initialized = true;
                } else {
                    implCallback.initOnFinish(-1, "初始化失败,获取参数失败");
                    initialized = false;
                }
            }
        });
        SGGameProxy.instance().setUserListener(currentActivity, userListener);
        SGGameProxy.instance().applicationInit(currentActivity);
        SGGameProxy.instance().onCreate(currentActivity);
    }

    @Override
    public String getChannelName() {
        return "linyou";
    }
    @Override
    public String getChannelVersion() {
        return "1.5.4";
    }

    @Override
    public void onStart(Activity activity) {
        SGGameProxy.instance().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        SGGameProxy.instance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        SGGameProxy.instance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        SGGameProxy.instance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Stored before forwarding so later proxy calls still have an activity.
        currentActivity = activity;
        SGGameProxy.instance().onDestroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        SGGameProxy.instance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRestart(Activity activity) {
        SGGameProxy.instance().onRestart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        SGGameProxy.instance().onNewIntent(intent);
    }

    @Override
    public boolean hasExitView() {
       // Asks the proxy whether it supplies its own exit dialog for the stored activity.
       return SGGameProxy.instance().has3rdExitView(currentActivity);
    }

    @Override
    public boolean showExitView(Activity activity) {
        currentActivity=activity;
        // Always returns true; the game hears of the exit only through exitViewOnFinish(0) when
        // the SDK reports onExit.
        SGGameProxy.instance().exit(activity,new SGExitCallbackInf() {
            @Override
            public void onNo3rdExiterProvide() {
            }
            @Override
            public void onExit() {
                callback.exitViewOnFinish(0, "游戏退出");
            }
        });
        return true;
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kKKGameRoleData) {
        currentActivity=activity;
        // Role data is submitted only after loginHandler has stored a user id; before that the
        // call does nothing.
        if(!TextUtils.isEmpty(userId)){
            HashMap<String, String> roleInfo=new HashMap<String, String>();
            roleInfo.put("roleId",kKKGameRoleData.getRoleId());
            roleInfo.put("roleName",kKKGameRoleData.getRoleName());
            roleInfo.put("roleLevel",kKKGameRoleData.getRoleLevel());
            roleInfo.put("zoneId",kKKGameRoleData.getServerId());
            roleInfo.put("zoneName",kKKGameRoleData.getServerName());
            SGGameProxy.instance().submitExtendData(currentActivity,roleInfo);
        }
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kKKGameRoleData) {
        SGGameProxy.instance().createRole(activity,kKKGameRoleData.getRoleName(),"","",new SGRoleOptCallBackInf() {
            @Override
            public void onCreate(SGResult arg0) {
            }
            @Override
            public void onUpgrade(SGResult arg0) {
            }
        });
        // The proxy createRole call is followed by an opt-data report with type 4.
        reportRoleData(kKKGameRoleData,4);
    }

    @Override
    public void roleLevelUpdate(Activity activity,KKKGameRoleData kKKGameRoleData) {
        SGGameProxy.instance().upgradeRole(activity,kKKGameRoleData.getRoleName(),kKKGameRoleData.getRoleLevel(),"","extendStr",new SGRoleOptCallBackInf() {
            @Override
            public void onCreate(SGResult arg0) {
            }
            @Override
            public void onUpgrade(SGResult arg0) {
            }
        });
        // The level change goes to upgradeRole and then to an opt-data report with type 3.
        reportRoleData(kKKGameRoleData,3);
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        if (!initialized) {
            Log.e("commonsdk", "初始化失败,停止操作");
            return;
        }
        currentActivity=activity;
        // An amount of exactly 0 takes the unfixed payment path; any other amount, such as 600,
        // takes the fixed path.
        if (chargeInfo.getAmount()==0) {
            chargeUnfixed(chargeInfo);
        } else {
            chargeFixed(chargeInfo);
        }
    }

    @Override
    public void controlFlow(Activity activity, boolean toPay) {
        currentActivity=activity;
    }

    @Override
    public boolean getAdult(Activity activity) {
        currentActivity = activity;
        return false;
    }

    /**
     * Alternates between 0 and 1 to split an account switch over two reLogin calls.
     */
    private int reLoginStep = 0;
    @Override
    public void reLogin(Activity activity,SdkLoginInfo defaultAccound) {
        currentActivity = activity;
        Log.e("commonsdk", "reLogin");
        // On the first call the float menu is hidden and the proxy changes account if it can, else
        // logs out. The next call logs in again and resets the step, so calls must come in pairs.
        if (reLoginStep == 0) {
            SGGameProxy.instance().hideFloatMenu(currentActivity);
            if (SGGameProxy.instance().isSupportChangeAccount(currentActivity, null)) {
                SGGameProxy.instance().changeAccount(currentActivity, null);
                Log.e("commonsdk", "changeAccount");
            } else {
                SGGameProxy.instance().logout(currentActivity, null);
                Log.e("commonsdk", "reLogin调用logout");
            }
            
            reLoginStep++;
        } else {
            Log.e("commonsdk", "reLogin.login");
            login(activity,defaultAccound);
            reLoginStep = 0;
        }
    }

    @Override
    public void login(Activity activity,SdkLoginInfo kKKGameUserInfo) {
        currentActivity=activity;
        if (!initialized) {
            Log.e("commonsdk", "初始化失败,停止操作");
            return;
        }
        // The result arrives asynchronously in userListener.onLogin, not here.
        SGGameProxy.instance().login(activity, null);
    }

    private void initServer() {
        if (!initialized) {
            Log.e("commonsdk", "初始化失败,停止操作");
            return;
        }
        SGGameProxy.instance().initServer(currentActivity, "s1", new SGCommonResult() {
            @Override
            public void onComplete(SGResult arg0, Bundle arg1) {}
        });
    }

    /**
     * Both payment paths map an OK result to onPayFinish(0) and any other result to -2; they
     * differ only in the proxy method called.
     */
    private void chargeFixed(KKKGameChargeInfo chargeInfo) {
        SGGameProxy.instance().payFixed(currentActivity,
                chargeInfo.getProductName(), chargeInfo.getProductId(),
                chargeInfo.getAmount(), 1,
                chargeInfo.getCallBackInfo(), new SGPayCallBackInf() {

                    @Override
                    public void onPay(SGResult result) {
                        if (result.isOK()) {
                            callback.onPayFinish(0);
                        } else {
                            callback.onPayFinish(-2);
                        }
                    }
                });
    }

    private void chargeUnfixed(KKKGameChargeInfo chargeInfo) {
        SGGameProxy.instance().payUnFixed(currentActivity,
                chargeInfo.getProductName(), chargeInfo.getProductId(),
                chargeInfo.getAmount(), 1,
                chargeInfo.getCallBackInfo(), new SGPayCallBackInf() {

                    @Override
                    public void onPay(SGResult result) {
                        if (result.isOK()) {
                            callback.onPayFinish(0);
                        } else {
                            callback.onPayFinish(-2);
                        }
                    }
                });
    }
    /**
     * Sends role name, id, level and the numeric type as a string; the callback result is read but
     * not acted on.
     */
    private void reportRoleData(KKKGameRoleData kKKGameRoleData,int type){
        SGGameProxy.instance().reportOptData(currentActivity,kKKGameRoleData.getRoleName(),kKKGameRoleData.getRoleId(),kKKGameRoleData.getRoleLevel(), type+"","","",new SGReportDataBackInf() {
            @Override
            public void onCallBack(SGResult result) {
                result.isOK();
            }
        });
    }
}
