/*
 * Checks how the user plug-in starts up with no active network. Creating the plug-in leaves the
 * host at a prompt, and the prompt offers only exit and retry. Login is refused, and the channel
 * id still comes from the manifest. Once the network is restored and retry is clicked, init
 * succeeds and the channel id comes from the SDK.
 */
package com.peltetra.framework;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.draritro.example.ExampleRun;
import cn.draritro.example.Journey;

@RunWith(RobolectricTestRunner.class)
public class UserKKKWanInitTest {

    @Test
    public void withoutNetworkTheHostIsHeldAtAnExitOrRetryDialogUntilTheNetworkIsBack() throws Exception {
        ExampleRun run = Journey.startGame();
        ConnectivityManager connectivity = run.game.getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be put back later, before retry is clicked.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        run.command("plugin");
        assertTrue(run.sees("[dialog] 提示 | 网络异常 | 退出 | 重试"));
        // The prompt cannot be cancelled, so exit and retry are the only ways to leave it.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        run.command("pluginLogin");
        // Logging in while init has not succeeded answers code 1 instead of a login result.
        assertTrue(run.sees("onActionResult code=1 msg=inited fail!"));
        run.command("callFunction getChannelId");
        assertTrue("before init the channel id comes from the manifest", run.screen.contains("callFunction getChannelId -> 0"));

        // The network must be back before the click; otherwise retry would just show the same
        // prompt again.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        run.command("click 重试");
        assertTrue(run.sees("onActionResult code=0 msg=init succeed"));
        run.command("callFunction getChannelId");
        assertTrue("once inited the channel id comes from the SDK", run.screen.contains("callFunction getChannelId -> 1001"));
    }
}
