// Stand-in for the Nox (yeshen) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.bignox.sdk.export.listener;

public class NoxEvent<T> {

    private final int status;
    private final String message;
    private final T object;

    public NoxEvent(int status, String message, T object) {
        this.status = status;
        this.message = message;
        this.object = object;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getObject() {
        return object;
    }
}
