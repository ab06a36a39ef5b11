// Stand-in for the Zhijin (gowan) common sign-in and billing SDK (not available here): only the members the channel adapter calls.
package cn.gowan.commonsdk.api;

public interface CommonSdkCallBack {

    void initOnFinish(String data, int code);

    void loginOnFinish(String data, int code);

    void exitViewOnFinish(String data, int code);

    void ReloginOnFinish(String data, int code);

    void realNameOnFinish(int code);

    void getAdultOnFinish(String data, int code);

    void chargeOnFinish(String data, int code);

    void logoutOnFinish(String data, int code);
}
