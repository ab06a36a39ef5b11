// Stand-in for the 9377 (JSMaster) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.jsgame.master.callback;

import com.jsgame.master.entity.JSMasterErrorInfo;

public interface JSMasterCallBack<T> {

    void onSuccess(T result);

    void onFailed(JSMasterErrorInfo errorInfo);
}
