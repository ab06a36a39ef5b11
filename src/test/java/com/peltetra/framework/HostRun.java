package com.peltetra.framework;

import static org.junit.Assert.assertTrue;

import cn.draritro.example.ExampleRun;
import cn.draritro.example.Journey;

/** The example game as a player starts it, driven through the host framework's commands. */
final class HostRun {

    private HostRun() {
    }

    /** The game with the host's user plug-in created for its activity. */
    static ExampleRun withPlugin() throws Exception {
        ExampleRun run = Journey.startGame();
        run.command("plugin");
        return run;
    }

    /** Logs in through the plug-in and passes the platform's real-name step. */
    static void logIn(ExampleRun run) {
        run.command("pluginLogin");
        Journey.passRealName(run);
        assertTrue("login answered", run.await(() -> Journey.count(run.screen, "onActionResult code=2 ") > 0));
    }
}
