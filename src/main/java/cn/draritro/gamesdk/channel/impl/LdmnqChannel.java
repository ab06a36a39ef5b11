/*
 * Adapts the LeiDian emulator SDK to the game's common channel interface. init reads four config
 * values from MetaDataUtil and starts the SDK; login stores the uid, timestamp and sign from the
 * SDK callback and passes them to the game as JSON. charge, the exit view and the float view are
 * forwarded to the SDK, and each role event uploads the same role data from a worker thread. The
 * callback set in init carries all later results, so init must run first, and onDestroy releases
 * the SDK.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
import cn.draritro.gamesdk.base.util.Utils;

import com.ld.sdk.LdGameInfo;
import com.ld.sdk.LdInfo;
import com.ld.sdk.LdPayInfo;
import com.ld.sdk.LdSdkManger;
import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.api.PayCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 雷电模拟器渠道SDK
 */
public class LdmnqChannel implements CommonInterface, IActivityCycle {
    /**
     * channel, sunChannel, gameId and appSecret are filled in init from entries 0 to 3 of the
     * MetaDataUtil array; gameId is also sent to the game in the login JSON.
     */
    private String channel;
    private String sunChannel;
    private String gameId;
    private String appSecret;
    /**
     * Sign from the last login callback; it is sent to the game as user_token.
     */
    private String userToken;
    /**
     * uid, timestamp and userToken are overwritten by every login callback whatever its code, so
     * after a failed login they hold that callback's values.
     */
    private String uid;
    private String timestamp;
    private ImplCallback callback;

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean is_show) {
        // true shows the SDK float view, false hides it.
        if (is_show) {
            LdSdkManger.getInstance().showFloatView(activity);
        } else {
            LdSdkManger.getInstance().hideFlowView(activity);
        }
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, ImplCallback callback) {
        //设置初始化回调
        this.callback = callback;
        String[] data = MetaDataUtil.getLeiDianParameter(activity);
        if (data != null) {
            channel = data[0];
            sunChannel = data[1];
            gameId = data[2];
            appSecret = data[3];
        } else {
            this.callback.initOnFinish(-1, "初始化失败");
        }
        LdInfo ldInfo = new LdInfo();
        ldInfo.channel = channel;
        ldInfo.sunChannel = sunChannel;
        //雷电游戏ID
        ldInfo.gameId = gameId;
        ldInfo.appSecret = appSecret;
        Logger.d("GAME_ID: " + ldInfo.gameId + " CHANNEL: " + ldInfo.channel +
                " SUN_CHANNEL: " + ldInfo.sunChannel + " APP_SECRET: ***");
        LdSdkManger.getInstance().init(activity, ldInfo, new InitCallBack() {
            @Override
            public void callback(int code, String desc) {
                Logger.d("初始化返回-code:" + code + ",desc:" + desc);
                // Only SDK code 0 counts as success; any other code becomes -1 for the game, and
                // the SDK description is only logged.
                if (code == 0) {
                    //初始化回调
                    LdmnqChannel.this.callback.initOnFinish(0, "初始化成功");
                } else {
                    LdmnqChannel.this.callback.initOnFinish(-1, "初始化失败");
                }
            }
        });
    }

    @Override
    public boolean showPersonView(final Activity activity) {
        return false;
    }

    @Override
    public boolean showExitView(final Activity activity) {
        // Returns true at once, before the user chooses, so the caller leaves exit handling to the
        // SDK dialog; only code 0 is passed on as an exit, and any other code gets no callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LdSdkManger.getInstance().showExitView(activity, new ExitCallBack() {
                    @Override
                    public void onFinish(int code, String desc) {
                        Logger.d("onFinish : code = " + code + " , msg = " + desc);
                        if (code == 0) {
                            LdmnqChannel.this.callback.exitViewOnFinish(0, "退出游戏");
                        }
                    }
                });
            }
        });
        return true;
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        LdSdkManger.getInstance().showLoginView(activity, new LoginCallBack() {
            @Override
            public void callback(int code, String uid, String timestamp, String sign, String desc) {
                Logger.d("登陆返回 code:" + code + " uid: " + uid + " timestamp: " + timestamp + " sign: ***" + " desc: " + desc);
                LdmnqChannel.this.uid = uid;
                LdmnqChannel.this.timestamp = timestamp;
                LdmnqChannel.this.userToken = sign;

                // Code 0 sends the stored values as a login success, 1 reports failure -1, 2 tells
                // the game of a float-view account switch with relogin code 0, and any other code
                // is ignored.
                switch (code) {
                    case 0:
                        //登录成功
                        LdmnqChannel.this.notifyLogin();
                        break;
                    case 1:
                        //登录失败
                        LdmnqChannel.this.callback.onLoginFail(-1);
                        break;
                    case 2:
                        //浮标切换账号
                        LdmnqChannel.this.callback.reloginOnFinish(0, "浮标切换账号");
                        break;
                }

            }
        });
    }

    @Override
    public void reLogin(final Activity activity, SdkLoginInfo loginInfo) {
        // reLogin opens the same login view as login; an account switch still arrives there as
        // code 2.
        login(activity, loginInfo);
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo payInfo) {
        LdPayInfo ldPayInfo = new LdPayInfo();
        ldPayInfo.orderId = payInfo.getOrderId(); //游戏商订单号
        // Concatenation with an empty string turns the amount into its text form for the SDK.
        ldPayInfo.amount = payInfo.getAmount() + "";
        ldPayInfo.productId = payInfo.getProductId();   //商品id
        // The description is built by Utils.getDes from the whole order, while the name is the
        // plain product name.
        ldPayInfo.productDesc = Utils.getDes(payInfo); //商品描述
        ldPayInfo.productName = payInfo.getProductName();  //商品名
        ldPayInfo.roleId = payInfo.getRoleId();       //角色ID
        ldPayInfo.roleName = payInfo.getRoleName(); //角色名称
        ldPayInfo.serverId = payInfo.getServerId();           //区服ID
        ldPayInfo.serverName = payInfo.getServerName();     //区服名称
        LdSdkManger.getInstance().showChargeView(activity, ldPayInfo, new PayCallback() {
            @Override
            public void callback(int code, String msg, String orderId, String account, String amount) {
                // Code 0 is reported as pay success 0 and every other code as -2; the returned
                // order id, account and amount are not used.
                if (code == 0) {
                    LdmnqChannel.this.callback.onPayFinish(0);
                } else {
                    LdmnqChannel.this.callback.onPayFinish(-2);
                }
            }
        });
    }

    @Override
    public void onDestroy(Activity activity) {
        // Releases the SDK; the other lifecycle hooks below do nothing.
        LdSdkManger.getInstance().DoRelease(activity);
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        // Create, level update and role login all send the same enterGame upload.
        uploadRoleInfo(activity, roleData);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        uploadRoleInfo(activity, roleData);
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        uploadRoleInfo(activity, roleData);
    }

    @Override
    public String getChannelName() {
        return "ldmnq";
    }

    @Override
    public String getChannelVersion() {
        return "2.4.0";
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    //登录回调
    private void notifyLogin() {
        // sendLoginResult ignores its arguments and reads the fields stored by the login callback,
        // so passing null here changes nothing.
        sendLoginResult(null, null, false);
    }

    private void sendLoginResult(String uid, String logtype, boolean isReset) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("useruid", this.uid);
            jsonObject.put("gameid", gameId);
            jsonObject.put("user_token", userToken);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("platform_api_version", 2);
            // onLoginSuccess is inside the try, so a JSONException means the game gets no login
            // result at all; platform_api_version is always sent as 2.
            callback.onLoginSuccess(this.uid, "", jsonObject, null, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void uploadRoleInfo(final Activity activity, final KKKGameRoleData data) {
        // Each upload starts its own thread with its own Looper, and the loop below keeps that
        // thread alive until enterGame calls back; if the callback never comes, the thread keeps
        // running.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                final Looper looper = Looper.myLooper();
                LdGameInfo gameInfo = new LdGameInfo();
                // uid comes from the shared login info, and money is always sent as an empty
                // string.
                gameInfo.uid = getUserId();  //uid
                gameInfo.serverId = data.getServerId();       //服务器ID
                gameInfo.serverName = data.getServerName(); //服务器名称
                gameInfo.roleId = data.getRoleId();        //角色ID
                gameInfo.roleName = data.getRoleName();  //角色名称
                gameInfo.roleType = data.getProfession();  //角色类型
                gameInfo.level = data.getRoleLevel();             //角色等级
                gameInfo.money = "";      //角色金钱
                gameInfo.partyName = data.getPartyName();
                LdSdkManger.getInstance().enterGame(activity, gameInfo, new EntryCallback() {
                    @Override
                    public void callback(int i, String s) {
                        Logger.d("code = " + i + " msg = " + s);
                        looper.quit();
                    }
                });
                // Blocks so the thread keeps handling messages such as the enterGame callback.
                // The enterGame callback quits the loop, so the thread then ends.
                Looper.loop();
            }
        }).start();
    }
}
