/*
 * Receives WeChat OpenSDK callbacks for the K3 channel. onCreate builds an IWXAPI with the app id
 * held by K3ChannelSdk and hands it the launching intent, which the SDK dispatches to onReq or
 * onResp. onResp passes the outcome of a login, message send or payment to an IWXApi listener and
 * then closes the activity. The only state is the API handle, so K3ChannelSdk.wxAppId must already
 * be set by initSysInfo when WeChat starts this activity, or the handle is built with a null id.
 */
package cn.draritro.gamesdk.channel.impl.k3.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.draritro.gamesdk.base.inter.IWXApi;
import cn.draritro.gamesdk.base.track.EventTrackManager;
import cn.draritro.gamesdk.base.track.EventTrackTag;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.channel.impl.k3bridge.K3ChannelSdk;
import cn.draritro.gamesdk.channel.util.WxApiHolder;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class KKKWXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private String wxAppId = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("cn.draritro.gamesdk.k3.wxapi KKKWXEntryActivity.onActivityResult ");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxAppId = K3ChannelSdk.getInstance().wxAppId;
        Logger.d("wxAppId = [" + wxAppId + "]");
        Logger.d("cn.draritro.gamesdk.channel.impl.k3.wxapi.KKKWXEntryActivity.OnCreate ");
        // The false argument turns off the OpenSDK's app signature check for this handle.
        api = WXAPIFactory.createWXAPI(this, wxAppId, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d("cn.draritro.gamesdk.channel.impl.k3.wxapi.KKKWXEntryActivity.onDestroy ");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d("cn.draritro.gamesdk.channel.impl.k3.wxapi.KKKWXEntryActivity.OnNewIntent ");
        // Replaces the stored intent so later getIntent calls see the newest WeChat result, not
        // the one from onCreate.
        this.setIntent(intent);
        String openId = intent.getStringExtra("openId");
        String accessToken = intent.getStringExtra("accessToken");
        String refreshToken = intent.getStringExtra("refreshToken");
        String scope = intent.getStringExtra("scope");
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.d("cn.draritro.gamesdk.k3.wxapi onReq:" + baseReq.openId);
        Logger.d("cn.draritro.gamesdk.k3.wxapi onReq:" + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.d("onResp code = " + resp.getType());
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // The cast holds because the SDK reports COMMAND_SENDAUTH only for SendAuth
                // responses.
                SendAuth.Resp authResp = (SendAuth.Resp) resp;
                String authCode = authResp.code;
                int errCode = authResp.errCode;
                // track only real failures, not success or user cancel
                if (errCode != BaseResp.ErrCode.ERR_OK && errCode != BaseResp.ErrCode.ERR_USER_CANCEL)
                {
                    // For example, ERR_AUTH_DENIED is tracked here as a WeChat login failure, but
                    // ERR_OK and ERR_USER_CANCEL are not.
                    EventTrackManager.getInstance().invokeTrackEvent(getApplicationContext(), EventTrackTag.TRACK_EVENT_LOGIN_REG, EventTrackTag.LoginRegEvent.OPT_TYPE_WECHAT_LOGIN_FAIL);
                }
                // getWXApi does a reflective lookup on the core manager each time and returns null
                // if it is not loaded, so the result is checked before use.
                if (K3ChannelSdk.getInstance().getWXApi() != null) {

                    // Tag 1 marks a login result, and the auth code is passed on whatever errCode
                    // was, so the listener must cope with a failed or cancelled login.
                    K3ChannelSdk.getInstance().getWXApi().onWxResp(1, authCode, null);
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                // Share results go to the listener in WxApiHolder instead of the one from the core
                // manager.
                IWXApi wxApi = WxApiHolder.wxApi;
                if (wxApi != null) {
                    // The error code is passed as text under tag 3; for example, ERR_USER_CANCEL
                    // (-2) arrives as "-2".
                    wxApi.onWxResp(3, "" + resp.errCode, null);
                }
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                if (K3ChannelSdk.getInstance().getWXApi() != null) {
                    // Payment results use tag 2 and carry the error code as text in the same way.
                    K3ChannelSdk.getInstance().getWXApi().onWxResp(2, "" + resp.errCode, null);
                }
                break;
        }
        // Runs for every response type, including ones no case matches, so the activity never
        // stays open after a callback.
        finish();
    }
}
