/*
 * Holds the result of one login as public mutable fields, with a shared instance from getInstance
 * and separate objects from copyNew. setLoginInfo copies another object's fields into this one.
 * reset clears the account identifiers and flags but keeps status, name, sign and token data,
 * while release sets almost every field to null, zero or false. toJson, toJsonAuthCode and
 * toJsonForJunhai each build a different JSON text from the current fields, and FuseLoginStack
 * keeps such objects keyed by userId.
 */
package cn.draritro.gamesdk.base.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：DmBackLoginInfoBean
 */
public class CommonBackLoginInfo {

    /**
     * release sets this to -1, the same value as login_platform_fail.
     */
    public int statusCode;
    public String userId = "";
    public String cpUserId = "";
    public String guid = "";
    public String userName = "";
    public String timestamp;
    /**
     * This field is reached only through getSessionData and setSessionData. copyNew and
     * setLoginInfo do not carry it over.
     */
    private JSONObject sessionData;
    public int platformChanleId;
    public boolean hasCheck;
    public boolean isChangeUser = false;
    public String sign = "";
    /**
     * copyNew and setLoginInfo do not copy this, and release leaves it as it is; only reset puts
     * it back to "".
     */
    public String auth_code = "";//兼容三方sdk登陆code

    //服务端登录后获取的渠道SDK登录token/sign
    public String channelToken = "";
    //CP的扩展字段，CP登录后获取的CP的扩展数据
    public JSONObject cp_ext;
    //登陆返回数据json
    public JSONObject ext_channel_resp;
    /**
     * toJson writes this value under the key "sign", so the sign field itself never reaches that
     * output.
     */
    public String new_sign = "";//新Sign
    public boolean isReward = false;
    public int is_reg_user;
    public int is_realname = 0;
    public int is_bind_phone = 0;
    public int is_bind_phone_channel = 0;
    public String bind_phone_url = "";//绑定手机链接
    public String phone;//手机号码
    public boolean isLogined;//登录状态，已经登陆
    public String bdcps_AppId;
    public String bdcps_AppName;
    public String bdcps_TagId;
    public int login_real_name_cfg_mode;
    public int login_real_name_cfg_show_count;
    public String guest_limit_msg = "";//游客提示

    public int real_name_status;//实名认证状态
    public int heartbeat_enable;//是否启用心跳
    public int heartbeat_interval;//心跳时间间隔
    public int is_skip_realname;
    public int realname_enable;//是否启用实名认证
    public String ext = "";
    public int age;
    public int agreementState;

    /**
     * Static, so one value is shared by every instance and is untouched by release, reset and
     * copying.
     */
    public static boolean isYuYueOK;

    /**
     * 选框用户登录成功
     */
    public static final int login_success = 0;
    /**
     * 选框用户登录失败，开始登录SDK
     */
    public static final int login_platform_fail = -1;
    /**
     * III方SDK登录失败
     */
    public static final int login_sdk_fail = -2;
    /**
     * III方平台登录返回
     */
    public static final int login_platform_back = -3;
    /**
     * 启动SDK登录界面
     */
    public static final int login_board_btn = 1;

    /**
     * Created on the first getInstance call and returned unchanged after that.
     */
    private static CommonBackLoginInfo instance;

    /**
     * Only reset clears this; release, copyNew and setLoginInfo leave it alone.
     */
    public boolean checkUserOver;

    private CommonBackLoginInfo() {
    }

    /**
     * Every call after the first returns the same object. Because the constructor is private,
     * other instances come only from copyNew.
     */
    public static CommonBackLoginInfo getInstance() {
        if (instance == null) {
            instance = new CommonBackLoginInfo();
        }
        return instance;
    }

