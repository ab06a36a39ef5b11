package cn.draritro.gamesdk.channel.entry;

/**
 * 公会充值渠道信息: filled from the "kkk" object of an order response when charge_type is 1.
 */
public class PayChannelInfo {

    public int payChannelId;
    public int chargeType;
}
