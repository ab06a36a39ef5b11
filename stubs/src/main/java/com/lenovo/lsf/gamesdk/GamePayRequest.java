// Stand-in for the Lenovo game SDK (not available here): only the members the channel adapter calls.
package com.lenovo.lsf.gamesdk;

import java.util.HashMap;
import java.util.Map;

public class GamePayRequest {
    private final Map<String, Object> params = new HashMap<>();

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void addParam(String key, int value) {
        params.put(key, value);
    }

    Object getParam(String key) {
        return params.get(key);
    }
}
