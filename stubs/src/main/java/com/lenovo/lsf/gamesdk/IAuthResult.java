// Stand-in for the Lenovo game SDK (not available here): only the members the channel adapter calls.
package com.lenovo.lsf.gamesdk;

public interface IAuthResult {
    void onFinished(boolean success, String data);
}
