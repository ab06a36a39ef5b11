// Stand-in for the Douyu game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.douyu.gamesdk;

import java.util.LinkedHashMap;
import java.util.Map;

/** Prints as "{key=value, ...}", e.g. a login result as "{sid=...}". */
public class DouyuSdkParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public DouyuSdkParams put(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
