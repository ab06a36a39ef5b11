/*
 * A CommonInterface implementation that does nothing: every action and lifecycle method is empty,
 * every boolean query returns false, and the name, version and user id are null. It never stores
 * or calls an ImplCallback, so callers waiting on init, login or charge results receive none.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;

import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;

public class NullChannel implements CommonInterface {
    @Override
    public boolean hasExitView() {
        // false signals that there is no channel exit dialog.
        return false;
    }

    @Override
    public boolean showExitView(Activity a) {
        return false;
    }

    @Override
    public boolean showPersonView(Activity a) {
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isExitGame) {

    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public void onDestroy(Activity a) {

    }

    @Override
    public String getChannelName() {
        // Callers that compare channel names must handle null here.
        return null;
    }

    @Override
    public String getChannelVersion() {
        return null;
    }

    @Override
    public void charge(Activity a, KKKGameChargeInfo chargeInfo) {

    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public String getUserId() {
        // No user ever logs in through this channel, so the id is null.
        return null;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, ImplCallback callback) {

    }

    @Override
    public void login(Activity a, SdkLoginInfo loginInfo) {

    }

    @Override
    public void reLogin(Activity a, SdkLoginInfo loginInfo) {

    }

    @Override
    public void roleCreate(Activity a, KKKGameRoleData roleData) {

    }

    @Override
    public void roleLevelUpdate(Activity a, KKKGameRoleData roleData) {

    }

    @Override
    public void roleLogin(Activity a, KKKGameRoleData roleData) {

    }
}
