// Stand-in for the LB sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.lb.sdk.plugin;

import com.lb.sdk.LBSDK;
import com.lb.sdk.bean.LoginResult;
import com.lb.sdk.bean.Response;

/**
 * Answers at once through the listener set on LBSDK: login, logout and exit with code 1
 * (success). The user name is derived from the package of the activity given to LBSDK.init.
 */
public class LBUser {
    private static final LBUser instance = new LBUser();

    public static LBUser getInstance() {
        return instance;
    }

    /** Only the exit function is offered. */
    public boolean isSupport(String function) {
        return "exit".equals(function);
    }

    public void login() {
        String seed = LBSDK.getInstance().getActivity().getPackageName() + ":lb";
        String username = "lb" + Math.abs(seed.hashCode());
        String logintime = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = "s" + Math.abs((username + ":" + logintime).hashCode());
        LBSDK.getInstance().getListener().onLoginResult(new LoginResult(1, username, logintime, sign));
    }

    public void logout() {
        LBSDK.getInstance().getListener().onLogout(new Response(1, "logout success"));
    }

    public void exit() {
        LBSDK.getInstance().getListener().onExit(new Response(1, "exit"));
    }
}
