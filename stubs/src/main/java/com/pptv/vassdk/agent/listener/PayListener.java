// Stand-in for the PPTV game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.pptv.vassdk.agent.listener;

import com.pptv.vassdk.agent.model.PayResult;

public interface PayListener {

    void onPaySuccess(PayResult payResult);

    void onPayWait(PayResult payResult);

    void onPayFail(PayResult payResult);

    void onPayFinish();
}
