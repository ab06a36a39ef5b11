// Stand-in for the Sogou game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.sogou.game.sdk.core;

public class FloatMenu {
    public void show() {
    }

    public void hide() {
    }

    public void release() {
    }
}
