/*
 * Checks that logging in through the plug-in gives exactly one code 2 answer. It also checks that
 * the prefixed user id is built from the account the server returned on /oauth.
 */
package com.peltetra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.draritro.example.ExampleRun;
import cn.draritro.example.Journey;

@RunWith(RobolectricTestRunner.class)
public class UserKKKWanLoginTest {

    @Test
    public void loginExchangesTheAuthCodeWithTheOauthServerAndReportsCode2() throws Exception {
        ExampleRun run = HostRun.withPlugin();
        HostRun.logIn(run);
        assertEquals(1, Journey.count(run.screen, "onActionResult code=2 "));
        // The account is read from the decrypted reply of the first /oauth request, under
        // custom_data.
        JSONObject account = new JSONObject(run.server.records("/oauth").get(0).reply).getJSONObject("custom_data");
        run.command("callFunction getUserIDWithPrefix");
        // The expected id is "kkk", then uid, then "_", then channel_id. For example, uid "42"
        // with channel 1001 gives "kkk42_1001".
        assertTrue(run.screen.contains("callFunction getUserIDWithPrefix -> kkk" + account.getString("uid") + "_" + account.getInt("channel_id")));
    }
}
