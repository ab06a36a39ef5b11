/*
 * Connects the game to a channel that uses the ZYGameManager payment SDK for initialization and
 * payment and SdkCenterManger for accounts, implementing CommonInterface alone. init starts
 * ZYGameManager, and only when that succeeds does it build a KkkinitInfo and initialize
 * SdkCenterManger, so initOnFinish comes after both stages. login and reLogin forward the
 * callback's uid, time and sign to ImplCallback.onLoginSuccess, and charge hands the order to
 * ZYGameManager.pay. All of these report through the callback stored by init, and the exit,
 * person-view and role hooks show nothing.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.sdk.SdkCenterManger;
import cn.draritro.sdk.api.InitCallBack;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.entry.KkkinitInfo;

import com.zhuoyou.pay.sdk.ZYGameManager;
import com.zhuoyou.pay.sdk.entity.PayParams;
import com.zhuoyou.pay.sdk.listener.ZYInitListener;
import com.zhuoyou.pay.sdk.listener.ZYRechargeListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuoyouChannelImpl implements CommonInterface{

    /**
     * Overwritten by most entry points; only the init and login callbacks read it.
     */
    private Activity activity;
    protected ImplCallback callback;
    /**
     * Set on each successful login or relogin and passed as the first argument of onLoginSuccess.
     */
    private String loginUserId;
    @Override
    public String getChannelName() {
        return "zysc";
    }

    @Override
    public String getChannelVersion() {
        // A fixed string, not read from either SDK.
        return "1.1.6";
    }

    @Override
    public void init(final Activity activity, final KKKGameInitInfo initInfo, final ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // Only the iniSuccess path reaches SdkCenterManger; iniFail reports -1 at once, and no
        // account SDK is initialized.
        ZYGameManager.init(activity, new ZYInitListener() {
            @Override
            public void iniSuccess() {
                final KkkinitInfo info = new KkkinitInfo();
                // A fromId of -1 means none was given, so the channel id from the app metadata is
                // used instead; for example, getFromId3k() of 12 gives "12".
                if (initInfo.getFromId3k() != -1) {
                    info.setFromId("" + initInfo.getFromId3k());
                } else {
                    info.setFromId("" + MetaDataUtil.getChanleId(ZhuoyouChannelImpl.this.activity));
                }

                Logger.d("chanleId " + info.getFromId());

                // Sets both SdkCenterManger's flag and Logger.DEBUG before the account SDK is
                // initialized.
                setDebug(initInfo.isDebug());

                info.setGameId("" + MetaDataUtil.getAppId(ZhuoyouChannelImpl.this.activity));
                info.setLandS(initInfo.isLandScape());

                SdkCenterManger.getInstance().init(ZhuoyouChannelImpl.this.activity, info, new InitCallBack() {


                    @Override
                    public void callback(int code, String desc) {
                        Logger.d("code: " + code + " ,desc: " + desc);
                        // Code 0 reports 0 with a success message; any other code reports -1, and
                        // the SDK's desc is only logged.
                        if (code == 0) {
                            callback.initOnFinish(0, "初始化成功");
                        } else {
                            callback.initOnFinish(-1, "初始化失败");
                        }
                    }
                });
            }

            @Override
            public void iniFail(String s) {
                Logger.d("初始化失败 ZYGameManager , msg : " + s);
                callback.initOnFinish(-1, "初始化失败,获取参数失败");
            }
        } );
        final KkkinitInfo info = new KkkinitInfo();
        if (initInfo.getFromId3k() != -1) {
            info.setFromId("" + initInfo.getFromId3k());
        } else {
            info.setFromId("" + MetaDataUtil.getChanleId(activity));
        }

        Logger.d("chanleId " + info.getFromId());

        setDebug(initInfo.isDebug());

        info.setGameId("" + MetaDataUtil.getAppId(activity));
        info.setLandS(initInfo.isLandScape());


    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        Logger.d("登陆开始--");
        SdkCenterManger.getInstance().showloginView(activity, new LoginCallBack() {

            @Override
            public void callback(int code, String userId,String time,String sign,String phone) {
                Logger.d("arg0 " + code + "arg1 " + userId);
                // A zero code means success, and userId is then the user id. The phone value from
                // the callback is not forwarded.
                if (code == 0) {
                    loginUserId = userId;


                    JSONObject js_msg = new JSONObject();
                    try {
                        js_msg.put("uid",userId);
                        js_msg.put("time",time);
                        js_msg.put("sign",sign);
                        // The second argument is empty, and the switch mark and handler are null,
                        // so this channel never sends a switch-account marker or a handler.
                        callback.onLoginSuccess(loginUserId,"",js_msg,null,null);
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
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // Same handling as login but opens the relogin view; a non-zero code reports
        // onLoginFail(-1).
        SdkCenterManger.getInstance().showReloginView(activity, new LoginCallBack() {

            @Override
            public void callback(int code, String userId, String time, String sign, String phone) {

                Logger.d("callback" + code);
                if (code == 0) {
                    loginUserId = userId;


                    JSONObject js_msg = new JSONObject();
                    try {
                        js_msg.put("uid",userId);
                        js_msg.put("time",time);
                        js_msg.put("sign",sign);
                        callback.onLoginSuccess(loginUserId,"",js_msg,null,null);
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
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        this.activity = activity;

        PayParams payParams = new PayParams();
        // The amount is divided by 100 before ZYGameManager gets it, so 600 becomes 6. The game's
        // callBackInfo travels as the extra parameter, and the product name as the props name.
        payParams.setAmount(chargeInfo.getAmount()/100);
        payParams.setPropsName(chargeInfo.getProductName());
        payParams.setOrderId(chargeInfo.getOrderId());
        payParams.setExtraParam(chargeInfo.getCallBackInfo());

        ZYGameManager.pay(payParams, activity, new ZYRechargeListener() {
            // Success reports 0 and failure -2; neither reads the PayParams or message it
            // receives.
            public void success(PayParams arg0, String arg1) {
                callback.onPayFinish(0);
            }

            public void fail(PayParams arg0, String arg1) {
                callback.onPayFinish(-2);
            }
        });

    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        // Releases SdkCenterManger and blanks the 3k_uid preference with a synchronous commit;
        // there is no try block, so exceptions reach the caller.
        SdkCenterManger.getInstance().DoRelease(activity);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("3k_uid", "");
        edit.commit();

    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // Returns false, consistent with hasExitView, so this channel shows no exit dialog.
        return false;
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;

    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;

    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;


    }

    /* (non-Javadoc)
     * @see cn.draritro.gamesdk.base.inter.CommonInterface#getUserId()
     */
    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        this.activity = activity;
        // isShow is not read; the floating view is always requested hidden.
        SdkCenterManger.getInstance().controlFlowView(activity,false);

    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;

        return false;
    }

    @Override
    public void setDebug(boolean isDebug) {
        // Also sets the static Logger.DEBUG, so this flag affects all Logger output and not just
        // this channel.
        if (isDebug) {

            SdkCenterManger.getInstance().setDebuggable(true);
            Logger.DEBUG = true;
        } else {

            SdkCenterManger.getInstance().setDebuggable(false);
            Logger.DEBUG = false;
        }
    }

}
