// Stand-in for the OPPO game center SDK (not available here): only the members the channel adapter calls.
package com.nearme.game.sdk;

import android.app.Activity;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers at once, on the calling thread. Login succeeds; token and ssoid are computed from the
 * secret and package name given to init; the user is named after the ssoid and is a verified
 * adult (18); VIP grade 0; exit; role reports succeed; pay fails (-1, cancelled) unless a test
 * set {@link #paid}, then it succeeds.
 */
public class GameCenterSDK {
    /** Set only by tests: makes doPay() answer success. */
    public static boolean paid = false;

    private static final GameCenterSDK instance = new GameCenterSDK();

    private String ssoid = "";
    private String token = "";

    public static void init(String appSecret, Activity activity) {
        instance.ssoid = "" + Math.abs((appSecret + ":" + activity.getPackageName()).hashCode());
        instance.token = "t" + Math.abs((instance.ssoid + ":token").hashCode());
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void doLogin(Activity activity, ApiCallback callback) {
        callback.onSuccess("login success");
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        try {
            JSONObject answer = new JSONObject();
            answer.put("token", token);
            answer.put("ssoid", ssoid);
            callback.onSuccess(answer.toString());
        } catch (JSONException e) {
            callback.onFailure(e.getMessage(), -1);
        }
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        try {
            JSONObject answer = new JSONObject();
            answer.put("userName", "oppo_" + ssoid);
            callback.onSuccess(answer.toString());
        } catch (JSONException e) {
            callback.onFailure(e.getMessage(), -1);
        }
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        callback.onSuccess("18");
    }

    public void doPay(Activity activity, PayInfo payInfo, ApiCallback callback) {
        if (paid) {
            callback.onSuccess("pay success");
        } else {
            callback.onFailure("pay cancelled", -1);
        }
    }

    public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
        callback.onSuccess("success");
    }

    public void doGetVIPGrade(ApiCallback callback) {
        callback.onSuccess("0");
    }

    public void doGetForumUrl(ApiCallback callback) {
        callback.onSuccess("");
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        callback.exitGame();
    }
}
