/*
 * Drives one game session end to end against the platform server: a login held up by real-name
 * verification, role reports, a share, a charge left unfinished and later marked paid, and a
 * re-login. Commands go through ExampleRun. Each step is checked from two sides: the callbacks
 * recorded in GameActivity.RESULTS, and the requests the server recorded under each name. The
 * order matters, because the share only goes through once a role was reported, and the re-login
 * waits out time counted from the first login.
 */
package cn.draritro.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import cn.draritro.gamesdk.fuse.media.MediaOrderDbUtils;
import cn.draritro.stubs.server.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginThroughTheRealNameStepThenRolesShareChargeAndReLogin() throws Exception {
        ExampleRun run = Journey.startGame();
        run.command("login");
        // Stamped right after the login command, because the wait before reLogin measures real
        // time from here, and idling the main looper does not move System.currentTimeMillis.
        long loginTime = System.currentTimeMillis();
        assertTrue("the platform asks for the real name first", run.sees("[dialog] 根据国家规定，游戏用户需要进行实名认证 | 立即实名"));
        // While the real-name dialog is open, no login result may reach the game.
        assertEquals(0, Journey.count(GameActivity.RESULTS, "loginOnFinish"));
        run.command("click 立即实名");
        run.command("fill 张三 110101199001011234");
        run.command("click 确认");
        assertTrue(run.await(() -> Journey.count(GameActivity.RESULTS, "loginOnFinish") > 0));
        // The wait above accepts any login result; this line then requires exactly one, with code
        // 0.
        assertEquals(1, Journey.count(GameActivity.RESULTS, "loginOnFinish code=0"));
        // The real-name request's params carry the id number typed in and the user id that
        // getCurrentUserId must show afterwards.
        JSONObject verified = run.server.records("realName").get(0).params;
        assertEquals("110101199001011234", verified.getString("id_number"));
        run.command("getCurrentUserId");
        assertTrue(run.screen.contains("getCurrentUserId " + verified.getString("user_id")));
        // a share needs a role to report it with
        run.command("extendFunctionExecute share {\"shareId\":\"3\"}");
        // Without a role the share fails on the client, so no share request reaches the server.
        assertTrue(run.await(() -> Journey.count(GameActivity.RESULTS, "onFailure") == 1));
        assertEquals(0, run.server.records("share").size());

        run.command("roleCreate 7 2001 hero 1");
        assertTrue(run.await(() -> run.server.records("reportRole").size() == 1));
        run.command("roleLogin 7 2001 hero 1");
        assertTrue(run.await(() -> run.server.records("reportRole").size() == 2));
        run.command("roleLevelUpdate 7 2001 hero 2");
        assertTrue(run.await(() -> run.server.records("reportRole").size() == 3));
        List<PlatformServer.Record> roles = run.server.records("reportRole");
        assertEquals(3, roles.size());
        // upload_type follows the three role commands in order: 1 for create, 2 for login, 3 for
        // the level update.
        assertEquals("1", roles.get(0).params.getString("upload_type"));
        assertEquals("2", roles.get(1).params.getString("upload_type"));
        assertEquals("3", roles.get(2).params.getString("upload_type"));
        // The level update carries the new level 2, not the level 1 given at create.
        assertEquals("2", roles.get(2).params.getString("role_level"));
        run.command("extendFunctionExecute share {\"shareId\":\"3\"}");
        assertTrue(run.await(() -> run.server.records("share").size() == 1));
        assertEquals("3", run.server.records("share").get(0).params.getString("share_id"));
        // the media plug-in (the game's FUSE_MEDIA_PLUGIN_ID) gets the role as an event, with the device's general params
        assertTrue(run.await(() -> mediaEvent(run, "create_role") != null));
        JSONObject media = mediaEvent(run, "create_role");
        assertEquals("2001", media.getJSONObject("event_ext").getString("role_id"));
        assertTrue(media.getString("screen").matches("\\d+x\\d+") && media.getString("os").equals("1") && !media.getString("model").isEmpty());

        run.command("charge 600");
        // The charge answers -2 at once because the payment flow is unfinished, yet the order was
        // already placed on the server with amount 600.
        assertTrue(run.gets("chargeOnFinish code=-2 msg={\"statusCode\":-2,\"desc\":\"充值流程未完成\"}"));
        List<PlatformServer.Record> orders = run.server.records("order");
        assertEquals(1, orders.size());
        assertEquals("600", orders.get(0).params.getString("order_amount"));
        // paid later: the order polling finds it paid, stops, drops the cached order and tells the media plug-in
        run.server.markPaid(new JSONObject(orders.get(0).reply).getJSONObject("data").getString("order_id"));
        // Three minutes of looper time let the order polling query the order that the server now
        // reports as paid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertTrue(run.await(() -> mediaEvent(run, "order_success") != null));
        // Once the order is seen as paid, the media order database holds no orders.
        assertTrue(MediaOrderDbUtils.queryAllData(run.game).isEmpty());
        // The status query count is taken, then fifteen more minutes pass; an unchanged count
        // shows that polling stopped after it found the order paid.
        int queries = run.server.records("orderStatus").size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        run.show(1000);
        assertEquals(queries, run.server.records("orderStatus").size());

        // a re-login, once the SDK's 5 s guard after a login has passed on the real clock, logs the same account in again
        run.await(() -> System.currentTimeMillis() - loginTime > 5000);
        run.command("reLogin");
        assertTrue(run.await(() -> Journey.count(GameActivity.RESULTS, "loginOnFinish code=0") == 2));
        assertEquals(2, run.server.records("login").size());
        // A regex pulls the userId out of each login result, and both logins must name the same
        // account.
        List<String> accounts = GameActivity.RESULTS.stream().filter(result -> result.startsWith("loginOnFinish"))
                .map(result -> result.replaceAll(".*\"userId\":\"([^\"]*)\".*", "$1")).collect(Collectors.toList());
        assertEquals(accounts.get(0), accounts.get(1));
    }

    /** The first media event of this name that reached the stand-in, or null. */
    private static JSONObject mediaEvent(ExampleRun run, String event) {
        // Records are read by endpoint path and matched on the params' event field; optString
        // yields empty text for an absent field, so records without one never match.
        return run.server.records("/v1/client/report/event").stream().map(record -> record.params)
                .filter(params -> params.optString("event").equals(event)).findFirst().orElse(null);
    }
}
