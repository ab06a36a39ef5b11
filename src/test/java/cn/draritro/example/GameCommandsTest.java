package cn.draritro.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.draritro.gamesdk.KKKGameSdk;
import cn.draritro.gamesdk.base.util.Host;

@RunWith(RobolectricTestRunner.class)
public class GameCommandsTest {

    /** An activity whose package ships no assets. */
    public static class NoArtActivity extends Activity {
        @Override
        public AssetManager getAssets() {
            return ReflectionHelpers.callConstructor(AssetManager.class);
        }
    }

    @Test
    public void permissionRationaleSplashAndHostSwitch() throws Exception {
        ExampleRun run = Journey.startGame();

        // the game's own permission: the rationale dialog first, declined, then granted through the system
        run.command("checkPermission android.permission.CAMERA");
        assertTrue(run.sees("[dialog] 请求权限提示 | 请求权限：摄像头、相册。将为您提供拍摄功能，在游戏内进行图片上传。 | 不同意 | 同意"));
        run.command("click 不同意");
        assertTrue(run.gets("checkPermissionResult allow=null deny=[android.permission.CAMERA]"));
        run.command("checkPermission android.permission.CAMERA");
        run.command("click 同意");
        run.command("allow");
        assertTrue(run.gets("checkPermissionResult allow=[android.permission.CAMERA] deny=null"));
        // the SDK's own permissions are left out of a game's request
        run.command("checkPermission android.permission.READ_PHONE_STATE");
        assertTrue(run.gets("checkPermissionResult allow=null deny=null"));

        run.command("showSplashPage");
        assertTrue(run.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog splash = ShadowDialog.getLatestDialog();
        run.command("hideSplashPage");
        assertFalse(splash.isShowing());
        // a game without the art: the SDK names the missing file and shows nothing
        KKKGameSdk.getInstance().showSplashPage(Robolectric.buildActivity(NoArtActivity.class).setup().get());
        assertEquals("找不到：kkk_splash.png", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == splash);

        // a host switch is stored for the next start; this run keeps its host
        run.command("changeHostTest");
        assertEquals(Host.HOST_TEST, Host.getHost(run.game));
        assertEquals(9, Host.ipModel);
    }
}
