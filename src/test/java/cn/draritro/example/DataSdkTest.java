/*
 * Drives a logged-in example run against the stub platform server, checks the order and content of
 * what reaches the collector, then moves every looper forward in time to see the keep-alive fire.
 */
package cn.draritro.example;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import cn.draritro.stubs.server.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class DataSdkTest {

    @Test
    public void runLogsTrackedEventsTheLoginEventAndKeepAliveReachTheCollector() throws Exception {
        ExampleRun run = Journey.loggedIn();
        // Polls until tracked events, the login event and a run log have all been recorded.
        assertTrue(run.await(() -> !run.server.records("apm:log_point_init").isEmpty()
                && uploads(run).stream().anyMatch(action -> action.contains("sdk_user_login"))
                && uploads(run).stream().anyMatch(action -> action.contains("sdk_process_log_text"))));
        List<String> uploads = uploads(run);
        // Index of the first run-log upload; the options upload must appear before it in the
        // recorded order.
        int firstRunLog = uploads.indexOf(uploads.stream().filter(action -> action.contains("sdk_process_log_text")).findFirst().get());
        assertTrue("run logs wait for the options", uploads.indexOf("apm:options") >= 0 && uploads.indexOf("apm:options") < firstRunLog);
        // tracked events are sealed for the platform key this collector holds, so they open
        PlatformServer.Record tracked = run.server.records("apm:log_point_init").get(0);
        assertTrue(tracked.params.getJSONArray("data").getJSONObject(0).getString("opt_type").equals("10001"));
        // No keep-alive yet, since its timer has not run through a first gap.
        assertFalse(uploads.stream().anyMatch(action -> action.contains("sdk_keepalive")));

        // the keep-alive timer reports at the gap the options gave (60 s)
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idleFor(Duration.ofSeconds(61));
        }
        assertTrue(run.await(() -> uploads(run).stream().anyMatch(action -> action.contains("sdk_keepalive"))));
    }

    private static List<String> uploads(ExampleRun run) {
        // Only actions starting with "apm:" count as collector uploads, kept in recorded order.
        return run.server.records().stream().map(record -> record.action)
                .filter(action -> action != null && action.startsWith("apm:")).collect(Collectors.toList());
    }
}
