// Stand-in for the PlusX (Lgame) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.PlusXFramework.common;

public interface IPaymentCallback {
    void paySuccess(String msg);
}
