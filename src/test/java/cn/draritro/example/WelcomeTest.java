/*
 * Starts the launcher without Journey's helpers and checks the privacy gate: no game exists until
 * the agreement dialog is answered. After agreeing, every init call answers once with code 0,
 * while the server's init request is sent only once. Last, it reads the agreement config back
 * through extendFunctionExecute.
 */
package cn.draritro.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.draritro.gamesdk.base.util.Utils;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void launcherWaitsForPrivacyThenOpensTheGameAndEachInitIsAnsweredOnce() throws Exception {
        ExampleRun run = new ExampleRun();
        run.wait = 800;
        run.launch();
        assertTrue(run.sees("[dialog] 用户协议与隐私政策 | 不同意 | 同意"));
        assertNull("no game before the privacy answer", run.game);

        run.command("click 同意");
        assertTrue(Utils.isAgreeYinSi(RuntimeEnvironment.getApplication()));
        // A disagree tap after agreeing must not keep init from answering with code 0.
        run.command("click 不同意");

        assertTrue(run.await(() -> Journey.count(GameActivity.RESULTS, "initOnFinish") > 0));
        assertEquals(1, Journey.count(GameActivity.RESULTS, "initOnFinish code=0"));
        assertEquals(1, run.server.records("init").size());
        // a second init runs the channel's init again, not the server's, and is answered once too
        run.command("init");
        assertTrue(run.await(() -> Journey.count(GameActivity.RESULTS, "initOnFinish") > 1));
        assertEquals(2, Journey.count(GameActivity.RESULTS, "initOnFinish code=0"));
        assertEquals(1, run.server.records("init").size());

        // the game's agreement settings come from the platform's privacy config
        run.command("extendFunctionExecute getAgreementConfig");
        assertTrue(run.gets("onSuccess {\"visible\":1,\"ageLevel\":16}"));
    }
}
