/*
 * Button handler for the balance dialog's skip choice: it dismisses the dialog stored on the
 * channel, then recharges the full order through Tencent with partAmount 0, reaching the activity
 * and order through the BalanceQueryCallback chain.
 */
package cn.draritro.gamesdk.channel.impl;

import android.view.View;

class SkipBalanceClickListener implements View.OnClickListener{
	BalanceQueryCallback balanceQueryCallback;
	SkipBalanceClickListener(
			BalanceQueryCallback balanceQueryCallback) {
		this.balanceQueryCallback = balanceQueryCallback;
	}
	@Override
	public void onClick(View arg0) {
		if(balanceQueryCallback.chargeOrderCallback.channel.balanceDialog!=null){
			balanceQueryCallback.chargeOrderCallback.channel.balanceDialog.dismiss();
		}
		//不用余额支付
		balanceQueryCallback.chargeOrderCallback.channel.rechargeWithTencent(balanceQueryCallback.chargeOrderCallback.activity, balanceQueryCallback.chargeOrderCallback.info, 0);
	}
	
}
