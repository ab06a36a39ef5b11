package cn.draritro.gamesdk.base.entity;

import java.io.Serializable;

/**
 * 渠道登录参数
 */
public class SdkLoginInfo implements Serializable {
}
