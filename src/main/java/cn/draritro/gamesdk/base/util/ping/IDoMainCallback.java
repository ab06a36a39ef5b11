/*
 * Receives the list of MyPing results when the domain checks finish.
 */
package cn.draritro.gamesdk.base.util.ping;

import java.util.List;

public interface IDoMainCallback {

    void onFinish(List<MyPing> myPings);
}
