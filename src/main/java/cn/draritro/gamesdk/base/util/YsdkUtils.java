/*
 * Converts between money amounts and balances at a rate of balance per 100 amount units. Integer
 * division runs first, so remainders are dropped.
 */
package cn.draritro.gamesdk.base.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class YsdkUtils {
	public static final int PAY_TYPE_BALANCE = 11;
	public static final int PAY_TYPE_CHANNEL_PAY = 12;
	public static final int PAY_TYPE_BALANCE_AND_CHANNEL_PAY = 13;
	
	public static int amount2Balance(int amount, int rate) {
		// For example, amount 650 at rate 10 gives 650/100=6, then 6*10=60.
		return amount / 100 * rate;
	}
	
	public static int balance2Amount(int balance, int rate) {
		// A zero rate throws ArithmeticException. For example, balance 65 at rate 10 gives
		// 65/10=6, then 600.
		return balance / rate * 100;
	}
	
	public static int parseBalance(String balanceJson, int rate) throws JSONException {
		// Empty input, or JSON without a balance field, gives 0.
		if(TextUtils.isEmpty(balanceJson)
				|| !new JSONObject(balanceJson).has("balance")) {
			return 0;
		}
		
		return balance2Amount(new JSONObject(balanceJson).getInt("balance"), rate);
	}
}
