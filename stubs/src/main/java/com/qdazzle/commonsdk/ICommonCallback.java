// Stand-in for the QuXuan (qdazzle) common sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.qdazzle.commonsdk;

import android.os.Bundle;

public interface ICommonCallback {
    void commonCallFunc(int type, int requestCode, String msg, Bundle result);
}
