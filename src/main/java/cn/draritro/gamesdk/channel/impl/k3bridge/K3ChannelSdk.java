/*
 * Gives the channel layer one entry point to the K3 core SDK. Each call goes through
 * CoreManagerBridge to the same-named method of the core manager found by reflection, so a missing
 * core manager makes calls do nothing and queries return null or 0. getInstance creates the
 * singleton and also tries to load the core manager on every call. The object keeps the activity
 * and callback from init plus the WeChat app id found by initSysInfo, which KKKWXEntryActivity
 * reads later.
 */
package cn.draritro.gamesdk.channel.impl.k3bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.inter.IWXApi;
import cn.draritro.gamesdk.base.inter.K3Callback;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class K3ChannelSdk {
    static K3ChannelSdk instance = null;
    public K3Callback callback;
    private Activity activity;

    static public synchronized K3ChannelSdk getInstance() {
        if (instance == null)
            instance = new K3ChannelSdk();
        // Called on every access, not just the first, so a core manager that failed to load
        // earlier is retried whenever the SDK is fetched.
        CoreManagerBridge.getCoreManager();
        return instance;
    }

    /**
     * Null until initSysInfo finds a WeChat config; KKKWXEntryActivity builds its WeChat API
     * handle from this value.
     */
    public String wxAppId;

    public void initSysInfo(JSONObject object){
        try{
            if(Utils.hasJsonKey(object, "app_cfg")){
                JSONObject app_cfg = object.getJSONObject("app_cfg");
                if(Utils.hasJsonKey(app_cfg,"wechat")){
                    JSONObject wechat = app_cfg.getJSONObject("wechat");
                    if(Utils.hasJsonKey(wechat,"appid")){
                        wxAppId = wechat.getString("appid");
                    }
                    // Reads the manifest value through the activity stored by init, so init should
                    // run before initSysInfo.
                    String configAppId = MetaDataUtil.getK3WXAppID(activity);
                    if(!TextUtils.isEmpty(configAppId)){
                        // A non-empty manifest value wins over the server's app_cfg.wechat.appid;
                        // if the manifest has none, the server value stays.
                        wxAppId = configAppId;
                    }
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
        // The whole system info object is forwarded even when WeChat parsing failed, since the
        // JSON error is caught above.
        CoreManagerBridge.callMethod("sysInitInfo", new Class[]{JSONObject.class},new Object[]{object});
    }
    public void reLogin(Activity activity) {
        CoreManagerBridge.callMethod("reLogin",new Class[]{Activity.class} ,new Object[]{activity});
    }
    public void showExit(Activity activity) {
        CoreManagerBridge.callMethod("showExit", new Class[]{Activity.class},new Object[]{activity});
    }
    public void showPersonView(Activity activity) {
        CoreManagerBridge.callMethod("showPersonView", new Class[]{Activity.class},new Object[]{activity});
    }

    public String getVersionName(){
        String version = null;
        Object result = CoreManagerBridge.queryMethod("getVersionName");
        if(result != null){
          // The cast assumes the core method returns a String; null means the core manager or
          // method was not found.
          version =  (String) result;
        }
        return version;
    }
    public IWXApi getWXApi(){
        IWXApi iwxApi  = null;
        Object object = CoreManagerBridge.queryMethod("getWXApi");
        if(object != null){
            // A null result means either the core has no WeChat listener registered or the
            // reflective call failed, and callers check for it.
            iwxApi = (IWXApi) object;
        }
        return  iwxApi;
    }
    public void notifyLoginSuccess(){
        // Null type and argument arrays make reflection look up and call a no-argument
        // loginSuccess.
        CoreManagerBridge.callMethod("loginSuccess",null,null);
    }


    public void init(Activity activity, K3Callback callback, String info) {
        this.callback = callback;
        this.activity = activity;
        JSONObject extraInfo = null;
        if (info != null) {
            try {
                extraInfo = new JSONObject(info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        CoreManagerBridge.callMethod("init", new Class[]{Activity.class, K3Callback.class, JSONObject.class}
                , new Object[]{activity, this.callback, extraInfo});

    }

    public void login(Activity activity) {
        CoreManagerBridge.callMethod("login", new Class[]{Activity.class}, new Object[]{activity});
    }

    public void reLoginWithParams(Activity activity, Map<String, String> params)
    {
        CoreManagerBridge.callMethod("reLogin", new Class[]{Activity.class, Map.class}, new Object[]{activity, params});
    }

    public void setPayConfig(JSONObject json) {
        CoreManagerBridge.callMethod("setPayConfig", new Class[]{JSONObject.class}, new Object[]{json});
    }

    public void pay(Activity activity, Bundle bundle) {
        CoreManagerBridge.callMethod("pay", new Class[]{Activity.class, Bundle.class}, new Object[]{activity, bundle});
    }

    public void controlFlow(Activity activity, boolean isShow) {
        // The flag is boxed to Boolean and looked up with Boolean.class, so the core method must
        // declare a Boolean parameter, not boolean.
        CoreManagerBridge.callMethod("controlFlow", new Class[]{Activity.class,Boolean.class}, new Object[]{activity,Boolean.valueOf(isShow)});
    }

    public void setDebug(boolean isDebug) {
        CoreManagerBridge.callMethod("setDebug", new Class[]{Boolean.class},new Object[]{Boolean.valueOf(isDebug)});
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are autoboxed to Integer to match the Integer.class parameter
        // types used for lookup.
        CoreManagerBridge.callMethod("onActivityResult", new Class[]{Activity.class, Integer.class,Integer.class,Intent.class}
                ,new Object[]{activity,requestCode,resultCode,data});
    }


    public int getUserAge() {
        int age = 0;
        Object ageObject = CoreManagerBridge.queryMethod("getUserAge");
        if(ageObject != null){
            // Returns 0 when the core manager is missing or the query fails, so callers cannot
            // tell that apart from a real age of 0.
            age = (Integer) ageObject;
        }
        return age;
    }

    public void resetPreviousSession(String lastChannelID, int loginType){
        // loginType is autoboxed and looked up as Integer, as in onActivityResult.
        CoreManagerBridge.callMethod("resetPreviousSession",new Class[]{String.class,Integer.class},new Object[]{lastChannelID,loginType});
    }

    public void onDestroy(Activity activity) {
        CoreManagerBridge.callMethod("onDestroy",new Class[]{Activity.class},new Object[]{activity});
    }

    public void roleOnline(String data)
    {
        CoreManagerBridge.callMethod("roleOnline", new Class[]{String.class}, new Object[]{data});
    }

    public void roleLogin(KKKGameRoleData kkkGameRoleData) {
        CoreManagerBridge.callMethod("roleLogin",new Class[]{KKKGameRoleData.class},new Object[]{kkkGameRoleData});
    }

    public void roleCreate(KKKGameRoleData kkkGameRoleData) {
        CoreManagerBridge.callMethod("roleCreate",new Class[]{KKKGameRoleData.class},new Object[]{kkkGameRoleData});
    }
}
