/*
 * Puts the adapter for id 22 into the fuse's static ChannelManager before the game starts. The
 * published version is set as a system property keyed by package name. The test then checks that
 * every init asks for that version, and that only a published version above the game's own opens
 * the update page.
 */
package cn.draritro.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import cn.draritro.gamesdk.channel.ChannelManager;
import cn.draritro.gamesdk.channel.CommonInterfaceImplKKK;
import cn.draritro.gamesdk.fuse.ChannelManagerBridge;

/**
 * The game as shipped on vivo (22): each init that succeeds asks the store for the game's published
 * version, and only a newer one than the game's (versionCode 1) opens vivo's update page.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoUpdateTest {

    /**
     * Prefix of the screen log line for a started VIEW intent on the store's game address.
     */
    private static final String UPDATE_PAGE = "[activity started] Intent { act=android.intent.action.VIEW dat=vivogame://game.vivo.com/";

    @Test
    public void initOpensVivosUpdatePageOnlyForANewerPublishedVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manager sits in a static field of ChannelManagerBridge, so swapping its channel here
        // applies to the game started next; attachBaseContext and initApplication then run as they
        // would at a real start.
        ChannelManager manager = ReflectionHelpers.getStaticField(ChannelManagerBridge.class, "channelManager");
        ReflectionHelpers.setField(manager, "channel", CommonInterfaceImplKKK.initImpl(app, 22));
        manager.attachBaseContext(app, app);
        manager.initApplication(app);
        String published = "vivoVersion." + app.getPackageName();

        // Version 1 equals the game's own, so this first init must query the store and open
        // nothing.
        System.setProperty(published, "1");
        ExampleRun run = Journey.startGame();
        assertTrue(run.await(() -> run.server.records("vivoVersion").size() == 1));

        System.setProperty(published, "2");
        run.command("init");
        assertTrue(run.await(() -> Journey.count(run.screen, UPDATE_PAGE) > 0));
        assertEquals(2, run.server.records("vivoVersion").size());
        // One occurrence in the whole screen log shows the init with version 1 opened no page.
        assertEquals("the same version opened no page", 1, Journey.count(run.screen, UPDATE_PAGE));
    }
}
