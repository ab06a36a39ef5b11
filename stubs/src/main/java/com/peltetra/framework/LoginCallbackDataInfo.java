// Stand-in for the host plug-in framework (a host program not available here): only the members the adapter com.peltetra.framework.UserKKKWan/KKKWanWrapper uses.
package com.peltetra.framework;

import org.json.JSONException;
import org.json.JSONObject;

/** The login server's answer as UserWrapper.handlerLoginDataFromServer reads it. */
public class LoginCallbackDataInfo {
    public String custom_data;
    public String pid_prefix;
    public String user_type;

    /** The three fields as a JSON text (the text the adapter hands the game with code 2). */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("custom_data", custom_data);
            json.put("pid_prefix", pid_prefix);
            json.put("user_type", user_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
