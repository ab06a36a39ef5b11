/*
 * Lists the method names that KKKGameSdk looks up by name on the fuse layer. Each value is spelled
 * exactly like its field, and the value must match the target method's name. Many of them, such as
 * the lifecycle names, login, charge and the role calls, are also public method names on
 * ChannelManager.
 */
package cn.draritro.gamesdk.base.entity;

/**
 * KKKGameSdk 反射调用融合层的方法名
 */
public class FuseFunctionName {

    /**
     * Application and Activity lifecycle calls. ChannelManager has a public method for each name
     * from here through onRequestPermissionsResult.
     */
    public static final String initApplication = "initApplication";
    public static final String attachBaseContext = "attachBaseContext";
    public static final String onWindowFocusChanged = "onWindowFocusChanged";
    public static final String onResume = "onResume";
    public static final String onPause = "onPause";
    public static final String onStop = "onStop";
    public static final String onStart = "onStart";
    public static final String onRestart = "onRestart";
    public static final String onDestroy = "onDestroy";
    public static final String onNewIntent = "onNewIntent";
    public static final String onActivityResult = "onActivityResult";
    public static final String onConfigurationChanged = "onConfigurationChanged";
    public static final String onRequestPermissionsResult = "onRequestPermissionsResult";
    /**
     * Setup, account, role and payment calls. initWelcomeActivity, login, reLogin, the three role
     * names and charge match ChannelManager methods.
     */
    public static final String initChannelSdk = "initChannelSdk";
    public static final String initSdk = "initSdk";
    /**
     * Kept exactly as written, because a lookup by name matches only this spelling.
     */
    public static final String showYinsiDailog = "showYinsiDailog";
    public static final String initWelcomeActivity = "initWelcomeActivity";
    public static final String login = "login";
    public static final String reLogin = "reLogin";
    public static final String checkUserInfo = "checkUserInfo";
    public static final String roleLogin = "roleLogin";
    public static final String roleCreate = "roleCreate";
    public static final String roleLevelUpdate = "roleLevelUpdate";
    public static final String charge = "charge";
    public static final String showExitView = "showExitView";
    /**
     * showExitView, hasExitView and showPersonView match ChannelManager methods of the same names.
     */
    public static final String hasExitView = "hasExitView";
    public static final String showPersonView = "showPersonView";
    public static final String openBindPhonePage = "openBindPhonePage";
    public static final String checkBindPhoneState = "checkBindPhoneState";
    public static final String openGmPage = "openGmPage";
    public static final String openRealNamePage = "openRealNamePage";
    public static final String extendFunctionExecute = "extendFunctionExecute";
    public static final String getPackageId = "getPackageId";
    public static final String getDeployId = "getDeployId";
    public static final String getCurrentUserId = "getCurrentUserId";
    public static final String getCurrentFuseVersionName = "getCurrentFuseVersionName";
    public static final String getCurrentChannelVersion = "getCurrentChannelVersion";
}
