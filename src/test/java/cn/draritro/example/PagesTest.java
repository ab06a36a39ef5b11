/*
 * Exercises the pages and dialogs a logged-in player can open: bind-phone, real-name, the GM page
 * and the exit prompt. Web pages open in FuseWebActivity, and the test plays the page's part by
 * calling the JavaScript bridge object taken from the WebView. A bridge call only takes effect
 * while the page last started on the server's origin, and the test checks both sides of that rule
 * before the bind state turns true.
 */
package cn.draritro.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import cn.draritro.gamesdk.fuse.FuseWebActivity;
import cn.draritro.gamesdk.fuse.MyJavaScript;
import cn.draritro.gamesdk.fuse.http.HostFuse;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void bindPhoneAndRealNamePagesReportBackAndExitAsksFirst() throws Exception {
        ExampleRun run = Journey.loggedIn();

        run.command("checkBindPhoneState");
        assertTrue(run.screen.contains("checkBindPhoneState false"));
        run.command("openBindPhonePage");
        assertTrue(run.await(() -> run.top instanceof FuseWebActivity));
        Activity bindPhone = run.top;
        // The WebView's id is looked up by resource name through getIdentifier.
        WebView page = run.top.findViewById(run.top.getResources().getIdentifier("kkk_fuse_webview", "id", run.top.getPackageName()));
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(run.server.url() + "/bindPhone"));
        MyJavaScript bridge = (MyJavaScript) shadowOf(page).getJavascriptInterface("KKKINTESDK");
        // a page of another origin, opened inside the view, can't reach the bridge
        int reported = Collections.frequency(GameActivity.RESULTS, "onSuccess 1");
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://outside.example/bindPhone", null);
        bridge.onVerifyFinished("1");
        assertEquals(reported, Collections.frequency(GameActivity.RESULTS, "onSuccess 1"));
        // the page's script reports the phone bound
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        bridge.onVerifyFinished("1");
        assertTrue(run.gets("onSuccess 1"));
        run.command("checkBindPhoneState");
        assertTrue(run.screen.contains("checkBindPhoneState true"));

        run.command("openRealNamePage 1");
        run.command("fill 李四 11010119800101123X");
        run.command("click 确认");
        assertTrue(run.gets("onSuccess 0"));
        // This page adds the second real-name record.
        assertEquals(2, run.server.records("realName").size());

        // the channel has no person view of its own; the GM page opens on the GM address
        run.command("showPersonView");
        // showPersonView shows nothing the test can see, so it waits instead for a user-center log
        // point whose params hold opt_type 40003.
        assertTrue(run.await(() -> run.server.records("apm:log_point_user_center").stream().anyMatch(record -> record.params.toString().contains("\"opt_type\":\"40003\""))));
        run.command("openGmPage");
        // The top activity must differ from the bind-phone one; otherwise the earlier
        // FuseWebActivity would satisfy the check.
        assertTrue(run.await(() -> run.top instanceof FuseWebActivity && run.top != bindPhone));
        page = run.top.findViewById(run.top.getResources().getIdentifier("kkk_fuse_webview", "id", run.top.getPackageName()));
        assertEquals(HostFuse.BASIC_URL_GM, shadowOf(page).getLastLoadedUrl());
        // The GM address lies under the test server's URL, so the page was requested from that
        // server.
        assertTrue(HostFuse.BASIC_URL_GM.startsWith(run.server.url() + "/"));

        // with no exit view of the channel's, the SDK asks; cancel keeps playing, confirm exits
        run.command("hasExitView");
        assertTrue(run.screen.contains("hasExitView false"));
        run.command("showExitView");
        assertTrue(run.sees("[dialog] 退出游戏 | 确定要退出游戏吗？ | 取消 | 退出"));
        run.command("click 取消");
        run.command("showExitView");
        run.command("click 退出");
        // Each showExitView answers once: -1 for the cancel tap, then 0 for the exit tap.
        assertTrue(run.gets("exitViewOnFinish code=-1 msg=继续游戏"));
        assertTrue(run.gets("exitViewOnFinish code=0 msg=退出游戏"));
    }
}
