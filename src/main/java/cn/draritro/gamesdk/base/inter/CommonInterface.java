/*
 * Defines the calls every channel adapter must answer, and ChannelManager forwards to it. Extra
 * abilities come from optional interfaces such as IActivityCycle or IOrder, which ChannelManager
 * checks with instanceof.
 */
package cn.draritro.gamesdk.base.inter;

import android.app.Activity;

import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;

/**
 * What every channel adapter offers the channel layer
 */
public interface CommonInterface {

    /**
     * ChannelManager reads this after init and falls back to manifest meta-data when it returns
     * null. getChannelVersion is handled the same way.
     */
    String getChannelName();

    String getChannelVersion();

    void setDebug(boolean debug);

    /**
     * The ImplCallback passed here is how the adapter reports its results back.
     */
    void init(Activity context, KKKGameInitInfo initInfo, ImplCallback implCallback);

    void login(Activity context, SdkLoginInfo loginInfo);

    void reLogin(Activity context, SdkLoginInfo loginInfo);

    void charge(Activity context, KKKGameChargeInfo chargeInfo);

    boolean hasExitView();

    boolean showExitView(Activity context);

    boolean showPersonView(Activity context);

    void controlFlow(Activity context, boolean isShow);

    boolean getAdult(Activity context);

    String getUserId();

    void roleCreate(Activity context, KKKGameRoleData roleData);

    void roleLogin(Activity context, KKKGameRoleData roleData);

    void roleLevelUpdate(Activity context, KKKGameRoleData roleData);

    void onDestroy(Activity context);
}
