// Stand-in for the YueWan game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.game.sdk.domain;

public class RolecallBack {

    public int code;
    public String msg;
}
