// Stand-in for the Momo game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.immomo.gamesdk.api;

import android.app.Activity;
import android.content.Intent;

import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.http.HttpCallBack;

/**
 * Never null. login answers doSucess at once, on the calling thread, with a user id derived from
 * the app key given to registerWithAppinfo and a vtoken as the first data value. loginWithAuth
 * (activity results) and logout answer nothing.
 */
public class MDKMomo {
    private static final MDKMomo instance = new MDKMomo();

    private String appKey;

    public static MDKMomo defaultMDKMomo() {
        return instance;
    }

    public void registerWithAppinfo(String appKey, String serverUrl, String scheme, Activity activity) {
        this.appKey = appKey;
    }

    public void login(Activity activity, HttpCallBack<MDKPersional> callBack) {
        String userId = "u" + Math.abs((appKey + ":" + activity.getPackageName()).hashCode());
        String vtoken = "t" + Math.abs((userId + ":vtoken").hashCode());
        callBack.doSucess(new MDKPersional(userId), vtoken);
    }

    public void loginWithAuth(int requestCode, int resultCode, Intent data, HttpCallBack<MDKPersional> callBack,
                              Activity activity) {
    }

    public void logout() {
    }

    public void appBecomeActive(Activity activity) {
    }

    public void appBecomeBackgroud() {
    }

    public void setGameServer(GameServer gameServer) {
    }

    public void submitPlayerDataWithDic(String data) {
    }
}
