// Stand-in for the TT (wett) cooperation sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.wett.cooperation.container;

/** Subclassed by the channel; TTSDKV2 reports each result through onResult. */
public abstract class SdkCallback<T> {

    public SdkCallback() {
    }

    protected abstract boolean onResult(int code, T result);
}
