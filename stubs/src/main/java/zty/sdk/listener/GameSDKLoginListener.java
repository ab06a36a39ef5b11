// Stand-in for the Muzhi (zty) game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package zty.sdk.listener;

/** One listener for init and login: init reports a null message, a login a non-null one. */
public interface GameSDKLoginListener {

    void onLoginSucess(String nickName, String loginToken, int playerId, String message);

    void onLoginCancelled();
}
