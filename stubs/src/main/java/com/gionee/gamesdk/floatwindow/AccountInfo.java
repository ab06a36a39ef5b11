// Stand-in for the Gionee (Jinli) game SDK (not available here): only the members the channel adapter calls.
package com.gionee.gamesdk.floatwindow;

public class AccountInfo {
    public String mPlayerId;
    public String mToken;
    public String mUserId;
    public String mNickName;
}
