package cn.draritro.gamesdk.base.entity;

/**
 * 应用宝登录信息, loginType 为 "qq" 或 "wx"
 */
public class QQuserInfo {

    public String openid;
    public String accessToken;
    public String payToken;
    public String pf;
    public String pkey;
    public String loginType;
}
