/*
 * Adapts the Matrix game-center SDK to the shared CommonInterface and forwards activity lifecycle
 * calls to Matrix. Each feature builds an Intent for ContainerActivity whose bundle carries a
 * function_code. It hands the Intent to Matrix.execute or invokeActivity with an
 * IDispatcherCallback that parses the JSON result and reports to the stored ImplCallback. init
 * must come first: it stores the callback and orientation and registers the Matrix callback. A
 * successful login stores tokenInfo, which charge and the adult query read later. The static
 * sendRoleData remembers the last role so the exit dialog can send exitServer for it.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.gamesdk.base.entity.CommonBackExitInfo;
import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.RoleFriend;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.entity.TokenInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;
import cn.draritro.gamesdk.base.util.ToastUtil;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需要ContainerActivity
 */
//有退出界面
public class Qihoo360Channel implements CommonInterface, IActivityCycle, IApplication {
    /**
     * Last activity handed in by most public methods; the intent builders, the handler and the
     * exit callback all use it.
     */
    private Activity activity;
    ImplCallback callback;

    private boolean landscape;// 是否横屏
    /**
     * Set by reLogin and cleared only by the next successful handleLoginData, which then flags
     * that login as a user change.
     */
    private boolean accountSwitching;//是否是切换账号
    /**
     * Static; written by every sendRoleData call and read by exitCallback to send the exit event
     * for the last role reported.
     */
    static KKKGameRoleData currentRoleData;

    /**
     * Set by roleLogin; createChargeIntent reads its party name for ROLE_USERPARTY and uses ""
     * while it is null.
     */
    KKKGameRoleData roleData;

    /**
     * Filled by handleLoginData; charge and getAdult read its access token, so both need a
     * successful login first.
     */
    private TokenInfo tokenInfo;
    /**
     * Passed to callback.onLoginSuccess. A message with what 200 posted to it runs getAdult on the
     * stored activity. Created without a Looper argument, it binds to the thread that constructs
     * this channel.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 200){
                getAdult(activity);
            }
        };
    };
    @Override
    public String getChannelName() {
        return "360";
    }

    /**
     * Used for first logins: non-empty data goes to handleLoginData, and empty data reports
     * failure code 2.
     */
    private IDispatcherCallback loginCallback = new IDispatcherCallback() {
        @Override
        public void onFinished(String data) {
            if (!TextUtils.isEmpty(data)) {// 处理 sdk 返回数据
                handleLoginData(data);
            } else {
                loginFail(2);
            }
        }
    };
    @Override
    public void charge(Activity context, KKKGameChargeInfo kkkGameChargeInfo) {
        this.activity = context;
        // LastMoney and VipLevel are both required; if either is empty a toast is shown and no
        // payment screen opens.
        if(TextUtils.isEmpty(kkkGameChargeInfo.getLastMoney())){
            ToastUtil.toastInfo(activity, "LastMoney不能为空");
            return;
        }
        if(TextUtils.isEmpty(kkkGameChargeInfo.getVipLevel())){
            ToastUtil.toastInfo(activity, "VipLevel不能为空");
            return;
        }
        Intent in = createChargeIntent(kkkGameChargeInfo);
        // Each charge gets its own callback, which hands the result JSON to handlePayResult.
        IDispatcherCallback mPayCallback = new IDispatcherCallback() {
            @Override
            public void onFinished(String callbackJson) {
                handlePayResult(callbackJson);
            }

        };
        Matrix.invokeActivity(context, in, mPayCallback);
    }

    @Override
    public void controlFlow(Activity context, boolean show) {
        // Only records the activity; no floating view is shown or hidden.
        this.activity = context;
    }

    @Override
    public String getChannelVersion() {
        return "2.3.2(762)";
    }

