// Stand-in for the host plug-in framework (a host program not available here): only the members the adapter com.peltetra.framework.UserKKKWan/KKKWanWrapper uses.
package com.peltetra.framework;

public interface ILoginCallback {

    void onSuccessed(int code, String msg);

    void onFailed(int code, String msg);
}
