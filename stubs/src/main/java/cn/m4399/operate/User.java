// Stand-in for the 4399 OperateCenter sign-in and billing SDK (not available here): only the members the channel adapter calls.
package cn.m4399.operate;

public class User {
    private final String uid;
    private final String name;
    private final String state;

    User(String uid, String name, String state) {
        this.uid = uid;
        this.name = name;
        this.state = state;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return name;
    }

    public String getState() {
        return state;
    }

    public int getIdCardState() {
        return 0;
    }
}
