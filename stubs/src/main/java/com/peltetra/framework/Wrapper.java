// Stand-in for the host plug-in framework (a host program not available here): only the members the adapter com.peltetra.framework.UserKKKWan/KKKWanWrapper uses.
package com.peltetra.framework;

import java.util.Hashtable;

/** Holds the developer info the host reads from its own settings; the host (here the example) fills it. */
public class Wrapper {

    private static Hashtable<String, String> sDeveloperInfo = new Hashtable<String, String>();

    public static Hashtable<String, String> getDeveloperInfo() {
        return sDeveloperInfo;
    }

    public static void setDeveloperInfo(Hashtable<String, String> developerInfo) {
        sDeveloperInfo = developerInfo;
    }
}
