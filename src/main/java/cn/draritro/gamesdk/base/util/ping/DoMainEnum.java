package cn.draritro.gamesdk.base.util.ping;

/**
 * 域名类型, 按名字保存, 不要改名
 */
public enum DoMainEnum {
    gnsdk, gnuser, gnpay, ucenter, kpay, halt_notice, news
}
