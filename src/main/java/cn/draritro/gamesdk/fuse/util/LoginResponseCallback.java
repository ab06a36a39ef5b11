/*
 * Handles the server reply to the verify request sent by LoginFlowHelper.login. On success it
 * copies user, guid and anti-addiction settings into the CommonBackLoginInfo singleton. It then
 * takes one of three paths: the guest real-name dialogs, the game's real-name dialog, or a direct
 * call to onLoginComplete. After that it notifies orders and media tracking. On failure it can
 * restore the last successful login from FuseLoginStack, reports failure to the game unless told
 * not to, and posts message 119. The real-name click listeners read this object's activity,
 * callback and handler fields to continue the flow.
 */
package cn.draritro.gamesdk.fuse.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.draritro.apm.datasdk.DataInsideEvent;
import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.FuseLoginStack;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.KKKGameCallBack;
import cn.draritro.gamesdk.base.track.EventTrackManager;
import cn.draritro.gamesdk.base.track.EventTrackTag;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.TipsConfirmDialog;
import cn.draritro.gamesdk.base.util.TipsDialog;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.fuse.CommonSdkMangerImpl;
import cn.draritro.gamesdk.fuse.initconfig.InitPrivacyNotice;
import cn.draritro.gamesdk.fuse.media.MediaTrackHandler;
import cn.draritro.tools.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseCallback implements IRequestCallback {
    final JSONObject loginParams;
    final Activity activity;
    final KKKGameCallBack callback;
    final Handler handler;
    final MediaTrackHandler mediaTrackHandler;
    final CommonSdkMangerImpl gameSdkManager;

    LoginResponseCallback(JSONObject loginParams, Activity activity, KKKGameCallBack callback,
                          Handler handler, MediaTrackHandler mediaTrackHandler, CommonSdkMangerImpl gameSdkManager) {
        this.loginParams = loginParams;
        this.activity = activity;
        this.callback = callback;
        this.handler = handler;
        this.mediaTrackHandler = mediaTrackHandler;
        this.gameSdkManager = gameSdkManager;
    }

    @Override
    public void onResponse(ResultInfo resultInfo) {
        // Defaults are: failure callback on, action channel 0, no reset. loginParams may override
        // each one. A malformed value resets both booleans to their defaults, while actionChannel
        // keeps any value already read.
        boolean isLoginFailCallBack = true;
        int actionChannel = 0;
        boolean isResetLastLoginUserInfo = false;
        try {
            if (this.loginParams != null) {
                if (this.loginParams.has("isLoginFailCallBack")) {
                    isLoginFailCallBack = this.loginParams.getBoolean("isLoginFailCallBack");
                }
                if (this.loginParams.has("actionChannelLoginUserInfo")) {
                    actionChannel = this.loginParams.getInt("actionChannelLoginUserInfo");
                }
                if (this.loginParams.has("isResetLastLoginUserInfo")) {
                    isResetLastLoginUserInfo = this.loginParams.getBoolean("isResetLastLoginUserInfo");
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            isResetLastLoginUserInfo = false;
            isLoginFailCallBack = true;
        }
        // Success needs both code 0 and non-empty data; code 0 with empty data takes the failure
        // branch.
        if (resultInfo.code == 0
                && !TextUtils.isEmpty(resultInfo.data)) {
            String tips = "";
            // user_id, cp_user_id, guid, auth_code, is_reg_user and age are read with getString or
            // getInt, so a missing key throws. Fields written before that point are kept. The
            // exception is caught below, and the real-name decision still runs.
            try {
                JSONObject dataObject = new JSONObject(resultInfo.data);
                CommonBackLoginInfo commonBackLoginInfo = CommonBackLoginInfo.getInstance();
                commonBackLoginInfo.userId = dataObject.getString("user_id");
                commonBackLoginInfo.cpUserId = dataObject.getString("cp_user_id");
                commonBackLoginInfo.guid = dataObject.getString("guid");
                commonBackLoginInfo.auth_code = dataObject.getString("auth_code");

                //是否新用户
                commonBackLoginInfo.is_reg_user = dataObject.getInt("is_reg_user");

                // Media registration is reported only when is_reg_user is 1.
                if (dataObject.getInt("is_reg_user") == 1 && mediaTrackHandler != null) {
                    mediaTrackHandler.onRegister(activity); //通知媒介注册
                }

                if (Utils.hasJsonKey(dataObject, "is_bind_phone")) {
                    commonBackLoginInfo.is_bind_phone = dataObject.getInt("is_bind_phone");
                }

                if (Utils.hasJsonKey(dataObject, "bind_phone_url")) {
                    commonBackLoginInfo.bind_phone_url = dataObject.getString("bind_phone_url");
                }

                if (Utils.hasJsonKey(dataObject, "ext_channel_resp")) {
                    commonBackLoginInfo.ext_channel_resp = dataObject.getJSONObject("ext_channel_resp");
                }

                // cp_ext arrives as a string and is parsed into its own JSONObject.
                if (dataObject.has("cp_ext")) {
                    commonBackLoginInfo.cp_ext = new JSONObject(dataObject.getString("cp_ext"));
                }
                if (Utils.hasJsonKey(dataObject, "init_log_report")) {
                    JSONObject initLogReport = dataObject.getJSONObject("init_log_report");
                    initLogReport.getInt("is_report");
                    initLogReport.getInt("report_before_days");
                    initLogReport.getInt("report_task_id");
                }

                // The same ext_channel_resp is also kept as a raw string in ext, which
                // onLoginComplete sends in the message 200 bundle.
                if (Utils.hasJsonKey(dataObject, "ext_channel_resp")) {
                    CommonBackLoginInfo.getInstance().ext = dataObject.getString("ext_channel_resp");
                }

                if (Utils.hasJsonKey(dataObject, "login_real_name_cfg")) {
                    JSONObject login_real_name_cfg = dataObject.getJSONObject("login_real_name_cfg");
                    // skip 0 sets mode 2 (forced) and any other skip sets mode 1 (skippable).
                    // Without this block the mode stays at the 0 set by login.
                    if (login_real_name_cfg.getInt("skip") == 0) {
                        CommonBackLoginInfo.getInstance().login_real_name_cfg_mode = 2;//强制实名
                    } else {
                        CommonBackLoginInfo.getInstance().login_real_name_cfg_mode = 1;//可跳过
                    }
                    CommonBackLoginInfo.getInstance().login_real_name_cfg_show_count = login_real_name_cfg.getInt("freq");//展示次数
                }

                //解析addiction_cfg
                if (Utils.hasJsonKey(dataObject, "addiction_cfg")) {
                    JSONObject addictionCfg = dataObject.getJSONObject("addiction_cfg");
                    if (Utils.hasJsonKey(addictionCfg, "heartbeat_enable")) {
                        CommonBackLoginInfo.getInstance().heartbeat_enable = addictionCfg.getInt("heartbeat_enable");
                    }
                    if (Utils.hasJsonKey(addictionCfg, "heartbeat_interval")) {
                        CommonBackLoginInfo.getInstance().heartbeat_interval = addictionCfg.getInt("heartbeat_interval");
                    }

                    //游客一级开关（1为需要实名）
                    if (Utils.hasJsonKey(addictionCfg, "realname_enable")) {
                        CommonBackLoginInfo.getInstance().realname_enable = addictionCfg.getInt("realname_enable");
                    }

                    if (Utils.hasJsonKey(addictionCfg, "realname_msg")) {
                        CommonBackLoginInfo.getInstance().guest_limit_msg = addictionCfg.getString("realname_msg");
                    }

                }

                CommonBackLoginInfo.getInstance().age = dataObject.getInt("age");

                //实名信息
                if (Utils.hasJsonKey(dataObject, "real_name_status")) {
                    CommonBackLoginInfo.getInstance().real_name_status = dataObject.getInt("real_name_status");
                }

                if (Utils.hasJsonKey(dataObject, "real_name_msg")) {
                    tips = dataObject.getString("real_name_msg");
                }


                //游戏隐私政策是否同意状态(1为拒绝)
                CommonBackLoginInfo.getInstance().agreementState = 0;
                // agreementState becomes 1 only when the init privacy config has gameCfgIsSelected
                // equal to 0; otherwise it stays 0.
                if (CommonSdkMangerImpl.mInitBean != null && CommonSdkMangerImpl.mInitBean.fuse != null) {
                    InitPrivacyNotice privacyNotice = CommonSdkMangerImpl.mInitBean.fuse.privacyCfg;
                    if (privacyNotice != null) {
                        if (privacyNotice.gameCfgIsSelected == 0) {
                            CommonBackLoginInfo.getInstance().agreementState = 1;
                        }
                    }
                }

                Utils.setFuseGuid(activity, commonBackLoginInfo.guid);

                //保存GUID
                GuidSaver.saveGuid(activity, commonBackLoginInfo.guid);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The login event is sent even when parsing above threw partway through.
            if (gameSdkManager != null) {
                gameSdkManager.onEvent(activity, (DataInsideEvent.SDK_USER_LOGIN + "").toLowerCase()); //登录成功的打点
            }
            int login_real_name_cfg_mode = CommonBackLoginInfo.getInstance().login_real_name_cfg_mode;

            // Guest real-name (realname_enable 1) takes precedence over login_real_name_cfg_mode.
            // Neither guest dialog calls onLoginComplete itself; the flow continues only through
            // the real-name dialog.
            if (CommonBackLoginInfo.getInstance().realname_enable == 1 ) { //游客如果需要实名制
                // A real_name_status of 3 shows the server's real_name_msg with only a "verify
                // now" button. Other statuses show guest_limit_msg with an exit choice.
                if (CommonBackLoginInfo.getInstance().real_name_status == 3) {
                    TipsDialog tipsDialog = new TipsDialog(activity);
                    tipsDialog.setContentText(tips);
                    tipsDialog.setRightText("立即实名");
                    tipsDialog.setRightListener(new RealNameDialogClickListener(this, tipsDialog));
                    tipsDialog.show();
                } else { //弹窗提示需要实名：退出游戏或立即实名

                    LoginFlowHelper.realNameConfirmDialog = new TipsConfirmDialog(activity);
                    LoginFlowHelper.realNameConfirmDialog.setContentText(CommonBackLoginInfo.getInstance().guest_limit_msg);
                    LoginFlowHelper.realNameConfirmDialog.setLeftText("退出游戏");
                    LoginFlowHelper.realNameConfirmDialog.setRightText("立即实名");

                    LoginFlowHelper.realNameConfirmDialog.setRightListener(new RealNameConfirmClickListener(this));
                    LoginFlowHelper.realNameConfirmDialog.setLeftListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (LoginFlowHelper.realNameConfirmDialog != null) {
                                LoginFlowHelper.realNameConfirmDialog.dismiss();
                            }
                            if (activity != null && !activity.isFinishing()) {
                                activity.finish();
                            }

                            // Exit finishes the activity and then ends the process, so the game
                            // gets no login callback.
                            System.exit(0);

                        }
                    });

                    LoginFlowHelper.realNameConfirmDialog.show();

                }

            } else { //游客不需要实名，按照游戏防沉迷逻辑走
                if (login_real_name_cfg_mode == 0) { //不做防沉迷实名制
                    LoginFlowHelper.onLoginComplete(activity, callback, handler);

                } else if (login_real_name_cfg_mode == 1 || login_real_name_cfg_mode == 2) { //可跳过、强制实名制

                    // Skippable mode with a show count of 0 defers to the stored record for
                    // "kkk_fuse_real_name_dialog". Forced mode, or any non-zero count, always
                    // shows the dialog. For example, mode 1 with freq 0 lets SPUtils decide, while
                    // mode 1 with freq 3, or mode 2, shows it.
                    boolean needShow = true;
                    if (login_real_name_cfg_mode == 1 && CommonBackLoginInfo.getInstance().login_real_name_cfg_show_count == 0) {
                        needShow = SPUtils.getDialogShowTimeByName(activity, "kkk_fuse_real_name_dialog");
                    } else {
                        needShow = true;
                    }

                    if (needShow) {
                        // Status 3 shows a tips dialog first, and its button opens the real-name
                        // dialog. Otherwise the real-name dialog opens directly. Either way the
                        // close button is shown only for mode 1.
                        if (CommonBackLoginInfo.getInstance().real_name_status == 3) {
                            TipsDialog tipsDialog = new TipsDialog(activity);
                            tipsDialog.setContentText(tips);
                            tipsDialog.setRightText("立即实名");
                            tipsDialog.setRightListener(new RealNameFlagDialogClickListener(this, tipsDialog, login_real_name_cfg_mode));
                            tipsDialog.show();
                        } else {
                            LoginFlowHelper.showRealNameDialog(login_real_name_cfg_mode == 1, activity, callback, handler);
                        }

                    } else {
                        LoginFlowHelper.onLoginComplete(activity, callback, handler);
                    }
                }

            }

            // These run as soon as a path has started, so orders and the media login report are
            // sent even while a real-name dialog is still open.
            OrderManager.notifyUserOrders(activity, CommonBackLoginInfo.getInstance().userId);
            Map<String, String> params = new HashMap<>();
            params.put("user_id", CommonBackLoginInfo.getInstance().cpUserId);
            if (mediaTrackHandler != null) {
                mediaTrackHandler.onUserLogin(activity, params); //上报登录事件到媒介
            }
        } else {
            Log.e("commonsdk", "login err " + resultInfo.msg);
            EventTrackManager.getInstance().invokeTrackEvent(activity, EventTrackTag.TRACK_EVENT_LOGIN_REG, EventTrackTag.LoginRegEvent.OPT_TYPE_FUSE_LOGIN_FAIL);
            Message silentMsg = null;
            // On reset, the singleton is released and then refilled from the stacked snapshot for
            // lastLoginUserId. When no snapshot exists, the failure callback is forced on.
            if (isResetLastLoginUserInfo) { //需要重置最后一次登录成功的用户信息
                Logger.d("重置融合登录信息前：" + CommonBackLoginInfo.getInstance().toString());
                CommonBackLoginInfo.getInstance().release();
                Logger.d("重置融合登录信息release后：" + CommonBackLoginInfo.getInstance().toString());
                Logger.d("最后一次登录成功的userId：" + FuseLoginStack.lastLoginUserId);
                CommonBackLoginInfo commonBackLoginInfo = FuseLoginStack.getLoginInfo(FuseLoginStack.lastLoginUserId);
                if (commonBackLoginInfo != null) {
                    CommonBackLoginInfo.getInstance().setLoginInfo(commonBackLoginInfo);
                    Logger.d("重置融合登录信息后：" + CommonBackLoginInfo.getInstance().toString());
                } else {
                    isLoginFailCallBack = true;
                }
                try {
                    JSONObject actionParams = new JSONObject();
                    // previousUserId is captured here, before notifyLoginFailed blanks userId on
                    // the singleton, so it holds the restored id or the released value.
                    actionParams.put("previousUserId", CommonBackLoginInfo.getInstance().userId);
                    actionParams.put("actionChannelLoginUserInfo", actionChannel);
                    silentMsg = new Message();
                    silentMsg.obj = actionParams.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Failure is reported with code -1, which also clears identity fields on the
            // singleton, including a snapshot just restored.
            if (isLoginFailCallBack) {
                LoginFlowHelper.notifyLoginFailed(activity, callback, -1);
            }

            // Message 119 signals failure; when a reset happened, obj carries the JSON string with
            // previousUserId and actionChannelLoginUserInfo.
            if (handler != null) {
                if (silentMsg != null) { //带上重置后的用户信息
                    silentMsg.what = 119;
                    handler.sendMessage(silentMsg);
                } else {
                    handler.sendEmptyMessage(119);
                }
            }
            // The server's message is shown to the user in every failure case.
            ToastUtil.toastInfo(activity, resultInfo.msg);
        }
    }
}
