package cn.draritro.gamesdk.base.inter;

/**
 * Channel user states; boxed Booleans, as they come from reflective results
 */
public interface UserStateCallback {

    void checkRealNameState(int[] state);

    void checkPayLimitState(String[] state);

    void checkQRCodeState(String[] state);

    void checkWeChatState(String[] state);

    void checkInviteState(String[] state);

    void checkGmMsgState(Boolean state);

    void checkSvipState(Boolean state);

    void checkBindPhoneState(Boolean state);
}
