// Stand-in for the Downjoy (Dangle) game SDK (not available here): only the members the channel adapter calls.
package com.downjoy;

public interface ResultListener {
    void onResult(Object result);
}
