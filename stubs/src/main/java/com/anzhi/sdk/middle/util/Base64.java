// Stand-in for the Anzhi sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.anzhi.sdk.middle.util;

/** Plain Base64 without line breaks. */
public class Base64 {
    public static String encodeToString(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
