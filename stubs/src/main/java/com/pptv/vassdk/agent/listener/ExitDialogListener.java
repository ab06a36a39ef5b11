// Stand-in for the PPTV game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.pptv.vassdk.agent.listener;

public interface ExitDialogListener {

    void onExit();

    void onContinue();
}
