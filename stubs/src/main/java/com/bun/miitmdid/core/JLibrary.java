// Stand-in for the MSA (OAID) vendor SDK's com.bun.miitmdid.core.JLibrary (not available here): only the members the code calls.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    /** The real SDK loads its native part here; the stand-in has none. */
    public static void InitEntry(Context context) {
    }
}
