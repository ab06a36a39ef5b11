// Stand-in for Huawei's HMF task library (not available here): only the members the channel adapter calls.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
