/*
 * Adapts the KKKGameSdk and the KKKWanWrapper helpers to the InterfaceUser contract. The
 * constructor checks the network and starts SDK initialization; login, account switching, exit,
 * channel lookups and role reporting are then forwarded to those helpers. Results flow back
 * through UserWrapper.onActionResult, either from callbacks or with fixed codes. The context, the
 * adapter instance and the last reported role data are static, so a newer instance replaces the
 * older one's context for every call. Most calls cast that context to Activity, and several branch
 * on whether the wrapper reports itself as initialized or logged in.
 */
package com.peltetra.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import cn.draritro.gamesdk.KKKGameSdk;
import cn.draritro.gamesdk.api.KKKCallback;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class UserKKKWan implements InterfaceUser
{
    private static final String TAG = UserKKKWan.class.getSimpleName();

    public static boolean mDebug = false;
    /**
     * Set to the most recently constructed instance; login's access-token callbacks report through
     * it rather than through the enclosing instance.
     */
    public static InterfaceUser mAdapter = null;
    /**
     * Shared by every instance and cast to Activity by most SDK calls, so the constructor must
     * receive an Activity for those calls to succeed.
     */
    private static Context mContext = null;
    private static UserKKKWan mInstance = null;
    /**
     * The role fields below are overwritten by each setGameUserInfo call and keep their values
     * between calls.
     */
    private static String Role_Name = "";
    private static String Server_Name = "";
    private static String Role_Grade = "";
    private static String Vip_Lv = "";
    private static String Server_Id = "";
    private static String Role_Id = "";
    /**
     * Starts as null, unlike its neighbours, so a first report whose extra data fails to parse
     * passes null as the user money.
     */
    private static String gold;
    private static String power = "";
    private static String partyid = "";
    private static String partyname = "";
    private static String partyroleid = "";
    private static String partyrolename = "";
    private static String gender = "";
    private static String professionid = "";
    private static String profession = "";

    /**
     * Construction immediately begins initialization, so the developer info must be available from
     * Wrapper before an instance is made.
     */
    public UserKKKWan(Context context){
        mContext = context;
        mAdapter = this;
        Hashtable<String,String> developerInfo = Wrapper.getDeveloperInfo();
        configDeveloperInfo(developerInfo);
    }

    /**
     * When the network check fails, shows a dialog instead of initializing; otherwise initSDK runs
     * with a callback that forwards both outcomes.
     */
    private void configDeveloperInfo(Hashtable<String,String> developerInfo){
        //检查手机网络
        boolean isNetwork = KKKWanWrapper.networkReachable(mContext);
        if(!isNetwork){
            Log.e(TAG,"init fail Network not connent");
            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
            dialog.setTitle("提示");
            dialog.setMessage("网络异常");
            // Non-cancelable, so the user must pick quit or retry, and no initialization happens
            // until a retry finds the network.
            dialog.setCancelable(false);
            dialog.setPositiveButton("退出", new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dia,int which){
                    dia.dismiss();
                    System.exit(0);
                }
            });
            dialog.setNegativeButton("重试",new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dia,int which){
                    dia.dismiss();
                    // Retry re-reads the developer info and runs the whole check again, which
                    // shows a fresh dialog if the network is still down.
                    configDeveloperInfo(Wrapper.getDeveloperInfo());
                }
            });
            dialog.show();
        }else{
            // Both outcomes pass the SDK's code and message straight to UserWrapper, so the caller
            // tells success from failure by the code alone.
            KKKWanWrapper.initSDK((Activity)mContext, developerInfo, new ILoginCallback() {
                @Override
                public void onSuccessed(int ret, String msg) {
                    UserWrapper.onActionResult(UserKKKWan.this, ret, msg);
                }
                @Override
                public void onFailed(int ret, String msg) {
                    UserWrapper.onActionResult(UserKKKWan.this, ret, msg);
                }
            });
        }
    }


    //切换账号
    public void accountSwitch() {
        Log.d(TAG, "accountSwitch() invoked!");
        // Waits 500 ms on a timer thread, not the main thread, before checking login state. With a
        // logged-in user it asks the wrapper to relogin; otherwise it reports code 15 with no
        // message.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "xy--4-->accountSwitch1");
                if (KKKWanWrapper.isIsLogined()) {
                    Log.d(TAG, "xy--5-->accountSwitch2");
                    KKKWanWrapper.reLogin();
                } else {
                    Log.d(TAG, "xy--6-->accountSwitch3");
                    UserWrapper.onActionResult(UserKKKWan.this, 15, null);
                }
            }
        }, 500);
    }

    public void applyPermissions(String[] permissions) {
        KKKWanWrapper.applyPermissions(permissions);
    }

    public void destroy() {
        Log.d(TAG, "Destroy_start");
        KKKWanWrapper.destroy();
        Log.d(TAG, "Destroy_end");
    }

    //退出
    public void exit() {
        Log.d(TAG, "normal exit");
        // Without initialization the SDK's exit flow is skipped and the process ends at once.
        if (KKKWanWrapper.isIsInited()) {
            KKKWanWrapper.exit();
        } else {
            System.exit(0);
        }
    }

    public String getBindPhoneStatus() {
        Log.d(TAG, "----isBind:" + KKKWanWrapper.isBind);
        // Refreshes the stored flag from the SDK before returning it, so the logged value is the
        // one from before this call.
        if (KKKGameSdk.getInstance().checkBindPhoneState()) {
            KKKWanWrapper.isBind = "true";
        } else {
            KKKWanWrapper.isBind = "false";
        }
        return KKKWanWrapper.isBind;
    }

    public String getChannelId() {
        // After initialization the wrapper supplies the id; before it, the id is read from the
        // manifest through the context.
        if (KKKWanWrapper.isIsInited()) {
            return KKKWanWrapper.getChanleId();
        } else {
            return KKKWanWrapper.getChanleIdFfomManifest(mContext);
        }
    }

    public String getGUID() {
        return KKKWanWrapper.getGUID();
    }

    @Override
    public String getLoginUserType() {
        return KKKWanWrapper.getLoginUserType();
    }

    public String getPlatformChannelId() {
        if (KKKWanWrapper.isIsInited()) {
            return KKKWanWrapper.getPlatformChannelId();
        } else {
            return KKKWanWrapper.getPlatformChannelIdFromManifest(mContext);

        }
    }

    public String getPlatformCustomChannelId() {
        Log.d(TAG, "PlatformCustomChannelId_start");
        String PlatformCustomChannelId = "";
        // Same initialized-versus-manifest choice as the other channel lookups; the value logged
        // at each step is the one returned.
        if (KKKWanWrapper.isIsInited()) {
            Log.d(TAG, "PlatformCustomChannelId_1");
            PlatformCustomChannelId = KKKWanWrapper.getPlatformCustomChannelId();
            Log.e(TAG, "getPlatformCustomChannelId---1-->" + PlatformCustomChannelId);
        } else {
            Log.d(TAG, "PlatformCustomChannelId_2");
            PlatformCustomChannelId = KKKWanWrapper.getPlatformCustomChannelIdFromManifest(mContext);
            Log.e(TAG, "getPlatformCustomChannelId---2-->" + PlatformCustomChannelId);
        }
        Log.e(TAG, "getPlatformCustomChannelId---3-->" + PlatformCustomChannelId);
        return PlatformCustomChannelId;
    }

    @Override
    public String getPluginId() {
        return KKKWanWrapper.getPluginId();
    }

    @Override
    public String getPluginVersion() {
        return KKKWanWrapper.getPluginVersion();
    }

    @Override
    public String getSDKVersion() {
        return KKKWanWrapper.getSDKVersion();
    }

    //获取是否是青少年的配置结果方法
    public String getSchoolAgeConfig() {
        return KKKWanWrapper.schoolAge;
    }

    public String getUserAge() {
        Log.d(TAG, "getUserAge invoke!");
        // The cast needs the SDK to return a String or null; any other type throws
        // ClassCastException.
        String userAge = (String) KKKGameSdk.getInstance().extendFunctionExecute((Activity) mContext, "getUserAge", null);
        Log.d(TAG, "userAge is: " + userAge);
        return userAge;
    }

    @Override
    public String getUserID() {
        return KKKWanWrapper.getUserID();
    }

    @Override
    public String getUserIDPrefix() {
        return KKKWanWrapper.getUserIDPrefix();
    }

    @Override
    public String getUserIDWithPrefix() {
        return KKKWanWrapper.getUserIDWithPrefix();
    }

    //隐藏悬浮框
    public void hideToolBar() {
        Log.d(TAG, "hideToolBar_start");
        KKKWanWrapper.hideToolBar();
        Log.d(TAG, "hideToolBar_end");
    }

    @Override
    public boolean isLogined() {
        return KKKWanWrapper.isIsLogined();
    }

    @Override
    public boolean isSupportFunction(String funcName) {
        // Both exit and sinaExit report whether the SDK has its own exit view. Any other name is
        // matched against this class's public methods, which include those inherited from Object.
        // For example, showToolBar or toString return true and an unknown name returns false. A
        // null name throws NullPointerException.
        if (funcName.equals("exit")) {
            return KKKGameSdk.getInstance().hasExitView((Activity) mContext);
        }
        if (funcName.equals("sinaExit")) {
            return KKKGameSdk.getInstance().hasExitView((Activity) mContext);
        }
        Method[] allMethods = UserKKKWan.class.getMethods();
        for (Method m : allMethods) {
            String mName = m.getName();
            if (funcName.equals(mName)) {
                return true;
            }

        }
        return false;
    }

    @Override
    public void login() {
        // Runs on the main thread, and an uninitialized wrapper reports code 1. A pending
        // float-bar account switch is consumed here: both flags are cleared before the access
        // token is fetched, so the next login takes the relogin or normal path.
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!KKKWanWrapper.isIsInited()) {
                    UserWrapper.onActionResult(UserKKKWan.this, 1, "inited fail!");
                    return;
                }
                if (KKKWanWrapper.floatSwitchAccount) {
                    Log.d(TAG, "floatSwitchAccount");
                    KKKWanWrapper.floatSwitchAccount = false;
                    KKKWanWrapper.sIsReLogin = false;
                    KKKWanWrapper.getAccessToken(mContext, new ILoginCallback() {
                        @Override
                        public void onSuccessed(int ret, String msg) {
                            // Success is reported as code 2 whatever code the wrapper passed,
                            // while failure keeps the wrapper's code.
                            UserWrapper.onActionResult(UserKKKWan.mAdapter, 2, msg);
                        }

                        @Override
                        public void onFailed(int ret, String msg) {
                            UserWrapper.onActionResult(UserKKKWan.mAdapter, ret, msg);
                        }
                    });
                } else {
                    // Relogin state opens the SDK's relogin view; otherwise the wrapper's normal
                    // login starts.
                    if (KKKWanWrapper.getIsReLogin()) {
                        Log.d(TAG, "isReLogin");
                        Log.d(TAG, "xy--14--->调用sdk方法2showReLoginView");
                        KKKGameSdk.getInstance().reLogin((Activity) mContext);
                    } else {
                        Log.d(TAG, "isLogin");
                        KKKWanWrapper.userLogin(mContext);
                    }
                }
            }
        });
    }

    //切换帐号
    public void logout() {
        Log.d(TAG, "logout() invoked!");
        // Same delayed flow as accountSwitch: relogin when logged in, otherwise code 15.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "xy--1-->logout1");
                if (KKKWanWrapper.isIsLogined()) {
                    Log.d(TAG, "xy--2-->logout2");
                    KKKWanWrapper.reLogin();
                } else {
                    Log.d(TAG, "xy--3-->logout3");
                    UserWrapper.onActionResult(UserKKKWan.this, 15, null);
                }
            }
        }, 500);
    }

    public void openSchoolAge() {
        // Asks the SDK's extension hook to open the agreement tip with argument 1; its return
        // value is not read.
        KKKGameSdk.getInstance().extendFunctionExecute((Activity) mContext, "openAgreementTip", "1", null);
    }

    public void serviceCenter(String roleInfo) {
        KKKGameSdk.getInstance().openGmPage(mContext);
    }

    @Override
    public void setDebugMode(boolean debug) {
        mDebug = debug;
    }

    static class LogUtils{
        /**
         * Copies mDebug once, when LogUtils is first initialized; later setDebugMode calls leave
         * this flag as it was.
         */
        private static boolean flag = UserKKKWan.mDebug;
        public static void d(String tag, String msg) {
            if (flag) {
                Log.d(tag, msg);
            }
        }
        public static void e(String tag, String msg) {
            if (flag) {
                Log.e(tag, msg);
            }
        }
    }

    // 游戏角色信息数据上报 通知游戏相关运营数据
    @Override
    public void setGameUserInfo(final GameUserInfo data) {
        Log.d(TAG, "setGameUserInfo_start" + data.toString());

        // logType picks the SDK report. A value of 1 sends create and then login, 2 sends a level
        // update, and 0 sends login; any other value sends nothing. A null logType throws
        // NullPointerException at the comparison.
        String logType = data.logType;//上报方式
        Log.d(TAG, "setGameUserInfo--->logType--->" + logType);
        KKKGameRoleData roleData = new KKKGameRoleData();
        Role_Name = data.gameUserName;
        Server_Name = data.zoneName;
        Role_Grade = data.level;
        Server_Id = data.zoneID;
        Role_Id = data.gameUserID;

        String gameExtString = data.extData;
        try {
            // optString yields an empty string for a missing key. If extData is not valid JSON,
            // the exception is printed and every extra field keeps its value from the previous
            // call.
            JSONObject gameExtjsonObj = new JSONObject(gameExtString);
            Vip_Lv = gameExtjsonObj.optString("vipLv");
            gold = gameExtjsonObj.optString("gold");
            power = gameExtjsonObj.optString("power");
            partyid = gameExtjsonObj.optString("partyid");
            partyname = gameExtjsonObj.optString("partyname");
            partyroleid = gameExtjsonObj.optString("partyroleid");
            partyrolename = gameExtjsonObj.optString("partyrolename");

            gender = gameExtjsonObj.optString("gender");
            professionid = gameExtjsonObj.optString("professionid");
            profession = gameExtjsonObj.optString("profession");

            Log.d("UserKKKWan", "Vip_Lv---->" + Vip_Lv);
            Log.d("UserKKKWan", "gold---->" + gold);
            Log.d("UserKKKWan", "power---->" + power);
            Log.d("UserKKKWan", "partyid---->" + partyid);
            Log.d("UserKKKWan", "partyname---->" + partyname);


        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        Log.d(TAG, "setGameUserInfo_ready");
        Log.d("UserKKKWan", "Role_Name---->" + Role_Name);
        Log.d("UserKKKWan", "Server_Name---->" + Server_Name);
        Log.d("UserKKKWan", "Role_Grade---->" + Role_Grade);
        Log.d("UserKKKWan", "Vip_Lv---->" + Vip_Lv);
        Log.d("UserKKKWan", "Server_Id---->" + Server_Id);
        Log.d("UserKKKWan", "Role_Id---->" + Role_Id);

        // Role identity, level and server come straight from data, while money and VIP level come
        // from the parsed extra data. The level modification time is always sent as 0.
        roleData.setRoleId(data.gameUserID);
        roleData.setRoleName(data.gameUserName);
        roleData.setRoleLevel(data.level);
        roleData.setServerId(data.zoneID);
        roleData.setServerName(data.zoneName);
        roleData.setUserMoney(gold);
        roleData.setVipLevel(Vip_Lv);
        roleData.setRoleCTime(data.registTime);
        roleData.setRoleLevelMTime("0");

        // An empty value is sent as an empty string for each field except power, which falls back
        // to 0. For example, extData without a power key sends power 0.
        if (!gender.isEmpty()) {
            roleData.setGender(gender);
        } else {
            roleData.setGender("");
        }
        if (!professionid.isEmpty()) {
            roleData.setProfessionId(professionid);
        } else {
            roleData.setProfessionId("");
        }
        if (!profession.isEmpty()) {
            roleData.setProfession(profession);
        } else {
            roleData.setProfession("");
        }
        if (!power.isEmpty()) {
            roleData.setPower(power);
        } else {
            roleData.setPower("0");
        }
        if (!partyid.isEmpty()) {
            roleData.setPartyId(partyid);
        } else {
            roleData.setPartyId("");
        }
        if (!partyname.isEmpty()) {
            roleData.setPartyName(partyname);
        } else {
            roleData.setPartyName("");
        }
        if (!partyroleid.isEmpty()) {
            roleData.setPartyRoleId(partyroleid);
        } else {
            roleData.setPartyRoleId("");
        }
        if (!partyrolename.isEmpty()) {
            roleData.setPartyRoleName(partyrolename);
        } else {
            roleData.setPartyRoleName("");
        }
        Log.d("registTime-->", data.registTime);
        if (logType.equals("1")) {
            Log.d(TAG, "setGameUserInfo----->state_1_创建角色_start");

            // Sets the creation time again, to the same value set above.
            roleData.setRoleCTime(data.registTime);
            KKKGameSdk.getInstance().roleCreate((Activity) mContext, roleData);
            Log.d(TAG, "setGameUserInfo----->state_1_创建角色_end");

            Log.d(TAG, "setGameUserInfo----->state_0_角色登录或切换_start");
            KKKGameSdk.getInstance().roleLogin((Activity) mContext, roleData);
            Log.d(TAG, "setGameUserInfo----->state_0_角色登录或切换_end");
        } else if (logType.equals("2")) {
            Log.d(TAG, "setGameUserInfo----->state_2_角色升级_start");
            KKKGameSdk.getInstance().roleLevelUpdate((Activity) mContext, roleData);
            Log.d(TAG, "setGameUserInfo----->state_2_角色升级_end");
        } else if (logType.equals("0")) {
            Log.d("roleLogin", "" + roleData.toString());
            Log.d(TAG, "setGameUserInfo----->state_0_角色登录或切换_start");
            KKKGameSdk.getInstance().roleLogin((Activity) mContext, roleData);
            Log.d(TAG, "setGameUserInfo----->state_0_角色登录或切换_end");
        }
        Log.d(TAG, "setGameUserInfo_end");
    }

    //展示绑定手机页面
    public String showBindPhoneView() {
        // The bind page runs on the main thread. Its callback stores true only when the result is
        // 1, and stores false for any other result or a failure. The value returned below is read
        // without waiting for that callback, so it may not yet reflect this page's outcome.
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("showBindPhoneView", "------>View");
                KKKGameSdk.getInstance().openBindPhonePage((Activity) mContext, new KKKCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (result.equals("1")) {
                            KKKWanWrapper.setIsBindStatus("true");
                            Log.d(TAG, "----实名回调成功----");
                        } else {
                            KKKWanWrapper.setIsBindStatus("false");
                            Log.d(TAG, "----实名回调失败----");
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage, int errorCode) {
                        KKKWanWrapper.setIsBindStatus("false");
                        Log.d(TAG, "----实名回调失败----");
                    }
                });
            }
        });
        return KKKWanWrapper.isBind;
    }

    public String showPersonView() {
        Log.d(TAG, "showPersonView invoke!");
        KKKGameSdk.getInstance().showPersonView((Activity) mContext);//展示用户个人中心
        // Always returns 1, whatever the personal center does.
        return "1";
    }

    //展示悬浮框
    public void showToolBar(int place) {
        Log.d(TAG, "showToolBar_start");
        // place is passed to the wrapper unchanged.
        KKKWanWrapper.showToolBar(place);
        Log.d(TAG, "showToolBar_end");
    }

}
