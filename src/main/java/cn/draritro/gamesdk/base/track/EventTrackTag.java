/*
 * Constants shared by callers and EventTrackManager: the event group numbers that invokeTrackEvent
 * switches on, the pn string each group is sent under, and nested classes of opt type codes for
 * each group. In the shown constants every opt code starts with the digits of its group number,
 * e.g. PayEvent 30001 and 30301 with TRACK_EVENT_PAY 3, and ShareEvent 100001 with
 * TRACK_EVENT_SHARE 10.
 */
package cn.draritro.gamesdk.base.track;

public class EventTrackTag {
    // 初始化埋点
    public static final int TRACK_EVENT_INIT = 1;
    // 登陆注册纪录
    public static final int TRACK_EVENT_LOGIN_REG = 2;
    // 支付埋点
    public static final int TRACK_EVENT_PAY = 3;
    // 用户中心埋点
    public static final int TRACK_EVENT_USER_CENTER = 4;
    // 扩展操作埋点
    public static final int TRACK_EVENT_EXT_OPT = 5;
    //sdk更新的埋点
    public static final int TRACK_EVENT_SDK_UPDATE = 8;
    //分享的埋点
    public static final int TRACK_EVENT_SHARE = 10;

    /**
     * Each pn string becomes both the payload's "pn" field and the pn argument that
     * EventTrackSender passes to expandV2, so renaming one changes what is uploaded for the whole
     * group.
     */
    public static final String TRACK_PN_EVENT_INIT = "log_point_init";
    public static final String TRACK_PN_EVENT_LOGIN_REG = "log_point_login_reg";
    public static final String TRACK_PN_EVENT_PAY = "log_point_pay";
    public static final String TRACK_PN_EVENT_USER_CENTER = "log_point_user_center";
    public static final String TRACK_PN_EVENT_EXT_OPT = "log_point_opt";
    public static final String TRACK_PN_EVENT_SDK_UPDATE = "rh_log_sdk_update";
    public static final String TRACK_PN_EVENT_LOG_SHARE = "log_share";


    /**
     * 埋点事件 初始化启动激活事件
     */
    public static class InitEvent {
        /**
         * Sent with TRACK_EVENT_INIT; logInitEvent attaches an optional error message from
         * params[0], which is empty when absent.
         */
        public static final int OPT_TYPE_APP_ATTACH = 10001; //游戏初始化时
        /**
         * The manager treats every opt code in a group alike, so these codes differ from the
         * attach code only in the number sent and in the message text the caller passes.
         */
        public static final int OPT_TYPE_NETWORK_ERROR = 10002; //网络问题
        public static final int OPT_TYPE_SERVER_ERROR = 10003; //服务器报错
    }

    /**
     * 登录纪录事件
     */
    public static class LoginRegEvent {
        /**
         * Nothing enforces that these codes are used with TRACK_EVENT_LOGIN_REG; a code sent under
         * another group goes out under that group's pn. Besides pn and opt type, login events
         * carry only the user ID.
         */
        public static final int OPT_TYPE_SHOW_LOGIN_PAGE = 20101; //显示登录方式选择页
        public static final int OPT_TYPE_CLICK_ACCOUNT_BTN = 20102; //登录方式选择页选择普通登录功能按钮
        public static final int OPT_TYPE_CLICK_PHONE_BTN = 20103; //登录方式选择页选择手机登录功能按钮
        public static final int OPT_TYPE_CLICK_WECHAT_BTN = 20104; //登录方式选择页选择微信登录功能按钮
        public static final int OPT_TYPE_WECHAT_LOGIN_FAIL = 20003; //微信登录失败
        public static final int OPT_SHOW_ACCOUNT_LOGIN_PAGE = 20201; //显示账号登录页
        public static final int OPT_TYPE_CLICK_ACCOUNT_LOGIN_BTN = 20202; //点击账号登录页登录按钮
        public static final int OPT_TYPE_SHOW_REG_ACCOUNT_PAGE = 20301; //显示注册页面
        public static final int OPT_TYPE_CLICK_REG_BTN = 20302; //点击注册按钮
        public static final int OPT_TYPE_REG_FAIL = 20305; //注册失败
        public static final int OPT_TYPE_TOKEN_FAIL_AUTO_LOGIN = 20306; //自动登录失败
        public static final int OPT_TYPE_TOKEN_FAIL_SWTICH_LOGIN = 20307; //自动登录界面点击切换按钮
        public static final int OPT_TYPE_CLICK_AUTO_LOGIN_CHANGE_ACCOUNT_BTN = 20308; //自动登录失败后，手动切换到账号登录页
        public static final int OPT_TYPE_ACCOUNT_LOGIN_FAIL = 20208; //账号登录失败
        public static final int OPT_TYPE_SHOW_PHONE_PAGE = 20401; //显示手机登录界面
        public static final int OPT_TYPE_PHONE_LOCAL_NUMBER_BTN = 20402; //本机号一键登录
        public static final int OPT_TYPE_PHONE_CHANGE_NUMBER_BTN = 20403; //切换其他号码登录按钮
        public static final int OPT_TYPE_PHONE_AUTH_FAIL = 20407; //手机登录运营商或通联认证失败
        public static final int OPT_TYPE_PHONE_LOGIN_FAIL = 20406; //手机登录失败
        public static final int OPT_TYPE_SHOW_VERCODE_PAGE = 20501; //显示输入手机号页面
        public static final int OPT_TYPE_VERCODE_NEXT_BTN = 20502; //点击输入手机号下一步验证手机验证码
        public static final int OPT_TYPE_SHOW_INPUT_VERCODE_PAGE = 20506; //显示输入验证码页面
        public static final int OPT_TYPE_VERCODE_FAIL = 20505; //验证码验证失败
        public static final int OPT_TYPE_FUSE_LOGIN_FAIL = 20601; //Fuse通用账号登录失败
    }

