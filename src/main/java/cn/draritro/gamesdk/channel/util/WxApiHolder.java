/*
 * Holds a single IWXApi instance in a public static field shared across the process.
 */
package cn.draritro.gamesdk.channel.util;

import cn.draritro.gamesdk.base.inter.IWXApi;

public class WxApiHolder {
    public static IWXApi wxApi;
}
