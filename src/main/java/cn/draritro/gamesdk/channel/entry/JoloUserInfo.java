package cn.draritro.gamesdk.channel.entry;

/**
 * 聚乐登录信息, taken from the login result extras.
 */
public class JoloUserInfo {

    private String userName;
    private String userSession;
    private String userId;
    private String gameSignature;
    private String signatureString;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSession() {
        return userSession;
    }

    public void setUserSession(String userSession) {
        this.userSession = userSession;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGameSignature(String gameSignature) {
        this.gameSignature = gameSignature;
    }

    public void setSignatureString(String signatureString) {
        this.signatureString = signatureString;
    }

    /** The user code of a pay order is the account's user id. */
    public String getUserCode() {
        return userId;
    }
}
