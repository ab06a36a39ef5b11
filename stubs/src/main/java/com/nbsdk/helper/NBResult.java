// Stand-in for the NB game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.nbsdk.helper;

import java.util.Map;

public interface NBResult {
    void onResult(int code, Map<String, String> params);
}
