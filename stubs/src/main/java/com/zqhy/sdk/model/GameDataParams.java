// Stand-in for the Lehihi (zqhy) game SDK (not available here): only the members the channel adapter calls.
package com.zqhy.sdk.model;

/**
 * Each setter only stores its argument in a private field, and no member reads them back.
 */
public class GameDataParams {
    private String username;
    private String token;
    private int serverid;
    private String servername;
    private long role_id;
    private String role_name;
    private int game_level;
    private int op;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setServerid(int serverid) {
        this.serverid = serverid;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public void setRole_id(long role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setGame_level(int game_level) {
        this.game_level = game_level;
    }

    public void setOp(int op) {
        this.op = op;
    }
}