    @Override
    public boolean getAdult(Activity context) {
        this.activity = context;
        // Queries with the shared user id and the stored access token through the intent from
        // createTokenIntent.
        Intent in = createTokenIntent(CommonBackLoginInfo.getInstance().userId,
                tokenInfo.getAccessToken());
        IDispatcherCallback mTokenCallback = new IDispatcherCallback() {
            @Override
            public void onFinished(String data) {
                Logger.d("getAdult" + data);
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject jsonRes = new JSONObject(data);
                        int errorCode = jsonRes.getInt("error_code");
                        if (errorCode == 0) {
                            JSONObject contObj = jsonRes.getJSONObject("content");
                            JSONArray addictionArr = contObj.getJSONArray("ret");
                            addictionArr.getJSONObject(0).getInt("status");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // true is returned as soon as the query is started, before any result arrives.
        Matrix.execute(context, in, mTokenCallback);
        return true;
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(Activity context, KKKGameInitInfo kkkInitData, final ImplCallback callback) {
        this.activity = context;
        // Orientation is kept for the screen_orientation entry of every later intent.
        this.landscape = kkkInitData.isLandScape();
        this.callback  = callback;
        // Matrix reports through this callback. what 258 is passed on as an account switch via
        // reloginOnFinish, 2092 is reported as finished init, and all other codes are ignored. So
        // init completion is reported only when Matrix sends that code, not when this method
        // returns.
        CPCallBackMgr.MatrixCallBack matrixCallback = new CPCallBackMgr.MatrixCallBack() {
            @Override
            public void execute(Context context, int what, String matrixJsonData) {
                switch (what) {
                    case 258:
                        callback.reloginOnFinish(0, "用户切换账号");
                        Logger.d("ReloginOnFinish  用户切换账号 0");
                        break;

                    case 2092:
                        callback.initOnFinish(0, "初始化成功");
                        break;

                    default:
                        break;
                }
            }
        };

        Matrix.setActivity(context, matrixCallback, false);
    }

    @Override
    public void login(Activity context, SdkLoginInfo kkkGameLoginInfo) {
        this.activity = context;
        // The result arrives in loginCallback.
        Matrix.execute(context, createLoginIntent(context), loginCallback);
    }

    /**
     * Maps the pay error_code: 0 reports success (0), while 1, -1 and -2 all report -2. Any other
     * code, or JSON without error_code, reports nothing; parse errors are only printed.
     */
    public void handlePayResult(String data){
        try {
            JSONObject jsonRes = new JSONObject(data);
            int errorCode = jsonRes.getInt("error_code");
            switch (errorCode) {
                case 0:// 支付成功
                    callback.onPayFinish(0);
                    break;
                case 1:
                    callback.onPayFinish(-2);
                    break;
                case -1:
                    callback.onPayFinish(-2);
                    break;
                case -2:
                    callback.onPayFinish(-2);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // This and the lifecycle methods below pass each activity event straight to the matching
        // Matrix call; pause and resume also log under the tag commonsdk.
        Matrix.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(Activity context) {
        Matrix.destroy(context);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Matrix.onNewIntent(activity, intent);
    }

    @Override
    public void onPause(Activity activity) {
        Matrix.onPause(activity);
        Log.d("commonsdk", "360 onPause");

    }

    @Override
    public void onRestart(Activity activity) {
        Matrix.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Matrix.onResume(activity);
        Log.d("commonsdk", "360 onResume");
    }

    @Override
    public void onStart(Activity activity) {
        Matrix.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Matrix.onStop(activity);
    }

    @Override
    public void reLogin(Activity context, SdkLoginInfo kkkGameLoginInfo) {
        this.activity = context;
        // Set before the screen opens so that handleLoginData treats the result as an account
        // switch.
        accountSwitching = true;
        Intent in = createReloginIntent();
        // accountSwitchCallback handles data the same way as loginCallback.
        Matrix.invokeActivity(context, in, accountSwitchCallback);
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        sendRoleData(activity, "createRole", kkkGameRoleData);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        sendRoleData(activity, "levelUp", kkkGameRoleData);
    }

    @Override
    public void roleLogin(final Activity activity, final KKKGameRoleData kkkGameRoleData) {
        // Nothing is sent until a user id has been recorded in the shared login info.
        if(TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)){
            return;
        }
        // Kept for createChargeIntent, which reads its party name.
        this.roleData = kkkGameRoleData;
        // The event is sent from a new thread that prepares its own Looper before sending and then
        // runs loop() on it, which blocks that thread while it runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                sendRoleData(activity, "enterServer", kkkGameRoleData);
                Looper.loop();
            }
        }).start();
    }

    @Override
    public void setDebug(boolean debug) {
        if(debug){
            Logger.DEBUG = true;
        }else{
            Logger.DEBUG = false;
        }
    }

    @Override
    public boolean showExitView(Activity context) {
        this.activity = context;
        Intent in = createExitIntent();
        // The player's answer comes back through exitCallback; true is returned immediately.
        Matrix.invokeActivity(context, in, exitCallback);
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        // No personal view is opened; false is returned after recording the activity.
        return false;
    }
    @Override
    public boolean hasExitView() {
        return true;
    }
    /**
     * Non-empty data goes to handleLoginData, where accountSwitching marks it as a switch; empty
     * data reports failure code 2.
     */
    private IDispatcherCallback accountSwitchCallback = new IDispatcherCallback() {
        @Override
        public void onFinished(String data) {
            Logger.d("mAccountSwitchCallback, data is " + data);
            if (!TextUtils.isEmpty(data)) {//处理 sdk 返回数据
                handleLoginData(data);
            }else{
                loginFail(2);
            }
        }
    };

    private IDispatcherCallback exitCallback = new IDispatcherCallback() {
        @Override
        public void onFinished(String data) {
            if (!TextUtils.isEmpty(data)) {
                // Only when the parsed which field is 2 does it send exitServer for the last role
                // reported, if any. It then reports code 0 with the parsed info as text. Any other
                // value reports nothing.
                CommonBackExitInfo cbei = CommonBackExitInfo.parseJson(data);
                if(cbei.which == 2){
                    if (currentRoleData != null) {
                        exitServer(activity, currentRoleData);
                    }
                    callback.exitViewOnFinish(0, cbei.toString());
                }
            }
        }
    };
    /**
     * 创建所需调用的 Intent，此处用于登陆页唤起
     * **/
    private Intent createLoginIntent(Activity activity) {
        // Same bundle as createReloginIntent except for function_code: 257 here, 258 there.
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", landscape);
        bundle.putBoolean("login_bg_transparent", true);
        bundle.putString("response_type", "code");
        bundle.putInt("function_code", 257);
        Intent in = new Intent(activity, ContainerActivity.class);
        in.putExtras(bundle);
        return in;
    }

    /**
     * 创建所需调用的 Intent，此处用于支付页唤起
     * **/
    protected Intent createChargeIntent(KKKGameChargeInfo kkkGameChargeInfo) {
        // access_token needs tokenInfo from a successful login, and qihoo_user_id comes from the
        // shared login info. Amount and rate go in as strings, and the rate goes in again as the
        // int EXCHANGE_RATE.
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", landscape);// 设置横竖屏

        //透传模式传递下列字段
        bundle.putString("access_token", tokenInfo.getAccessToken());
        bundle.putString("qihoo_user_id", CommonBackLoginInfo.getInstance().userId);
        //一些公共的信息
        bundle.putString("amount", kkkGameChargeInfo.getAmount() + "");
        bundle.putString("rate", kkkGameChargeInfo.getRate() + "");
        bundle.putString("product_name", kkkGameChargeInfo.getProductName());
        // An empty product id falls back to the CP product id.
        if(TextUtils.isEmpty(kkkGameChargeInfo.getProductId())){
            bundle.putString("product_id", kkkGameChargeInfo.getProductIdCp());
        }else{
            bundle.putString("product_id", kkkGameChargeInfo.getProductId());
        }
        bundle.putString("notify_uri", kkkGameChargeInfo.getChannelNotifyUrl());// 支付结果通知地址
        bundle.putString("app_name", PhoneInfoUtil.getAppName(activity));//应用名
        bundle.putString("app_user_name", kkkGameChargeInfo.getRoleName());// 游戏内角色名
        bundle.putString("app_user_id", kkkGameChargeInfo.getRoleId());// 游戏内用户角色
        bundle.putString("app_ext_1", kkkGameChargeInfo.getCallBackInfo());//　透传信息
        bundle.putString("app_order_id", kkkGameChargeInfo.getOrderId());

        bundle.putInt("function_code", 1025);
        bundle.putInt("PRODUCT_COUNT", 1);

        //扩展
        bundle.putString("SERVER_ID", kkkGameChargeInfo.getServerId());
        bundle.putString("SERVER_NAME", kkkGameChargeInfo.getServerName());
        bundle.putInt("EXCHANGE_RATE", kkkGameChargeInfo.getRate());
        bundle.putString("GAMEMONEY_NAME", kkkGameChargeInfo.getProductName());
        bundle.putString("ROLE_ID", kkkGameChargeInfo.getRoleId());
        bundle.putString("ROLE_NAME", kkkGameChargeInfo.getRoleName());

        // Level and balance default to 1 when the text is not an int. A role level "12" gives 12,
        // while "abc" or null gives 1 and a log line.
        int roleGrade = 1;
        try {
            roleGrade = Integer.parseInt(kkkGameChargeInfo.getRoleLevel());
        }catch (Exception e){
            Logger.d("rolelevel case to Integer exception, value is " + kkkGameChargeInfo.getRoleLevel());
        }
        bundle.putInt("ROLE_GRADE", roleGrade);

        // LastMoney was checked non-empty in charge, but a value such as "12.5" still fails to
        // parse and leaves ROLE_BALANCE at 1.
        int balance = 1;
        try {
            balance = Integer.parseInt(kkkGameChargeInfo.getLastMoney());
        }catch (Exception e){
            Logger.d("lastMoney case to Integer exception, value is " + kkkGameChargeInfo.getLastMoney());
        }
        bundle.putInt("ROLE_BALANCE", balance);
        bundle.putString("ROLE_VIP", kkkGameChargeInfo.getVipLevel());
        // The party name comes from the role stored by roleLogin, not from the charge info; it is
        // "" before any roleLogin.
        String guildName = roleData != null ? roleData.getPartyName() : "";
        bundle.putString("ROLE_USERPARTY", guildName);
        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 创建所需调用的 Intent，此处用于重登陆页唤起
     * **/
    private Intent createReloginIntent() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", landscape);
        bundle.putBoolean("login_bg_transparent", true);
        bundle.putString("response_type", "code");
        // 258 is also the value that the Matrix callback registered in init maps to
        // reloginOnFinish.
        bundle.putInt("function_code", 258);
        Intent in = new Intent(activity, ContainerActivity.class);
        in.putExtras(bundle);
        return in;
    }


    /**
     * 登陆失败
     * @param errorcode 错误码
     */
    protected void loginFail(int errorcode){
        // Every login failure ends here: 2 for empty callback data, -1 for a nonzero errno.
        callback.onLoginFail(errorcode);
    }



    /**
     * 创建所需调用的 Intent，此处用于 token 获取与成人状态查询
     * @param qihooId 360 账号的 id
     * @param accessToken	 登录授权码
     * @return Intent 实例
     * **/
    private Intent createTokenIntent(String qihooId, String accessToken){
        // Only the token, the user id and function code 2052 go in this bundle; no orientation is
        // set.
        Bundle bundle = new Bundle();

        bundle.putString("access_token", accessToken);
        bundle.putString("qihoo_user_id", qihooId);

        bundle.putInt("function_code", 2052);

        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * 创建所需调用的 Intent，此处用于退出页唤起
     **/
    private Intent createExitIntent() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", landscape);
        // Only orientation and this function code are sent; the player's choice comes back in
        // exitCallback.
        bundle.putInt("function_code", 2050);
        Intent in = new Intent(activity, ContainerActivity.class);
        in.putExtras(bundle);
        return in;
    }

    /**
     * 处理登陆数据
     */
    protected void handleLoginData(String data){
        try {
            JSONObject jsonRes = new JSONObject(data);
            int errno = jsonRes.getInt("errno");
            // A nonzero errno fails the login with -1 and leaves tokenInfo and accountSwitching
            // unchanged.
            if (errno != 0) {
                loginFail(-1);
                return;
            }


            // The data member is parsed into tokenInfo for later charge and getAdult calls. Only
            // its access token is forwarded to the callback, wrapped in a new JSON object.
            tokenInfo = TokenInfo.pareJson(jsonRes.optString("data"));
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("access_token", tokenInfo.getAccessToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // On an account switch the shared login info is flagged as a changed user, the flag is
            // cleared and "1" is passed as the fourth argument. A first login passes null. Both
            // pass an empty user id and name, plus the handler.
            if(accountSwitching){
                CommonBackLoginInfo.getInstance().isChangeUser = true;
                accountSwitching = false;
                callback.onLoginSuccess("", "", jsonObject, "1", handler);
            }else{

                callback.onLoginSuccess("", "", jsonObject, null, handler);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Both application hooks are empty.
     */
    @Override
    public void attachBaseContext(Application application, Context context) {
    }

    @Override
    public void initGamesApi(Application application) {
    }

    /**
     * Builds the event map for Matrix.statEventInfo. Empty or "none" text fields become "无", while
     * ids, level and power are passed as given. vip is always an int: a VIP level "5" gives 5,
     * while "x" prints the parse error and keeps 0. balance and ranking are always "无".
     */
    public static void sendRoleData(Activity activity, String type, KKKGameRoleData roleInfo) {

        // Remembered before the map is built, so exitCallback can later report exitServer for this
        // role.
        currentRoleData = roleInfo;
        String profession = "无", gender = "无", balance = "无", playergrade = "0";

        // 组织各域数据
        String zoneId = roleInfo.getServerId();
        String zoneName = roleInfo.getServerName();
        String roleName = roleInfo.getRoleName();
        String roleId = roleInfo.getRoleId();
        String professionId = roleInfo.getProfessionId();
        int charactersId = 0;
        String charactersName = "无";
        if (!TextUtils.isEmpty(roleInfo.getProfession()) && !roleInfo.getProfession().equals("none")) {
            profession = roleInfo.getProfession();
        }
        if (!TextUtils.isEmpty(roleInfo.getGender()) && !roleInfo.getGender().equals("none")) {
            gender = roleInfo.getGender();
        }
        if (!TextUtils.isEmpty(roleInfo.getVipLevel()) && !roleInfo.getVipLevel().equals("none")) {
            try {
                playergrade = Integer.parseInt(roleInfo.getVipLevel()) + "";
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        String unionId = roleInfo.getPartyId();
        String unionName = "";
        if (!TextUtils.isEmpty(roleInfo.getPartyName()) && !roleInfo.getPartyName().equals("none")) {
            unionName = roleInfo.getPartyName();
        }else{
            unionName = "无";
        }
        String unionRoleId = roleInfo.getPartyRoleId();
        String unionRoleName = "无";
        if (!TextUtils.isEmpty(roleInfo.getPartyRoleName()) && !roleInfo.getPartyRoleName().equals("none")) {
            unionRoleName = roleInfo.getPartyRoleName();
        }
        String vipLevel = playergrade;

        // 好友数据
        String friendlist = "无";
        List<RoleFriend> roleFriendListObject = roleInfo.getFriendList();
        // Each friend becomes one object with roleid, intimacy, nexusid and nexusname, and the
        // array is sent as JSON text. A null or empty list, or a JSON error, leaves "无".
        if (roleFriendListObject != null && roleFriendListObject.size() > 0) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < roleInfo.getFriendList().size(); i++) {
                    RoleFriend roleFriendObject = roleInfo.getFriendList().get(i);
                    JSONObject jsonObject = new JSONObject();
                    String roleid = String.valueOf(roleFriendObject.roleid);
                    int intimacy = roleFriendObject.intimacy;
                    String nexusid = String.valueOf(roleFriendObject.nexusid);
                    String nexusName = roleFriendObject.nexusName;
                    jsonObject.put("roleid", roleid);
                    jsonObject.put("intimacy", intimacy);
                    jsonObject.put("nexusid", nexusid);
                    jsonObject.put("nexusname", nexusName);
                    jsonArray.put(jsonObject);
                }
                friendlist = jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            friendlist = "无";
        }
        String ranking = "无";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("zoneid", zoneId);
        params.put("zonename", zoneName);
        params.put("roleid", roleId);
        params.put("rolename", roleName);
        params.put("type", type);// 事件类型
        params.put("professionid", professionId);
        params.put("profession", profession);
        params.put("gender", gender);
        params.put("professionroleid", charactersId);
        params.put("professionrolename", charactersName);
        params.put("rolelevel", roleInfo.getRoleLevel());
        params.put("power", roleInfo.getPower());
        // vipLevel always holds an int's text here, because playergrade is either "0" or a parsed
        // int turned back into text.
        params.put("vip", Integer.parseInt(vipLevel));
        params.put("balance", balance);
        params.put("partyid", unionId);
        params.put("partyname", unionName);
        params.put("partyroleid", unionRoleId);
        params.put("partyrolename", unionRoleName);
        params.put("friendlist", friendlist);
        params.put("ranking", ranking);
        Matrix.statEventInfo(activity, params);
        Logger.d("send 360 data new map type=" + type);
    }

    /**
     * Called by exitCallback with currentRoleData; sendRoleData stores that role again.
     */
    public static void exitServer(Activity activity, KKKGameRoleData roleInfo){
        sendRoleData(activity, "exitServer", roleInfo);
    }

}
