// Stand-in for the Traceless (99you) game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.traceless.gamesdk.constant;

public class JConstant {
    public static final String USERKEY = "user_id";
    public static final String TOKENKEY = "token";
}
