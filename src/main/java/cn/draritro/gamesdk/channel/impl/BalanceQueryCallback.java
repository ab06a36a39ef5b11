/*
 * Parses the balance-query reply into fen using the channel's rate. If the balance is positive, it
 * stores and shows a confirm dialog whose two buttons pay with the balance or skip it. Otherwise
 * it recharges the full order through Tencent.
 */
package cn.draritro.gamesdk.channel.impl;

import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.YsdkUtils;
import cn.draritro.gamesdk.base.util.log.LogMode;
import cn.draritro.gamesdk.channel.util.ConfirmDialog;

import org.json.JSONException;

class BalanceQueryCallback implements IRequestCallback{
	ChargeOrderCallback chargeOrderCallback;
	BalanceQueryCallback(
			ChargeOrderCallback chargeOrderCallback) {
		this.chargeOrderCallback = chargeOrderCallback;
	}
	
	@Override
	public void onResponse(ResultInfo resultInfo) {
		Logger.d(LogMode.PAY,"queryYSDKUserBalance resultInfo："+resultInfo.toString());
			// Stays 0 when parsing throws, so a malformed reply skips the dialog and goes to the
			// full recharge.
			int balance = 0;
			try {
				balance = YsdkUtils.parseBalance(resultInfo.data,chargeOrderCallback.channel.rate);
			} catch (JSONException e) {
				e.printStackTrace();
				Logger.e(LogMode.PAY,"解析用户余额异常！");
			}
			
			Logger.d(LogMode.PAY,"查询结果用户余额：" + balance +"分");
			if(balance>0){
				//弹出对话框
				String tips = "账号上有余额["+balance/100+"]元，请先用余额支付？";
				chargeOrderCallback.channel.balanceDialog= ConfirmDialog.create(chargeOrderCallback.activity, null, tips, new UseBalanceClickListener(this,balance), "好的", new SkipBalanceClickListener(this), "下一次");
				chargeOrderCallback.channel.balanceDialog.show();
			}else{
				//无余额，直接支付
				chargeOrderCallback.channel.rechargeWithTencent(chargeOrderCallback.activity, chargeOrderCallback.info, 0);
			}
	}
}
