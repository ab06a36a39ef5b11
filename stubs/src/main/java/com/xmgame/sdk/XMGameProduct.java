// Stand-in for the XMGame platform SDK (not available here): only the members the channel adapter calls.
package com.xmgame.sdk;

public class XMGameProduct {
}
