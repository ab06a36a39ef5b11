// Stand-in for the host plug-in framework (a host program not available here): only the members the adapter com.peltetra.framework.UserKKKWan/KKKWanWrapper uses.
package com.peltetra.framework;

public interface InterfaceUser {

    String getLoginUserType();

    String getPluginId();

    String getPluginVersion();

    String getSDKVersion();

    String getUserID();

    String getUserIDPrefix();

    String getUserIDWithPrefix();

    boolean isLogined();

    boolean isSupportFunction(String funcName);

    void login();

    void setDebugMode(boolean debug);

    void setGameUserInfo(GameUserInfo data);
}
