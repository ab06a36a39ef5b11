/*
 * Holds two fixed version strings, for the server and fuse, as constants.
 */
package cn.draritro.gamesdk.base;

/**
 * 版本号
 */
public class Version {
    public static final String SERVER_VERSION = "2.0.0";

    public static final String FUSE_VERSION_NAME = "10.2.5";
}
