package cn.draritro.gamesdk.channel.impl;

/**
 * Channel 241: the second Junhai package (LoginFlowHelper treats 241 and 242 alike); JunhaiChannel's
 * flow unchanged.
 */
public class CommonSdkImplJunHai extends JunhaiChannel {
}
