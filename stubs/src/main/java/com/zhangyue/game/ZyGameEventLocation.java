// Stand-in for the Zhangyue (iReader) game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.zhangyue.game;

public enum ZyGameEventLocation {
    ByStart
}
