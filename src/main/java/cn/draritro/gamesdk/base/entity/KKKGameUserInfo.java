/*
 * Holds a login result: a user ID that the constructor sets to an empty string so it starts
 * non-null, a success flag set by setLoginStatus and read by isLoginSuccess, and a deployId that
 * starts at 0.
 */
package cn.draritro.gamesdk.base.entity;

import java.io.Serializable;

public class KKKGameUserInfo implements Serializable {
    private String userId;
    private boolean isLoginSuccess;
    private int deployId;

    public KKKGameUserInfo() {
        this.userId = "";
    }

    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isLoginSuccess() {
        return isLoginSuccess;
    }
    public void setLoginStatus(boolean loginStatus) {
        this.isLoginSuccess = loginStatus;
    }

    public void setDeployId(int deployId) {
        this.deployId = deployId;
    }

    public int getDeployId() {
        return deployId;
    }
}
