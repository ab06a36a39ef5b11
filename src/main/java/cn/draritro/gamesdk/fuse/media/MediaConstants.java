/*
 * Holds shared numeric ids and string keys for media reporting. The ints 0–7 pick a media plugin,
 * the 1000-series ints code events, and the strings name log tags and report actions. eventMap
 * ties eight of the action strings to their event codes and is filled once, in the static block,
 * when the class loads. Four public mutable polling flags hold shared state for whichever code
 * reads or sets them.
 */
package cn.draritro.gamesdk.fuse.media;

import java.util.HashMap;
import java.util.Map;

public class MediaConstants {
    /**
     * These media ids are the case labels that MediaPluginManager.initMediaPlugin switches on.
     */
    public static final int TOUTIAO_ANDROID = 0;
    public static final int GDT_ACTION_ANDROID = 1;
    public static final int GDT_TRACKER_ANDROID = 2;
    public static final int KUAISHOU_ANDROID = 3;
    public static final int UC_ANDROID = 4;
    public static final int YYB_AD_ANDROID = 5;
    public static final int BAIDU_ACTION_ANDROID = 6;
    public static final int BIBI_SDK_ANDROID = 7;

    /**
     * EVENT_INIT and the codes from 1009 up have no entry in eventMap, so only 1001–1008 can be
     * reached from an action string.
     */
    public static final int EVENT_INIT = 1000;
    public static final int EVENT_ACTIVE = 1001; //激活事件
    public static final int EVENT_REGISTER = 1002; //注册事件
    public static final int EVENT_ORDER = 1003; //创建订单
    public static final int EVENT_ORDER_SUCCESS = 1004; //站内购买成功
    public static final int EVENT_CREATE_ROLE = 1005; //创建角色
    public static final int EVENT_UPGRADE_ROLE = 1006; //角色升级
    public static final int EVENT_LIFETIME = 1007;//生命周期
    public static final int EVENT_ONLINE = 1008;//在线

    public static final int EVENT_EXIT_APP = 1009;//退出应用

    public static final int EVENT_USER_LOGIN = 1010;//用户登陆

    public static final int EVENT_USER_LOGOUT = 1011;//用户登出

    public static final int EVENT_ROLE_LOGIN = 1012;//角色登陆


    /**
     * gdt
     */
    public static final String GDT_ACTION_TAG = "gdt_android";

    public static final String GDT_DETAIL = "gdt_android_detail";

    public static final String KEY_EXTEND_EVENT = "extend_event";

    /**
     * kuaishou
     */
    public static final String KUAISHOU_LOG_TAG = "kuaishou_android";
    public static final String KUAISHOU_DETAIL = "kuaishou_android_detail";
    /**
     * toutiao
     */
    public static final String TOUTIAO_LOG_TAG = "toutiao_android";
    public static final String TOUTIAO_DETAIL = "toutiao_android_detail";

    // 激活上报
    public static final String ACTIVE = "active";

    // 注册上报
    public static final String REGISTER = "register";

    // 创建角色上报
    public static final String CREATE_ROLE = "create_role";

    // 角色升级上报
    public static final String UPGRADE_ROLE = "role_upgrade";

    // 创建订单
    public static final String ORDER = "order";
    public static final String ORDER_SUCCESS = "order_success";
    // 全生命周期事件
    public static final String LIFETIME = "lifetime";
    public static final String ONLINE = "online";

    public static final String UNIQUE_DEVICE = "unique_device";

    public static final String ACTIVE_RATE = "active_rate";


    /**
     * 信息流
     */
    public static final String UC_INFO_FLOW_TAG = "uc_android";

    // 上报日志tag
    public static final String TAG = "media_report";

    /**
     * 后台控制事件上报
     */
    public static final String SERVER_CONTROL = "server_control";

    /**
     * Keys are the same literals as ACTIVE, REGISTER, ORDER, ORDER_SUCCESS, CREATE_ROLE,
     * UPGRADE_ROLE, LIFETIME and ONLINE; for example "role_upgrade" maps to 1006. A name with no
     * entry, such as "unique_device", gets null from get.
     */
    static Map<String, Integer> eventMap = new HashMap<>();

    /**
     * These flags start false, and nothing in this file changes them. They are public, static and
     * unsynchronized, so each holds whatever value the last writer set.
     */
    public static boolean toutiaoPolling = false;
    public static boolean ucPolling = false;

    public static boolean kuaishouPolling = false;
    public static boolean gdtPolling = false;


    static {
        //事件类型 和 发行端上报的事件对照，这里给的事件都是统一的 。
        eventMap.put("active", EVENT_ACTIVE);// 激活
        eventMap.put("register", EVENT_REGISTER);//注册
        eventMap.put("order", EVENT_ORDER);// 创建订单
        eventMap.put("order_success", EVENT_ORDER_SUCCESS);//站内购买成功
        eventMap.put("create_role", EVENT_CREATE_ROLE); //创建角色
        eventMap.put("role_upgrade", EVENT_UPGRADE_ROLE);// 角色升级
        eventMap.put("lifetime", EVENT_LIFETIME); // 全生命周期
        eventMap.put("online", EVENT_ONLINE);
    }

}
