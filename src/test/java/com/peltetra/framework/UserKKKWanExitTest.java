/*
 * Checks that calling the host's exit function, once the user plug-in exists, brings up the exit
 * confirmation dialog with its cancel and exit buttons.
 */
package com.peltetra.framework;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.draritro.example.ExampleRun;

@RunWith(RobolectricTestRunner.class)
public class UserKKKWanExitTest {

    @Test
    public void exitOpensTheSdkExitPage() throws Exception {
        ExampleRun run = HostRun.withPlugin();
        run.command("callFunction exit");
        assertTrue(run.sees("[dialog] 退出游戏 | 确定要退出游戏吗？ | 取消 | 退出"));
    }
}
