/*
 * Forwards fuse-layer calls to one channel adapter chosen at construction from the platform
 * channel id. Optional behaviour comes through instanceof checks on IApplication, IActivityCycle,
 * IOrder, IWelcome and the others. When no adapter matches the id, channel is null and nearly
 * every method does nothing or returns null or false, while init reports -1. Most Activity-taking
 * calls store the Activity in lastActivity, which onNewIntent and onActivityResult pass on because
 * they receive none.
 */
package cn.draritro.gamesdk.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONObject;

import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IActivityOnRequestPermissionsResult;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.IChannelUpdate;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.IWelcome;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.inter.UserStateCallback;
import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

/**
 * 渠道层: 融合层经 ChannelManagerBridge 按名字调用; 按 fuse_cfg.properties 的渠道 id 选一个渠道实现
 * 必须在主线程创建 (很多渠道在字段初始化时创建 Handler)
 */
public class ChannelManager {

    private final Config config;
    /**
     * Used only to name the id in init's failure message. It is -1 when the meta-data is not a
     * number.
     */
    private final int platformChannelId;
    private final CommonInterface channel;
    /**
     * The last Activity seen by a forwarding call. It is null until one arrives, and onDestroy
     * does not update it.
     */
    private Activity lastActivity;
    /**
     * Set by init and null before it. Until then, getOrderId has nowhere to fall back to.
     */
    private ImplCallback implCallback;

    public ChannelManager(Context context, Config config) {
        this.config = config;
        int id;
        try {
            // A non-numeric id raises NumberFormatException and is mapped to -1, which initImpl
            // then receives.
            id = MetaDataUtil.getPlatformChannelId(context);
        } catch (NumberFormatException e) {
            id = -1;
        }
        platformChannelId = id;
        // May be null when no adapter exists for the id, and each use of channel below is guarded
        // for that.
        channel = CommonInterfaceImplKKK.initImpl(context, id);
        Logger.d("ChannelManager channel id " + id + " : " + channel);
    }

    public void attachBaseContext(Application application, Context base) {
        // instanceof is false for a null channel, so these optional hooks need no separate null
        // check.
        if (channel instanceof IApplication) {
            ((IApplication) channel).attachBaseContext(application, base);
        }
    }

    public void initApplication(Application application) {
        if (channel instanceof IApplication) {
            ((IApplication) channel).initGamesApi(application);
        }
    }

    public void setDebug(Boolean debug) {
        if (channel != null) {
            // The Boolean is unboxed here, so a null debug throws when a channel exists.
            channel.setDebug(debug);
        }
    }

    public void init(Activity activity, KKKGameInitInfo info, ImplCallback callback) {
        lastActivity = activity;
        implCallback = callback;
        if (channel == null) {
            // With no adapter, init still answers through the callback with code -1 and a message
            // naming the unmatched id.
            callback.initOnFinish(-1, "渠道id " + platformChannelId + " 不在此版本中");
            return;
        }
        channel.init(activity, info, callback);
        // Name and version are read after channel.init. A null from the adapter falls back to the
        // manifest meta-data values.
        String name = channel.getChannelName();
        String version = channel.getChannelVersion();
        config.getConstants().channelName = name != null ? name : MetaDataUtil.getChannelName(activity);
        config.getConstants().channelVersion = version != null ? version : MetaDataUtil.getChannelVersion(activity);
    }

    public void login(Activity activity) {
        lastActivity = activity;
        if (channel != null) {
            // A fresh SdkLoginInfo, which has no fields, is passed on each call.
            channel.login(activity, new SdkLoginInfo());
        }
    }

    public void reLogin(Activity activity) {
        lastActivity = activity;
        if (channel != null) {
            channel.reLogin(activity, new SdkLoginInfo());
        }
    }

