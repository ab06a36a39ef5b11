/*
 * Game-side receiver of SDK results. It gets a code and message per operation, plus
 * extendFunctionOnFinish for named extension calls carrying JSON data.
 */
package cn.draritro.gamesdk.base.inter;

/**
 * The game's callback for the SDK's results
 */
public interface KKKGameCallBack {

    void initOnFinish(int code, String msg);

    void loginOnFinish(int code, String msg);

    void reloginOnFinish(int code, String msg);

    void logoutOnFinish(int code, String msg);

    void chargeOnFinish(int code, String msg);

    void exitViewOnFinish(int code, String msg);

    void extendFunctionOnFinish(String function, String jsonData);
}
