// Stand-in for Kuaishou's monitor (ad attribution) SDK (not available here): only the members the media plugin calls.
package com.kwai.monitor.log;

public interface OAIDProxy {
    String getOAID();
}