    public void getOrderId(Activity activity, KKKGameChargeInfo chargeInfo, IRequestCallback callback) {
        lastActivity = activity;
        // Channels that sign their own orders do it themselves. Others, including a null channel,
        // go to the fuse layer with a null paySign. Before init, implCallback is null and the
        // callback never fires.
        if (channel instanceof IOrder) {
            ((IOrder) channel).getOrderId(activity, chargeInfo, callback);
        } else if (implCallback != null) {
            implCallback.getOrderId(null, chargeInfo, callback);
        }
    }

    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        lastActivity = activity;
        if (channel != null) {
            channel.charge(activity, chargeInfo);
        }
    }

    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        lastActivity = activity;
        if (channel != null) {
            channel.roleCreate(activity, roleData);
        }
    }

    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        lastActivity = activity;
        if (channel != null) {
            channel.roleLogin(activity, roleData);
        }
    }

    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        lastActivity = activity;
        if (channel != null) {
            channel.roleLevelUpdate(activity, roleData);
        }
    }

    /**
     * 渠道初始化成功后由融合层调用: 渠道自己的版本更新检查
     */
    public void channelUpdate(String channelId) {
        if (channel instanceof IChannelUpdate) {
            ((IChannelUpdate) channel).channelUpdate(channelId);
        }
    }

    public boolean hasExitView(Activity activity) {
        // The Activity argument is unused, and the result is false without an adapter.
        return channel != null && channel.hasExitView();
    }

    public boolean showExitView(Activity activity) {
        lastActivity = activity;
        return channel != null && channel.showExitView(activity);
    }

    public boolean showPersonView(Activity activity) {
        lastActivity = activity;
        return channel != null && channel.showPersonView(activity);
    }

    public String getChannelVersion() {
        // Returns null without an adapter; unlike init, there is no manifest fallback here.
        return channel == null ? null : channel.getChannelVersion();
    }

    public void onStart(Activity activity) {
        lastActivity = activity;
        // Each lifecycle call records the Activity first, so later onNewIntent and
        // onActivityResult calls use the most recent one.
        if (channel instanceof IActivityCycle) {
            ((IActivityCycle) channel).onStart(activity);
        }
    }

    public void onRestart(Activity activity) {
        lastActivity = activity;
        if (channel instanceof IActivityCycle) {
            ((IActivityCycle) channel).onRestart(activity);
        }
    }

    public void onResume(Activity activity) {
        lastActivity = activity;
        if (channel instanceof IActivityCycle) {
            ((IActivityCycle) channel).onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        lastActivity = activity;
        if (channel instanceof IActivityCycle) {
            ((IActivityCycle) channel).onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        lastActivity = activity;
        if (channel instanceof IActivityCycle) {
            ((IActivityCycle) channel).onStop(activity);
        }
    }

    public void onDestroy(Activity activity) {
        // onDestroy is part of CommonInterface, so it needs only a null check. It leaves
        // lastActivity unchanged.
        if (channel != null) {
            channel.onDestroy(activity);
        }
    }

    public void onNewIntent(Intent intent) {
        // The Intent arrives without an Activity, so the last one stored is used. It is null if no
        // earlier call stored one.
        if (channel instanceof IActivityCycle) {
            ((IActivityCycle) channel).onNewIntent(lastActivity, intent);
        }
    }

    public void onActivityResult(Integer requestCode, Integer resultCode, Intent data) {
        // The boxed codes are checked for null before they are unboxed into the hook's int
        // parameters.
        if (channel instanceof IActivityCycle && requestCode != null && resultCode != null) {
            ((IActivityCycle) channel).onActivityResult(lastActivity, requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(Integer requestCode, String[] permissions, Integer[] grantResults) {
        // The results are passed through still boxed, with no null checks.
        if (channel instanceof IActivityOnRequestPermissionsResult) {
            ((IActivityOnRequestPermissionsResult) channel).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // 融合层按名字调用这两个方法; 没有渠道处理这两个回调
    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onWindowFocusChanged(Boolean hasFocus) {
    }

    /**
     * 没有闪屏的渠道直接回调 onSuccess(null), WelcomeActivity 才会进入游戏
     */
    public void initWelcomeActivity(Activity activity, ICallback callback) {
        lastActivity = activity;
        if (channel instanceof IWelcome) {
            ((IWelcome) channel).initWelcomeActivity(activity, callback);
        } else {
            callback.onSuccess(null);
        }
    }

    public Object callChannelApi(String method) {
        // Delegates to ChannelApiHelper by method name, and returns null when there is no adapter.
        return channel == null ? null : ChannelApiHelper.callChannelApi(channel, method);
    }

    public Object invokeChannelApi(String method, Class[] types, Object[] values) {
        // Like callChannelApi, but also passes parameter types and values for the named method.
        return channel == null ? null : ChannelApiHelper.invokeChannelApi(channel, method, types, values);
    }

    public void dispatchUserState(String api, JSONObject jObject, UserStateCallback callback) {
        if (channel != null) {
            // Without an adapter, the UserStateCallback is never called.
            ChannelApiHelper.dispatchUserState(channel, api, jObject, callback);
        }
    }

    public void joinQQGroup(Context context, String qqSecret) {
        // Runs even without an adapter, because it does not use channel.
        ChannelApiHelper.joinQQGroup(context, qqSecret);
    }
}
