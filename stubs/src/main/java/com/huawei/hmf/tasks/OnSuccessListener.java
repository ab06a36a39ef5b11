// Stand-in for Huawei's HMF task library (not available here): only the members the channel adapter calls.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
