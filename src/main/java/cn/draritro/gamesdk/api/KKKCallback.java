/*
 * Game-supplied callback that receives a result string, with an error code on failure.
 */
package cn.draritro.gamesdk.api;

/**
 * 游戏传入的通用回调
 */
public interface KKKCallback {

    void onSuccess(String data);

    void onFailure(String data, int code);
}