    /**
     * 支付事件
     */
    public static class PayEvent {
        /**
         * Sent with TRACK_EVENT_PAY, which also needs the amount as the first param, or the event
         * is dropped.
         */
        public static final int OPT_TYPE_INVOKE_PAY_API = 30001; //调用支付
        public static final int OPT_TYPE_FAIL_MAKE_ORDER = 30301; //下单失败
    }

    /**
     * 用户中心
     */
    public static class UserCenter {
        /**
         * Sent with TRACK_EVENT_USER_CENTER; the payload adds user ID and role info, and params
         * are unused.
         */
        public static final int OPT_TYPE_CLICK_FW_CHOICE_BTN = 40002; //游戏中浮窗选择按钮
        public static final int OPT_TYPE_CLICK_FW_ACCOUNT_BTN = 40003; //游戏中浮窗账号中心按钮
        public static final int OPT_TYPE_CLICK_AC_CHOICE_BTN = 40102; //账号中心选择按钮
        public static final int OPT_TYPE_CLICK_AC_BIND_BTN = 40103; //账号中心绑定平台按钮
        public static final int OPT_TYPE_CLICK_AC_REAL_NAME_BTN = 40104; //账号中心填写实名信息按钮
        public static final int OPT_TYPE_CLICK_AC_GM_BTN = 40105; //账号中心客服按钮
        public static final int OPT_TYPE_CLICK_AC_MODIFY_PWD_BTN = 40106; //账号中心修改密码按钮
        public static final int OPT_TYPE_CLICK_AC_CHANGE_ACCOUNT_BTN = 40109; //账号中心账号切换按钮
        public static final int OPT_TYPE_CLICK_AM_PHONE_BTN = 40202; //显示账号管理界面点击修改手机号按钮
        public static final int OPT_TYPE_CLICK_AM_REAL_NAME_BTN = 40203; //显示账号管理界面点击实名信息按钮
        public static final int OPT_TYPE_CLICK_AM_MODIFY_PWD_BTN = 40204; //显示账号管理界面点击修改密码按钮
    }

    /**
     * 扩展操作
     */
    public static class ExtOptEvent {
        /**
         * Sent with TRACK_EVENT_EXT_OPT; the payload adds user ID and role info. The codes here
         * are listed out of numeric order, e.g. 50501 comes before 50301.
         */
        public static final int OPT_TYPE_APP_START = 50501; //应用启动
        public static final int OPT_TYPE_PRIVACY_ON_SHOW = 50502; //隐私提示框显示
        public static final int OPT_TYPE_PRIVACY_ON_YES = 50503; //点击同意隐私提示
        public static final int OPT_TYPE_PRIVACY_ON_NO = 50504; //点击不同意隐私提示
        public static final int OPT_TYPE_SHOW_BIND_PHONE_PAGE = 50301; //显示绑定手机号页面
        public static final int OPT_TYPE_PHONE_BIND_FAIL = 50304; //绑定手机号失败
        public static final int OPT_TYPE_CLICK_CHANGE_PHONE_BTN = 50702; //更换手机号按钮
        public static final int OPT_TYPE_CLICK_UNBIND_BTN = 50703; //解绑手机号按钮
        public static final int OPT_TYPE_SHOW_CHANGE_ACCOUNT_PAGE = 50901; //切换账号界面显示
        public static final int OPT_TYPE_GAME_CHANGE_ACCOUNT = 50907; //游戏中账号中心切换账号按钮
        public static final int OPT_TYPE_SHOW_REAL_NAME_PAGE = 50601; //显示实名认证页面
        public static final int OPT_TYPE_REAL_NAME_FAIL = 50602; //实名认证失败
        public static final int OPT_TYPE_SHOW_MODIFY_PWD_PAGE = 50801; //显示修改密码页面
        public static final int OPT_TYPE_MODIFY_PWD_FAIL = 50802; //密码修改失败
    }

    /**
     * 更新事件
     */
    public static class SdkUpdateEvent {
        /**
         * Sent with TRACK_EVENT_SDK_UPDATE, which needs exactly four params: task_id, is_auto_cfg,
         * update_url and update_type.
         */
        public static final int OPT_TYPE_ATTACH_UPDATE_DIALOG = 80001; //弹出更新对话框
        public static final int OPT_TYPE_CLICK_CANCEL = 80002; //点击更新对话框不升级
        public static final int OPT_TYPE_CLICK_CONFIRM = 80003; //点击更新对话框立即升级
        public static final int OPT_TYPE_DOWNLOAD_FINISH = 80004; //更新包下载完成
        public static final int OPT_TYPE_INSTALL_UPDATE = 80005; //安装更新完成
        public static final int OPT_TYPE_UPDATE_SUCCESS = 80006; //更新成功
    }

    /**
     * 分享埋点
     */
    public static class ShareEvent {
        /**
         * Sent with TRACK_EVENT_SHARE, which needs exactly five params; the payload also includes
         * the user ID.
         */
        public static final int OPT_TYPE_SHARE_TO_WX = 100001;  //分享至微信
    }
}
