package cn.draritro.gamesdk.base.inter;

/**
 * WeChat results: type 1 auth code, 2 pay errCode, 3 share errCode
 */
public interface IWXApi {

    void onWxResp(int type, String data, Object extra);
}