    /**
     * copy一份新的登陆对象出来
     */
    public static CommonBackLoginInfo copyNew(CommonBackLoginInfo old){
        // A null source gives null instead of an empty object.
        if(null==old){
            return  null;
        }
        // Copies field by field. JSONObject fields such as cp_ext end up as the same object in
        // both copies. sessionData, isChangeUser, auth_code, ext_channel_resp, isReward, ext and
        // the bdcps_, heartbeat and realname status fields keep the defaults of a new object.
        CommonBackLoginInfo info = new CommonBackLoginInfo();
        info.statusCode = old.statusCode;
        info.userId = old.userId;
        info.cpUserId = old.cpUserId;
        info.guid = old.guid;
        info.userName = old.userName;
        info.timestamp = old.timestamp;
        info.platformChanleId = old.platformChanleId;
        info.hasCheck = old.hasCheck;
        info.sign = old.sign;
        info.new_sign = old.new_sign;
        info.channelToken = old.channelToken;
        info.cp_ext = old.cp_ext;
        info.is_reg_user = old.is_reg_user;
        info.is_realname = old.is_realname;
        info.is_bind_phone = old.is_bind_phone;
        info.is_bind_phone_channel = old.is_bind_phone_channel;
        info.bind_phone_url = old.bind_phone_url;
        info.phone = old.phone;
        info.isLogined = old.isLogined;
        info.login_real_name_cfg_mode = old.login_real_name_cfg_mode;
        info.login_real_name_cfg_show_count = old.login_real_name_cfg_show_count;
        info.guest_limit_msg = old.guest_limit_msg;
        info.is_skip_realname = old.is_skip_realname;
        info.age = old.age;
        info.agreementState = old.agreementState;
        return info;
    }

    public JSONObject getSessionData() {
        return sessionData;
    }

    /**
     * Uses null rather than empty strings, so after this call userId, guid and the other text
     * fields are null and readers must expect that. auth_code, checkUserOver, real_name_status,
     * realname_enable and the heartbeat fields keep their values.
     */
    public void release() {
        statusCode = -1;
        userId = null;
        cpUserId = null;
        guid = null;
        userName = null;
        timestamp = null;
        sessionData = null;
        platformChanleId = 0;
        hasCheck = false;
        isChangeUser = false;
        sign = null;
        channelToken = null;
        cp_ext = null;
        ext_channel_resp = null;
        new_sign = null;
        isReward = false;
        is_reg_user = 0;
        is_realname = 0;
        is_bind_phone = 0;
        is_bind_phone_channel = 0;
        bind_phone_url = null;
        phone = null;
        isLogined = false;
        bdcps_AppId = null;
        bdcps_AppName = null;
        bdcps_TagId = null;
        login_real_name_cfg_mode = 0;
        login_real_name_cfg_show_count = 0;
        guest_limit_msg = null;
        ext = null;
        is_skip_realname = 0;
        age = 0;
        agreementState = 0;
    }

    /**
     * Unlike release, this puts empty strings back instead of null. It leaves statusCode,
     * userName, timestamp, sign, channelToken and most numeric fields unchanged.
     */
    public void reset() {
        userId = "";
        cpUserId = "";
        guid = "";
        cp_ext = null;
        ext_channel_resp = null;

        is_bind_phone = 0;
        new_sign = "";
        auth_code = "";
        phone = "";
        is_realname = 0;
        is_bind_phone_channel = 0;
        agreementState = 0;

        checkUserOver = false;
        isLogined = false;
    }

    /**
     * Copies the same field set as copyNew, and a null argument changes nothing. Called on the
     * getInstance object, it changes the data that every holder of that object sees.
     */
    public void setLoginInfo(CommonBackLoginInfo dmBackLoginInfo) {
        if (dmBackLoginInfo != null) {
            statusCode = dmBackLoginInfo.statusCode;
            userId = dmBackLoginInfo.userId;
            cpUserId = dmBackLoginInfo.cpUserId;
            guid = dmBackLoginInfo.guid;
            userName = dmBackLoginInfo.userName;
            timestamp = dmBackLoginInfo.timestamp;
            platformChanleId = dmBackLoginInfo.platformChanleId;
            hasCheck = dmBackLoginInfo.hasCheck;
            sign = dmBackLoginInfo.sign;
            new_sign = dmBackLoginInfo.new_sign;

            channelToken = dmBackLoginInfo.channelToken;
            cp_ext = dmBackLoginInfo.cp_ext;

            is_reg_user = dmBackLoginInfo.is_reg_user;
            is_realname = dmBackLoginInfo.is_realname;
            is_bind_phone = dmBackLoginInfo.is_bind_phone;
            is_bind_phone_channel = dmBackLoginInfo.is_bind_phone_channel;
            bind_phone_url = dmBackLoginInfo.bind_phone_url;

            phone = dmBackLoginInfo.phone;
            isLogined = dmBackLoginInfo.isLogined;
            login_real_name_cfg_mode = dmBackLoginInfo.login_real_name_cfg_mode;
            login_real_name_cfg_show_count = dmBackLoginInfo.login_real_name_cfg_show_count;
            guest_limit_msg = dmBackLoginInfo.guest_limit_msg;
            is_skip_realname = dmBackLoginInfo.is_skip_realname;
            age = dmBackLoginInfo.age;
            agreementState = dmBackLoginInfo.agreementState;
        }

    }

