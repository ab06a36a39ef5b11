// Stand-in for the OPPO game center SDK (not available here): only the members the channel adapter calls.
package com.nearme.game.sdk.common.model.biz;

public class ReqUserInfoParam {
    private final String token;
    private final String ssoid;

    public ReqUserInfoParam(String token, String ssoid) {
        this.token = token;
        this.ssoid = ssoid;
    }
}
