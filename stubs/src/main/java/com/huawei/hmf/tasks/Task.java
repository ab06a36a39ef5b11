// Stand-in for Huawei's HMF task library (not available here): only the members the channel adapter calls.
package com.huawei.hmf.tasks;

/**
 * A task that is already complete: it holds either a result or an exception. A listener added
 * later is called at once, on the calling thread, and the task is returned for chaining.
 */
public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
