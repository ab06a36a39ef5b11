/*
 * Tests ChannelManager over every adapter CommonInterfaceImplKKK.initImpl builds, with a Proxy
 * recorder in place of the fuse's callbacks. managerFor builds a manager and sets the id's adapter
 * by reflection, started runs init, and run goes through login, a role login, an order with its
 * charge, and exit, waiting for each answer on the main looper. Each recorded call lands in the
 * shared calls list as its method name and flattened arguments, and has searches that list, so it
 * is cleared before each id. Further tests cover single adapters: Jolo's result screens, QuXuan's
 * WeChat request, refused logins, a re-login after real-name, lifecycle forwarding and an unknown
 * id.
 */
package cn.draritro.gamesdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Constants;
import cn.draritro.gamesdk.channel.impl.CommonSdkImplQuXuan;
import cn.draritro.gamesdk.channel.impl.k3bridge.K3ChannelSdk;
import cn.gowan.commonsdk.api.CommonSdkCallBack;
import com.iqiyi.sdk.listener.LoginListener;
import com.iqiyi.sdk.platform.GamePlatform;
import com.jolo.sdk.JoloSDK;
import com.lb.sdk.LBSDK;
import com.lb.sdk.bean.LoginResult;
import com.sdk.model.RealNameInfo;
import com.squirrel.sdk.Squirrel;
import com.squirrel.sdk.listener.SquirrelRealNameListener;