    public void setSessionData(JSONObject sessionData) {
        this.sessionData = sessionData;
    }

    /**
     * The output key userId takes cpUserId, sign takes new_sign and user_age takes age. For
     * example, cpUserId "c1" with userId "u1" gives "userId":"c1". A JSONException is only
     * printed, and the partial object is still returned as text.
     */
    public String toJson() {
        JSONObject jo = new JSONObject();

        try {

            jo.put("statusCode", statusCode);
            jo.put("userName", userName);
            jo.put("userId", cpUserId);
            jo.put("platformChanleId", platformChanleId);
            jo.put("timestamp", timestamp);
            jo.put("isChangeUser", isChangeUser);
            jo.put("hasCheck", hasCheck);

            jo.put("guid", guid);
            jo.put("sign", new_sign);
            jo.put("cp_ext", cp_ext);
            jo.put("ext_channel_resp", ext_channel_resp);
            jo.put("isReward", isReward);
            jo.put("is_reg_user", is_reg_user);
            jo.put("user_age", age);
            jo.put("agreementState", agreementState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }

    /**
     * The result holds nothing but auth_code; for example "abc" gives {"auth_code":"abc"}.
     */
    public String toJsonAuthCode() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("auth_code", auth_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }

    /**
     * Same as toJsonAuthCode, with platformChanleId and ext_channel_resp added.
     */
    public String toJsonForJunhai() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("auth_code", auth_code);
            jo.put("platformChanleId", platformChanleId);
            jo.put("ext_channel_resp", ext_channel_resp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }

    @Override
    public String toString() {
        // Unlike toJson, this lists fields under their own names and includes sign, phone and
        // sessionData. It omits checkUserOver, real_name_status, realname_enable and the heartbeat
        // fields.
        return "CommonBackLoginInfo{" +
                "statusCode=" + statusCode +
                ", userId='" + userId + '\'' +
                ", cpUserId='" + cpUserId + '\'' +
                ", guid='" + guid + '\'' +
                ", userName='" + userName + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sessionData=" + sessionData +
                ", platformChanleId=" + platformChanleId +
                ", hasCheck=" + hasCheck +
                ", isChangeUser=" + isChangeUser +
                ", sign='" + sign + '\'' +
                ", auth_code='" + auth_code + '\'' +
                ", channelToken='" + channelToken + '\'' +
                ", cp_ext=" + cp_ext +
                ", ext_channel_resp=" + ext_channel_resp +
                ", new_sign='" + new_sign + '\'' +
                ", isReward=" + isReward +
                ", is_reg_user=" + is_reg_user +
                ", is_realname=" + is_realname +
                ", is_bind_phone=" + is_bind_phone +
                ", is_bind_phone_channel=" + is_bind_phone_channel +
                ", bind_phone_url='" + bind_phone_url + '\'' +
                ", phone='" + phone + '\'' +
                ", isLogined=" + isLogined +
                ", bdcps_AppId='" + bdcps_AppId + '\'' +
                ", bdcps_AppName='" + bdcps_AppName + '\'' +
                ", bdcps_TagId='" + bdcps_TagId + '\'' +
                ", login_real_name_cfg_mode=" + login_real_name_cfg_mode +
                ", login_real_name_cfg_show_count=" + login_real_name_cfg_show_count +
                ", guest_limit_msg='" + guest_limit_msg + '\'' +
                ", ext='" + ext + '\'' +
                ", is_skip_realname=" + is_skip_realname +
                ", age=" + age +
                ", agreementState=" + agreementState +
                '}';
    }
}
