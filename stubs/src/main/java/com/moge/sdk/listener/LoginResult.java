// Stand-in for the Moge (Leyou) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.moge.sdk.listener;

public class LoginResult {

    public String username;
    public String logintime;
    public String memkey;
}
