/*
 * Holds one domestic report record as public fields and normalizes it before it is reported. Most
 * string fields start as "", while background, opt_type and user_privacy_version start as null and
 * alive_time as 0. filterData changes a given entity in place, turning null or empty fields into
 * fixed defaults or values read from the device. Callers therefore run it before handing the
 * entity on. toString prints every field as name='value' pairs.
 */
package cn.draritro.apm.datasdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.draritro.apm.vision.BaseEntity;
import cn.draritro.tools.UUIDUtils;
import cn.draritro.tools.device.DeviceInfoUtils;

/**
 * @Description: 国内DataSDK实体
 */
public class DataInsideEntity extends BaseEntity {
    //app包名
    public String pn = "";
    //游戏id
    public String game_id = "";
    //渠道id
    public String channel = "";
    //utma
    public String utma = "";
    //kdid
    public String kdid = "";
    //上报时间
    public String addtime = "";
    //操作系统：android 1
    public String os = "";
    //操作系统版本
    public String os_version = "";
    //设备唯一标识
    public String device_uuid = "";
    //运营商，没有获取到为 -1
    public String operators = "";
    //设备是否被 root, 0 未root, 1 root
    public String isroot = "";
    //原生SDK版本号，如：1.0.0
    public String platform_version = "";
    //原生SDK名称
    public String version = "";
    //服务器版本号， 如果没有，请上报1.0
    public String server_version = "";
    //是否经过JSDK, 0 未经过JSDK，1 经过JSDK
    public String is_jsdk = "";
    //cookie 唯一用户识别码
    public String cookie_uuid = "";
    //游戏包名
    public String package_id = "";
    //渠道号
    public String from_id = "";
    //账号id
    public String user_id = "";
    //账号的guid
    public String guid = "";
    //区服id
    public String server_id = "";
    //区服名
    public String server_name = "";
    //游戏内角色id
    public String role_id = "";
    //游戏内角色名
    public String role_name = "";
    //角色等级
    public String role_level = "";
    //vip等级
    public String vip_level = "";
    //游戏余额
    public String balance = "";
    //游戏按钮id (用于打点)
    public String button_id = "";
    //游戏按钮描述 (用于打点)
    public String button_ext = "";
    //运行在前台还是后台, 0 前台
    public String background;
    //操作类型
    public String opt_type;
    /**
     * Left at 0 here; KeepAliveTimerCallback overwrites it on KeepAliveManager.lastEntity before
     * each heartbeat.
     */
    public int alive_time; //保活时间间隔
    public String user_privacy_version;//用户隐私政策版本

    /**
     * The Context goes straight to BaseEntity; no field here is filled at construction, which is
     * left to filterData.
     */
    public DataInsideEntity(Context context) {
        super(context);
    }

