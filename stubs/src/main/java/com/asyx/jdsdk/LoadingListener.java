// Stand-in for the JD game (asyx jdsdk) SDK (not available here): only the members the channel adapter calls.
package com.asyx.jdsdk;

public interface LoadingListener {
    void loadingFinsh();
}
