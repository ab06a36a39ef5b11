// Stand-in for the Yixin game and pay SDK (not available here): only the members the channel adapter calls.
package im.yixin.gamesdk.api;

public interface YXGameCallbackListener<T> {
    void callback(int resultCode, T data);
}