    /**
     * Returns the same instance it was given, or null for null, so the result and the argument are
     * interchangeable. TextUtils.isEmpty is true for both null and "", so each check replaces
     * either one. Fields that already hold a value keep it, so caller-supplied data wins over
     * every default below.
     */
    public static DataInsideEntity filterData(Context context, DataInsideEntity entity) {
        if (entity == null) {
            return null;
        }
        try {
            // net is an int on BaseEntity, so the string from getNet is parsed. If it is not a
            // number, the exception is printed and net keeps its previous value instead of
            // aborting the rest of the normalization.
            entity.net = Integer.parseInt(DeviceInfoUtils.getNet(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Numeric identifiers default to "0", here and for role_level, vip_level and balance.
        // Name-like fields such as server_id or role_name only turn null into "".
        if (TextUtils.isEmpty(entity.user_id) || entity.user_id.isEmpty()) {
            entity.user_id = "0";
        }

        if (TextUtils.isEmpty(entity.guid) || entity.guid.isEmpty()) {
            entity.guid = "0";
        }

        if (TextUtils.isEmpty(entity.server_id) || entity.server_id.isEmpty()) {
            entity.server_id = "";
        }

        if (TextUtils.isEmpty(entity.server_name) || entity.server_name.isEmpty()) {
            entity.server_name = "";
        }

        if (TextUtils.isEmpty(entity.role_id) || entity.role_id.isEmpty()) {
            entity.role_id = "";
        }

        if (TextUtils.isEmpty(entity.role_name) || entity.role_name.isEmpty()) {
            entity.role_name = "";
        }

        if (TextUtils.isEmpty(entity.role_level) || entity.role_level.isEmpty()) {
            entity.role_level = "0";
        }

        if (TextUtils.isEmpty(entity.vip_level) || entity.vip_level.isEmpty()) {
            entity.vip_level = "0";
        }

        if (TextUtils.isEmpty(entity.balance) || entity.balance.isEmpty()) {
            entity.balance = "0";
        }

        if (TextUtils.isEmpty(entity.button_id) || entity.button_id.isEmpty()) {
            entity.button_id = "";
        }

        if (TextUtils.isEmpty(entity.button_ext) || entity.button_ext.isEmpty()) {
            entity.button_ext = "";
        }
        // Only generated when absent, so a device id set by the caller is kept over UUIDUtils.
        if (TextUtils.isEmpty(entity.device_uuid) || entity.device_uuid.isEmpty()) {
            entity.device_uuid = UUIDUtils.getUUID(context);
        }

        if (TextUtils.isEmpty(entity.kdid)) {
        }

        if (TextUtils.isEmpty(entity.addtime)) {
            // Unix time in whole seconds, e.g. 12345678 ms becomes "12345"; the timer callbacks
            // write the same format.
            entity.addtime = "" + System.currentTimeMillis() / 1000;
        }

        if (TextUtils.isEmpty(entity.os)) {
            entity.os = "1";
        }

        if (TextUtils.isEmpty(entity.os_version)) {
            entity.os_version = Build.VERSION.RELEASE;
        }

        if (TextUtils.isEmpty(entity.server_version)) {
            entity.server_version = "1.0";
        }

        // An empty string from getSimOperator is replaced by "-1", so an unknown operator is sent
        // as "-1".
        if (TextUtils.isEmpty(entity.operators)) {
            entity.operators = DeviceInfoUtils.getSimOperator(context);
            if (entity.operators.isEmpty()) {
                entity.operators = "-1";
            }
        }

        // Root state is probed on the device only when the caller did not set isroot, and is
        // stored as the string "1" or "0".
        if (TextUtils.isEmpty(entity.isroot)) {
            if (DeviceInfoUtils.isRooted()) {
                entity.isroot = "1";
            } else {
                entity.isroot = "0";
            }
        }

        if (TextUtils.isEmpty(entity.is_jsdk)) {
            entity.is_jsdk = "0";
        }
        // After these steps, background, opt_type and user_privacy_version are non-null even
        // though their declarations leave them null; background becomes "0", the foreground value.
        if (TextUtils.isEmpty(entity.background) || entity.background.isEmpty()) {
            entity.background = "0";
        }

        if (TextUtils.isEmpty(entity.opt_type)) {
            entity.opt_type = "";
        }

        if (TextUtils.isEmpty(entity.user_privacy_version)) {
            entity.user_privacy_version = "";
        }
        return entity;
    }

    /**
     * alive_time is an int but is quoted like the string fields, e.g. alive_time='300'.
     */
    @Override
    public String toString() {
        return "DataInsideEntity{" +
                "pn='" + pn + '\'' +
                ", game_id='" + game_id + '\'' +
                ", channel='" + channel + '\'' +
                ", utma='" + utma + '\'' +
                ", kdid='" + kdid + '\'' +
                ", addtime='" + addtime + '\'' +
                ", os='" + os + '\'' +
                ", os_version='" + os_version + '\'' +
                ", device_uuid='" + device_uuid + '\'' +
                ", operators='" + operators + '\'' +
                ", isroot='" + isroot + '\'' +
                ", platform_version='" + platform_version + '\'' +
                ", version='" + version + '\'' +
                ", server_version='" + server_version + '\'' +
                ", is_jsdk='" + is_jsdk + '\'' +
                ", cookie_uuid='" + cookie_uuid + '\'' +
                ", package_id='" + package_id + '\'' +
                ", from_id='" + from_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", guid='" + guid + '\'' +
                ", server_id='" + server_id + '\'' +
                ", server_name='" + server_name + '\'' +
                ", role_id='" + role_id + '\'' +
                ", role_name='" + role_name + '\'' +
                ", role_level='" + role_level + '\'' +
                ", vip_level='" + vip_level + '\'' +
                ", balance='" + balance + '\'' +
                ", button_id='" + button_id + '\'' +
                ", button_ext='" + button_ext + '\'' +
                ", background='" + background + '\'' +
                ", opt_type='" + opt_type + '\'' +
                ", alive_time='" + alive_time + '\'' +
                ", user_privacy_version='" + user_privacy_version + '\'' +
                '}';
    }
}
