// Stand-in for the 9377 (JSMaster) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.jsgame.master.entity;

public class JSMasterConfig {

    private boolean landscape;
    private boolean openAccredit;

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setOpenAccredit(boolean openAccredit) {
        this.openAccredit = openAccredit;
    }
}
