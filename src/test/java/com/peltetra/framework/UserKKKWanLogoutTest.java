package com.peltetra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.draritro.example.ExampleRun;

@RunWith(RobolectricTestRunner.class)
public class UserKKKWanLogoutTest {

    @Test
    public void logoutWithoutAccountAnswers15ElseTheChannelLogsInAgain() throws Exception {
        ExampleRun run = HostRun.withPlugin();
        run.command("callFunction logout");
        assertTrue(run.screen.contains("onActionResult code=15 msg=null"));

        HostRun.logIn(run);
        run.show(5000); // the SDK refuses a re-login within 5 s of a login
        run.command("callFunction logout");
        assertEquals(2, run.server.records("login").size());
        assertEquals(2, run.screen.stream().filter(line -> line.startsWith("onActionResult code=2 ")).count());
    }
}
