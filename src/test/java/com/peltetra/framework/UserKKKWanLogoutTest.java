/*
 * Checks logout twice. With no account logged in, logout answers code 15. After a login, logout
 * leads the channel to log in again, which gives a second code 2 answer and a second login request
 * on the server.
 */
package com.peltetra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.draritro.example.ExampleRun;
import cn.draritro.example.Journey;

@RunWith(RobolectricTestRunner.class)
public class UserKKKWanLogoutTest {

    @Test
    public void logoutWithoutAccountAnswers15ElseTheChannelLogsInAgain() throws Exception {
        ExampleRun run = HostRun.withPlugin();
        run.command("callFunction logout");
        assertTrue(run.sees("onActionResult code=15 msg=null"));

        HostRun.logIn(run);
        // the SDK refuses a re-login within 5 s of a login, counted on the real clock
        long loggedIn = System.currentTimeMillis();
        run.await(() -> System.currentTimeMillis() - loggedIn > 5000);
        run.command("callFunction logout");
        // Logout after a login gives a second code 2 answer rather than a logout answer.
        assertTrue(run.await(() -> Journey.count(run.screen, "onActionResult code=2 ") == 2));
        // Both logins reached the server, so the second one is a real login and not a cached
        // answer.
        assertEquals(2, run.server.records("login").size());
    }
}
