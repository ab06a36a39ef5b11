/*
 * A placeholder implementation of the channel interface and the welcome hook in which no method
 * does any work. Every void method returns without acting and never invokes the ICallback or
 * ImplCallback it receives. Every String getter returns null and every boolean query returns
 * false. A caller that waits for a callback from init, login or initWelcomeActivity is therefore
 * never notified through this class.
 */
package cn.draritro.gamesdk.channel.impl.uc;

import android.app.Activity;

import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.inter.IWelcome;
import cn.draritro.gamesdk.base.inter.ImplCallback;

public class CommonSdkImplUcBase implements CommonInterface, IWelcome {
	
	@Override
	public void initWelcomeActivity(Activity activity, ICallback callback) {
		
	}

	@Override
	public void setDebug(boolean debug) {
		
	}

	@Override
	public String getChannelName() {
		// The channel name is null, not an empty string, so callers must handle null.
		return null;
	}

	@Override
	public String getChannelVersion() {
		return null;
	}

	/**
	 * initOnFinish is never called here, unlike the vivo implementation, which reports every init
	 * result through the callback.
	 */
	@Override
	public void init(Activity activity, KKKGameInitInfo initInfo,
			ImplCallback callback) {

	}

	/**
	 * 是否有退出界面<BR>
	 * 如果此SDK有退出界面。请返回true。<br>
	 * 如果此SDK没有退出界面。请返回false<br>
	 * 默认返回false
	 */
	@Override
	public boolean hasExitView() {
		return false;
	}

	@Override
	public void login(Activity activity, SdkLoginInfo loginInfo) {
		
	}

	@Override
	public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
		
	}

	@Override
	public String getUserId() {
		return null;
	}

	@Override
	public boolean getAdult(Activity activity) {
		return false;
	}

	/**
	 * @return true 展示退出界面，false 直接退出
	 */
	@Override
	public boolean showExitView(Activity activity) {
		// Returning false here agrees with hasExitView, so the caller takes the direct-exit path
		// and waits for no exit callback.
		return false;
	}
	
	@Override
	public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
		
	}

	@Override
	public boolean showPersonView(Activity activity) {
		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean showWindow) {
		
	}

	@Override
	public void roleCreate(Activity activity, KKKGameRoleData roleData) {
		
	}

	@Override
	public void roleLogin(Activity activity, KKKGameRoleData roleData) {
		
	}

	@Override
	public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
		
	}

	@Override
	public void onDestroy(Activity activity) {
		
	}
	
	
}
