/*
 * A placeholder channel adapter that implements the SDK, activity-lifecycle and application
 * interfaces at once. Almost every method only stores the Activity it was given in the shared
 * activity field, so a subclass can call super first and then use that field from later
 * asynchronous callbacks. init also keeps the callback and loads the app id and key through
 * keyIds. Query methods return false or null until a subclass overrides them.
 */
package cn.draritro.gamesdk.channel.impl.baidu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

public class CommonSdkImplBaiDuBase implements CommonInterface, IActivityCycle, IApplication {

    /**
     * Holds whichever Activity was passed most recently, which may not be the one init received.
     * It stays null until the first call that stores it.
     */
    protected Activity activity;
    //回调
    protected ImplCallback callback;
    /**
     * These defaults remain when keyIds returns null; otherwise init overwrites both.
     */
    protected int appId = 0;
    protected String appKey = "";

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        this.activity = activity;
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        this.activity = activity;
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        //获取ID和KEY
        String[] stringData = keyIds(activity);

        // A null array skips parsing, leaving appId at 0 and appKey empty. Integer.parseInt throws
        // NumberFormatException when element 0 is not a decimal integer: "1234" becomes 1234, but
        // "12a" aborts init after activity and callback are already stored.
        if (stringData!=null){
            //KEY和ID 的数据不能为空
            appId = Integer.parseInt(stringData[0]);
            appKey = stringData[1];
        }
    }

    /**
     * 0：appId，1：appKey
     */
    protected String[] keyIds(Activity activity) {
        return MetaDataUtil.getKeyId(activity);
    }

    @Override
    public void attachBaseContext(Application application, Context base) {

    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;

    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public String getChannelName() {
        return null;
    }

    @Override
    public String getChannelVersion() {
        return null;
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
    }

    @Override
    public boolean hasExitView() {
        // False tells callers there is no channel exit dialog, which matches showExitView showing
        // nothing and returning false.
        return false;
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public void initGamesApi(Application application) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
    }

    @Override
    public void onStart(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        this.activity = activity;
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
    }
}
