/*
 * Checks that withdrawing the privacy agreement after start-up holds a login back. No channel
 * login reaches the server until the privacy dialog shows again and the player agrees; then
 * exactly one login record appears.
 */
package cn.draritro.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.draritro.gamesdk.base.util.Utils;

@RunWith(RobolectricTestRunner.class)
public class LoginGuardTest {

    @Test
    public void loginWaitsForThePrivacyAgreementWhenTheConfigInterceptsLogin() throws Exception {
        ExampleRun run = Journey.startGame();
        // the platform's privacy config intercepts login (is_intercept_login 1): withdrawn agreement asks again
        Utils.setAgreeYinSi(run.game, false);
        run.command("login");
        assertEquals("no channel login yet", 0, run.server.records("login").size());
        // A count of two means this waits for a second showing of the dialog in the screen log,
        // not only the one logged earlier.
        assertTrue(run.await(() -> Journey.count(run.screen, "[dialog] 用户协议与隐私政策") == 2));
        run.command("click 同意");
        assertTrue(run.await(() -> run.server.records("login").size() == 1));
    }
}
