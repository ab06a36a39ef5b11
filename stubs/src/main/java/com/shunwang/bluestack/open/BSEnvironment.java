// Stand-in for the BlueStacks (Shunwang) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.shunwang.bluestack.open;

public enum BSEnvironment {
    ONLINE
}
