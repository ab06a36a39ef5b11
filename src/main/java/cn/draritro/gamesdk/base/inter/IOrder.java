package cn.draritro.gamesdk.base.inter;

import android.app.Activity;

import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;

/**
 * Channels that sign their own order; getOrderId completes before charge
 */
public interface IOrder {

    void getOrderId(Activity activity, KKKGameChargeInfo chargeInfo, IRequestCallback callback);
}
