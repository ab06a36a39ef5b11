/*
 * Button handler for the balance dialog's use choice: it dismisses the dialog stored on the
 * channel and passes the parsed balance in fen to payWithBalance, which either settles the whole
 * order from the balance or recharges only the shortfall.
 */
package cn.draritro.gamesdk.channel.impl;

import android.view.View;

class UseBalanceClickListener implements View.OnClickListener{
	/**
	 * Balance in fen, as parsed by BalanceQueryCallback with the channel rate.
	 */
	int parseBalance;
	BalanceQueryCallback balanceQueryCallback;
	UseBalanceClickListener(
			BalanceQueryCallback balanceQueryCallback, int parseBalance) {
		this.balanceQueryCallback = balanceQueryCallback;
		this.parseBalance = parseBalance;
	}
	@Override
	public void onClick(View arg0) {
		if(balanceQueryCallback.chargeOrderCallback.channel.balanceDialog!=null){
			balanceQueryCallback.chargeOrderCallback.channel.balanceDialog.dismiss();
		}
		//余额支付
		balanceQueryCallback.chargeOrderCallback.channel.payWithBalance(balanceQueryCallback.chargeOrderCallback.activity, balanceQueryCallback.chargeOrderCallback.info, parseBalance);
	}
	
}
