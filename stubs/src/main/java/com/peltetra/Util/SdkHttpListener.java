// Stand-in for the host plug-in framework (a host program not available here): only the members the adapter com.peltetra.framework.UserKKKWan/KKKWanWrapper uses.
package com.peltetra.Util;

public interface SdkHttpListener {

    void onResponse(String response);

    void onError();
}