/**
 * The channel layer as the fuse manager joins it: for every id of CommonInterfaceImplKKK, init,
 * login, a role, a charge and exit run through the id's adapter and its stand-in up to the
 * ImplCallback the fuse hands in.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class ChannelManagerTest {

    /** Every case of CommonInterfaceImplKKK.initImpl. */
    private static final int[] IDS = {0, 2, 3, 5, 6, 8, 9, 11, 12, 13, 14, 15, 17, 19, 20, 22, 25, 32, 33, 38, 43, 46, 48,
            51, 53, 56, 57, 71, 73, 75, 76, 78, 79, 80, 83, 84, 86, 92, 94, 95, 97, 110, 111, 116, 120, 121, 122, 124, 127,
            128, 129, 135, 137, 139, 145, 171, 174, 181, 182, 184, 186, 189, 190, 198, 199, 201, 202, 203, 204, 205, 207,
            209, 211, 214, 216, 217, 220, 222, 224, 226, 228, 229, 231, 233, 234, 235, 236, 237, 238, 239, 240, 241, 242, 243};
    /** Channels not in this build: init answers -1, nothing else answers. */
    private static final List<Integer> NOT_IN_BUILD = Arrays.asList(2, 13, 124, 181, 233);
    /** NullChannel answers nothing at all. */
    private static final int NULL_CHANNEL = 214;
    /** These adapters give a pay no answer of their own. */
    private static final List<Integer> PAY_UNANSWERED = Arrays.asList(84, 94, 139, 190, 234, 239);
    /** These read 3KWAN_AppID as text, as their games declare it; the example's manifest holds a number. */
    private static final List<Integer> TEXT_APP_ID = Arrays.asList(17, 19, 20, 48, 73);
    /** Ysdk asks the player to pick QQ or WeChat; the player taps QQ (view id 4). */
    private static final List<Integer> PICKS_QQ = Arrays.asList(33, 86);

    /**
     * Synchronized because some adapters answer from worker threads while has reads the list; has
     * also locks it while iterating.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyChannelIdRunsInitLoginChargeAndExit() {
        // Failures are gathered rather than asserted per id, so a single run reports every failing
        // id, joined in the final assert.
        List<String> failures = new ArrayList<>();
        for (int id : IDS) {
            // Cleared for each id, because has searches the whole list.
            calls.clear();
            try {
                run(id);
            } catch (RuntimeException e) {
                // An exception becomes a recorded call, so the id is listed as failed with its
                // calls and the loop goes on to the next id.
                calls.add("threw " + e);
            }
            // Ids outside the build must answer init with -1 and the not-in-version message and
            // never reach login; NULL_CHANNEL must answer neither; every other id must init with 0
            // and log in.
            boolean answered = NOT_IN_BUILD.contains(id) ? has("initOnFinish -1", "不在本版本中") && !has("onLogin")
                    : id == NULL_CHANNEL ? !has("initOnFinish") && !has("onLogin")
                    : has("initOnFinish 0") && has("onLoginSuccess");
            // A pay counts as answered through either result callback, and the listed ids are
            // excused from answering.
            boolean payAnswered = has("onPayFinish") || has("chargeOnFinish")
                    || NOT_IN_BUILD.contains(id) || id == NULL_CHANNEL || PAY_UNANSWERED.contains(id);
            // The charge must have been called, and since nothing is paid here, no pay result may
            // carry code 0.
            boolean unpaid = has("charge called") && payAnswered && !has("onPayFinish 0") && !has("chargeOnFinish 0");
            // Exit passes when the adapter has no exit view of its own, or when its exit view
            // answered.
            boolean exited = has("hasExitView false") || has("exitViewOnFinish");
            if (!answered || !unpaid || !exited || has("threw")) {
                failures.add(id + ": " + calls);
            }
        }
        assertEquals("", String.join("\n", failures));
    }

    private void run(int id) {
        // Each id gets a fresh activity, so screens started for an earlier id are not among this
        // one's.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelManager manager = started(id, activity);
        // Only these adapters are waited on; the others never answer login or pay, and each wait
        // would then run its full minute.
        boolean answers = !NOT_IN_BUILD.contains(id) && id != NULL_CHANNEL;

        // the player taps login as soon as init answered
        manager.login(activity);
        // The choice dialog shows asynchronously, so the test waits until it is showing before
        // clicking.
        if (PICKS_QQ.contains(id)) {
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(4).performClick();
        }
        // Id 8 gets the result of request 1000 with RESULT_OK, as if its login screen had
        // finished.
        if (id == 8) {
            manager.onActivityResult(1000, Activity.RESULT_OK, new Intent());
        }
        // Id 17's login screen result, request 102, is fed back before the wait.
        if (id == 17) {
            answerJolo(manager, activity, 102);
        }
        if (answers) {
            await(() -> has("onLogin"));
        }

        KKKGameRoleData role = new KKKGameRoleData();
        role.setServerId("1");
        role.setServerName("server 1");
        role.setRoleId("1001");
        role.setRoleName("hero");
        role.setRoleLevel("1");
        role.setVipLevel("0");
        role.setUserMoney("0");
        role.setPartyId("0");
        role.setPartyName("none");
        role.setRoleCTime("1700000000");
        role.setRoleLevelMTime("1700000000");
        manager.roleLogin(activity, role);

        final KKKGameChargeInfo chargeInfo = new KKKGameChargeInfo();
        chargeInfo.setAmount(600);
        chargeInfo.setProductName("钻石");
        chargeInfo.setProductIdCp("p1");
        chargeInfo.setProductId("1");
        chargeInfo.setServerId("1");
        chargeInfo.setServerName("server 1");
        chargeInfo.setRoleId("1001");
        chargeInfo.setRoleName("hero");
        chargeInfo.setRoleLevel("1");
        chargeInfo.setVipLevel("0");
        chargeInfo.setLastMoney("0");
        chargeInfo.setCallBackInfo("example");
        chargeInfo.setCallbackURL("http://127.0.0.1/notify");
        chargeInfo.setUid("u20001");
        // as the fuse does: the order's id and notify url go into the charge, then charge
        manager.getOrderId(activity, chargeInfo, result -> {
            calls.add("charge called");
            chargeInfo.setOrderId("o" + id);
            chargeInfo.setChannelNotifyUrl("http://127.0.0.1/notify");
            manager.charge(activity, chargeInfo);
        });
        // For id 8, request 3000 returns RESULT_CANCELED, so the charge ends unpaid.
        if (id == 8) {
            manager.onActivityResult(3000, Activity.RESULT_CANCELED, new Intent());
        }
        if (id == 17) {
            answerJolo(manager, activity, 103);
        }
        // PAY_UNANSWERED ids are not waited on, since they give no pay result and the wait would
        // last a minute.
        if (answers && !PAY_UNANSWERED.contains(id)) {
            await(() -> has("onPayFinish") || has("chargeOnFinish"));
        }

        // The answer is recorded as a call so the exited check can see it; only true leads to
        // showExitView and a wait for its result.
        boolean hasExitView = manager.hasExitView(activity);
        calls.add("hasExitView " + hasExitView);
        if (hasExitView) {
            manager.showExitView(activity);
            await(() -> has("exitViewOnFinish"));
        }
    }

    /** The id's adapter, initialised as the fuse does it, once init answered. */
    private ChannelManager started(int id, Activity activity) {
        // The same application is reused for every id, so 3KWAN_AppID is rewritten each time in
        // the package manager's mutable package info: text for TEXT_APP_ID ids, a number for the
        // rest.
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        if (TEXT_APP_ID.contains(id)) {
            metaData.putString("3KWAN_AppID", "tencent20001");
        } else {
            metaData.putInt("3KWAN_AppID", 20001);
        }
        ChannelManager manager = managerFor(id);
        manager.attachBaseContext(app, app);
        manager.initApplication(app);
        manager.setDebug(false);
        // as the fuse does: the init info carries the fuse's config
        KKKGameInitInfo info = new KKKGameInitInfo();
        // The config comes from the manager's private field, so the init info carries the object
        // the manager already holds.
        info.setConfig(ReflectionHelpers.getField(manager, "config"));
        manager.init(activity, info, recorder(ImplCallback.class));
        // NULL_CHANNEL never answers init, so waiting would always take the full minute.
        if (id != NULL_CHANNEL) {
            await(() -> has("initOnFinish"));
        }
        return manager;
    }

    /** Jolo's screen started for this request (login 102, pay 103) answers OK with what its stand-in put in it. */
    private void answerJolo(ChannelManager manager, Activity activity, int requestCode) {
        ShadowActivity.IntentForResult screen;
        // Started screens are taken in order and those for other request codes are skipped; once
        // they run out the shadow returns null and this line throws, which the loop test records
        // as a failure.
        do {
            screen = shadowOf(activity).getNextStartedActivityForResult();
        } while (screen.requestCode != requestCode);
        // The recorded line includes the pay_resp_order extra, so joloPaysWithTheLoggedInUserCode
        // can check its user_code.
        calls.add("screen " + requestCode + " " + screen.intent.getStringExtra("pay_resp_order"));
        // The screen's own intent goes back as the result data.
        manager.onActivityResult(requestCode, Activity.RESULT_OK, screen.intent);
    }

    @Test
    public void joloPaysWithTheLoggedInUserCode() {
        // The flag is static, so it is reset in finally; the loop test runs id 17 and expects no
        // successful pay.
        JoloSDK.paid = true;
        try {
            run(17);
        } finally {
            JoloSDK.paid = false;
        }
        // Passes when the pay screen's order text holds a user_code value starting with j.
        assertTrue(calls.toString(), has("screen 103", "user_code=\"j"));
    }

    @Test
    public void quXuanWeChatRequestCarriesTheGamesWeChatId() {
        run(190);
        // checkWeChatState is static and is called after run, once the adapter for id 190 has been
        // initialised.
        CommonSdkImplQuXuan.checkWeChatState();
        // QD_WECHAT_ID in the game's manifest
        assertTrue(calls.toString(), has("postQuXuanWeChatState", "game_id=3415"));
    }

    /** A login the player cancels or the channel refuses reaches the fuse as a failure, never as a success. */
    @Test
    public void refusedLoginsReachTheFuseAsFailures() {
        List<String> failures = new ArrayList<>();
        // The refusal reaches each adapter differently: ids 57, 92 and 237 through their own SDK's
        // or adapter's listener, ids 0, 121 and 235 through K3ChannelSdk's shared callback.
        for (int id : new int[]{0, 57, 92, 121, 235, 237}) {
            calls.clear();
            ChannelManager manager = started(id, Robolectric.buildActivity(Activity.class).setup().get());
            if (id == 57) {
                ReflectionHelpers.<LoginListener>getField(GamePlatform.getInstance(), "loginListener").loginResult(-1, null);
            } else if (id == 92) {
                LBSDK.getInstance().getListener().onLoginResult(new LoginResult(0, null, null, null));
            } else if (id == 237) {
                ReflectionHelpers.<CommonSdkCallBack>getField(ReflectionHelpers.getField(manager, "channel"), "sdkCallBack")
                        .loginOnFinish("cancelled", -1);
            } else {
                K3ChannelSdk.getInstance().callback.onLogin(-1, "cancelled");
            }
            // An id passes only with a failure recorded and no success.
            if (!has("onLoginFail") || has("onLoginSuccess")) {
                failures.add(id + ": " + calls);
            }
        }
        assertEquals("", String.join("\n", failures));
    }

    @Test
    public void mushaoLoginAfterASwitchCarriesNoRealNameOfTheUserBefore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelManager manager = started(224, activity);
        manager.login(activity);
        // The real-name listener is taken from Squirrel's static field and answered as verified
        // with a name, and that name must appear in the login success.
        ReflectionHelpers.<SquirrelRealNameListener>getStaticField(Squirrel.class, "realNameListener").onRealNameResult(new RealNameInfo() {
            @Override
            public int getIsRealName() {
                return 1;
            }

            @Override
            public String getRealName() {
                return "Zhang San";
            }
        });
        assertTrue(calls.toString(), has("onLoginSuccess", "Zhang San"));
        calls.clear();
        // the next user has not been through real-name verification
        manager.reLogin(activity);
        await(() -> has("onLoginSuccess"));
        // After reLogin the success must carry no trace of the earlier user's real name.
        assertTrue(calls.toString(), has("onLoginSuccess") && !has("Zhang San"));
    }

    @Test
    public void lifecycleCallsReachOnlyAdaptersWithActivityCycle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two recorders get the same seven calls: the first also implements IActivityCycle, the
        // second only CommonInterface.
        for (Class<?>[] adapter : new Class<?>[][]{{CommonInterface.class, IActivityCycle.class}, {CommonInterface.class}}) {
            ChannelManager manager = managerFor(0);
            ReflectionHelpers.setField(manager, "channel", recorder(adapter));
            manager.onStart(activity);
            manager.onResume(activity);
            manager.onPause(activity);
            manager.onStop(activity);
            manager.onRestart(activity);
            manager.onNewIntent(new Intent());
            manager.onActivityResult(1, Activity.RESULT_OK, null);
        }
        // A list of exactly seven names, one per call, proves that only the first recorder
        // received them; the split keeps each method name and drops its arguments.
        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent", "onActivityResult"),
                calls.stream().map(call -> call.split(" ")[0]).collect(Collectors.toList()));
    }

    @Test
    public void unknownIdAnswersInitFailed() {
        managerFor(999).init(Robolectric.buildActivity(Activity.class).setup().get(), new KKKGameInitInfo(), recorder(ImplCallback.class));
        // A single recorded call, init -1, shows that nothing else reached the callback for an id
        // initImpl has no case for.
        assertTrue(calls.toString(), calls.size() == 1 && has("initOnFinish -1"));
    }

    /** The manager the fuse builds, its adapter being the id's (the id itself comes from the game's assets). */
    private ChannelManager managerFor(int id) {
        // A bare Config with fresh Constants is enough to construct the manager; both private
        // fields are then set by reflection, and the adapter comes straight from initImpl for the
        // id.
        Config config = new Config();
        config.constants = new Constants();
        ChannelManager manager = new ChannelManager(app, config);
        ReflectionHelpers.setField(manager, "platformChannelId", id);
        ReflectionHelpers.setField(manager, "channel", CommonInterfaceImplKKK.initImpl(app, id));
        return manager;
    }

    /**
     * Records every call with its arguments. Stands for the fuse's callback too: a request handed to
     * it is answered as the platform does (getOrderId with an order), and a login's Handler gets
     * message 200 with the login reply's ext_channel_resp.
     */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<?>... interfaces) {
        // A dynamic Proxy over the given interfaces, so one recorder can serve as ImplCallback or
        // as an adapter with or without IActivityCycle.
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), interfaces, (proxy, method, args) -> {
            // Arguments are flattened: Arrays.toString's outer brackets are stripped and commas
            // removed. For example, initOnFinish(-1, "x") is recorded as "initOnFinish -1 x",
            // which has can match on "initOnFinish -1".
            calls.add(method.getName() + (args == null ? "" : " " + Arrays.toString(args).replaceAll("^\\[|\\]$", "").replace(",", "")));
            for (Object arg : args == null ? new Object[0] : args) {
                // Any request callback is answered at once: getOrderId gets order o1 with its
                // ext_channel_resp, and other methods get an empty object.
                if (arg instanceof IRequestCallback) {
                    ResultInfo result = new ResultInfo();
                    result.data = method.getName().equals("getOrderId")
                            ? "{\"order_id\":\"o1\",\"notify_url\":\"http://127.0.0.1/notify\",\"order_amount\":\"600\",\"ext_channel_resp\":{\"sign\":\"s1\","
                            + "\"signature\":\"s1\",\"token\":\"t1\",\"notifyUrl\":\"http://127.0.0.1/notify\",\"channel_result\":{\"out_order_no\":\"o1\"}}}"
                            : "{}";
                    ((IRequestCallback) arg).onResponse(result);
                }
                // A Handler argument gets message 200 with a login reply in its data, handled when
                // the main looper next runs.
                if (arg instanceof Handler) {
                    Message message = Message.obtain((Handler) arg, 200);
                    message.getData().putString("data", "{\"access_token\":\"at1\",\"user_id\":\"cu1\"}");
                    message.sendToTarget();
                }
            }
            // Boolean methods get false and all others null, so the methods recorded here must
            // return boolean, void or an object type, since null cannot unbox to any other
            // primitive.
            return method.getReturnType() == boolean.class ? false : null;
        });
    }

    /**
     * True only when one recorded call contains every given part; parts spread over different
     * calls don't count.
     */
    private boolean has(String... parts) {
        synchronized (calls) {
            for (String call : calls) {
                boolean all = true;
                for (String part : parts) {
                    all &= call.contains(part);
                }
                if (all) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper until the answer came (some stand-ins answer from a worker thread), at most a minute. */
    private static void await(BooleanSupplier answered) {
        // Idles at least once even when already answered, so queued work runs; after a minute of
        // wall time it returns anyway, and the caller's later checks decide.
        long end = System.currentTimeMillis() + 60_000;
        do {
            idle();
        } while (!answered.getAsBoolean() && System.currentTimeMillis() < end);
    }

    private static void idle() {
        // Each step advances the looper 100 ms, then sleeps 5 ms of real time so worker threads
        // can post their answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
