/*
 * Checks which role reports reach the server for each log type given to setGameUserInfo. The
 * reports are read back as the upload_type values of the server's reportRole records, in the order
 * they were recorded.
 */
package com.peltetra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import cn.draritro.example.ExampleRun;

@RunWith(RobolectricTestRunner.class)
public class UserKKKWanRoleInfoTest {

    @Test
    public void logTypeChoosesWhichRoleReportsReachThePlatform() throws Exception {
        ExampleRun run = HostRun.withPlugin();
        HostRun.logIn(run);

        // The first argument is the log type. Type 1 produces two reports, with upload types 1 and
        // 2, and the first report carries power 500.
        run.command("setGameUserInfo 1 7 2001 hero 1");
        // The test waits for the expected count first, so the list comparison sees every report
        // that is due.
        assertTrue(run.await(() -> uploadTypes(run).size() == 2));
        assertEquals(List.of("1", "2"), uploadTypes(run));
        assertEquals("500", run.server.records("reportRole").get(0).params.getString("power"));
        // Type 2 adds exactly one report, with upload type 3.
        run.command("setGameUserInfo 2 7 2001 hero 2");
        assertTrue(run.await(() -> uploadTypes(run).size() == 3));
        assertEquals(List.of("1", "2", "3"), uploadTypes(run));
        // Between them, types 0 and 5 add only one report, with upload type 2.
        run.command("setGameUserInfo 0 7 2001 hero 2");
        run.command("setGameUserInfo 5 7 2001 hero 2");
        assertTrue(run.await(() -> uploadTypes(run).size() == 4));
        assertEquals(List.of("1", "2", "3", "2"), uploadTypes(run));
    }

    /**
     * A record with no upload_type gives an empty string here instead of failing.
     */
    private static List<String> uploadTypes(ExampleRun run) {
        return run.server.records("reportRole").stream().map(record -> record.params.optString("upload_type"))
                .collect(Collectors.toList());
    }
}
