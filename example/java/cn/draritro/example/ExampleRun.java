/*
 * Drives the example game from standard input under Robolectric's test runner. run() starts
 * PlatformServer and the launcher, then reads commands line by line until end of input or quit.
 * Each command goes through command(String), which prints any exception and then watches the
 * screen. Watching means pumping the main looper, after which report() prints new server records,
 * toasts, dialogs and started activities, and builds each started activity so its lifecycle runs.
 * The fields game, top and permissionAsker are set by report() and read by later commands, and
 * screen keeps every printed line so sees() and await() can poll for text.
 */
package cn.draritro.example;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.draritro.gamesdk.KKKGameSdk;
import cn.draritro.gamesdk.WelcomeActivity;
import cn.draritro.gamesdk.api.KKKCallback;
import cn.draritro.gamesdk.api.PermissionCallBack;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.KKKGameUserInfo;
import cn.draritro.stubs.server.PlatformServer;

/**
 * The example game, run as Android would: the platform server stand-in on loopback, the launcher
 * (WelcomeActivity), the game activity it opens, then one command a line from standard input.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    /** The game's activity once the launcher opened it. */
    public Activity game;
    /** The activity started last. */
    public Activity top;
    /** An activity waiting for the system's permission answer. */
    public Activity permissionAsker;
    /** Everything the screen showed, in order. */
    public final List<String> screen = new ArrayList<>();
    /**
     * Set by launch(); show() and report() read it, so neither may run before launch().
     */
    public PlatformServer server;
    /** How long the screen is watched after each command, in milliseconds of the looper's clock. */
    public long wait = 2000;
    /** The longest a wait for something on the screen lasts, in milliseconds of real time. */
    static final long CEILING = 60_000;
    /**
     * How many server records report() has printed already; only records past this index are
     * printed on the next call.
     */
    private int serverSeen;

    /**
     * JUnit entry point, so the whole session is one test: it passes when input ends or quit is
     * read without an exception escaping.
     */
    @Test
    public void run() throws Exception {
        launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.println("commands: " + String.join(", ", COMMANDS));
        String line;
        // Ends on end of input, where readLine returns null, or on a trimmed quit; quit itself
        // never reaches command, and blank lines are skipped.
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            if (!line.trim().isEmpty()) {
                command(line.trim());
            }
        }
        // Reached only after the loop ends normally.
        server.stop();
    }

    /** Starts the platform server stand-in and the launcher, as a device starts the game. */
    public void launch() throws Exception {
        // Runs before any activity is built, so the package already carries a signature when the
        // launcher and SDK start.
        Screen.signApp();
        server = PlatformServer.start();
        System.out.println("platform server stand-in on " + server.url());
        // setup() takes the launcher through create, start, resume and visible; any activity it
        // starts is queued and picked up by show() below.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        print("[screen] WelcomeActivity");
        // Three seconds of looper time for the launcher's work before the first command is read.
        show(3000);
    }

    /** Runs one command, then shows what the screen shows after it. */
    public void command(String line) {
        // An exception from a command, such as NumberFormatException from charge abc or
        // ArrayIndexOutOfBoundsException from extendFunctionExecute with no name, is printed
        // instead of ending the loop, and the screen is still watched afterwards.
        try {
            // The caller trims the line and skips blank ones, so args[0] is the command word and
            // the remaining words follow.
            command(line.split("\\s+"));
        } catch (Exception e) {
            print("error: " + e);
        }
        show(wait);
    }

    /**
     * Stores the line in screen before printing it, so sees() can match it later; matching is on
     * the whole line, prefix included.
     */
    void print(String line) {
        screen.add(line);
        System.out.println(line);
    }

    /**
     * Help text only: dispatch is by the switch in command(String[]), so a new command needs both
     * a case there and an entry here.
     */
    static final String[] COMMANDS = {"click TEXT", "fill TEXT...", "allow", "deny", "result [cancel]", "init", "login", "reLogin", "checkUserInfo USER_ID",
            "roleCreate|roleLogin|roleLevelUpdate SERVER_ID ROLE_ID ROLE_NAME LEVEL", "charge AMOUNT_FEN",
            "hasExitView", "showExitView", "showPersonView", "openBindPhonePage", "checkBindPhoneState", "openGmPage",
            "openRealNamePage TYPE", "extendFunctionExecute NAME [PARAMS]", "checkPermission PERMISSION...",
            "showSplashPage", "hideSplashPage", "changeHostTest", "changeHostOnline", "changeHostDemo",
            "getPackageId", "getDeployId", "getCurrentUserId", "quit"};

    /** Runs the looper, prints what the screen shows, and follows a started activity. */
    public void show(long millis) {
        // First the full requested looper time, then up to 100 further steps of 100 ms while the
        // server answered within the last 400 ms of real time; with wait at 2000 and a server that
        // keeps answering, up to 2000 + 10000 ms of looper time pass.
        Screen.pump(millis);
        // while the server is still answering, its answers are still on their way to the screen
        for (int i = 0; i < 100 && System.currentTimeMillis() - server.lastAnswered() < 400; i++) {
            Screen.pump(100);
        }
        // millis is passed on so each newly started activity gets the same looper time as the
        // command that started it.
        report(millis);
    }

    /**
     * Watches the screen, the looper's clock moving on, until the condition holds; false if it
     * still doesn't after CEILING.
     */
    public boolean await(BooleanSupplier condition) {
        // The deadline is real time, not looper time; a condition that already holds returns true
        // at once without moving the clock, otherwise each round pumps 50 ms and reports, so new
        // lines reach screen before the next check.
        long end = System.currentTimeMillis() + CEILING;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Screen.pump(50);
            report(50);
        }
        return true;
    }

    /** Waits until the screen showed this line. */
    public boolean sees(String line) {
        // Exact match on a whole printed line, including prefixes such as [toast] or [screen].
        return await(() -> screen.contains(line));
    }

    /** Waits until the game got this callback result. */
    public boolean gets(String result) {
        // Matches a whole callback line, so a result must be given in full, for example
        // loginOnFinish code=0 msg= followed by the message.
        return await(() -> GameActivity.RESULTS.contains(result));
    }

    /** Prints what reached the server and the screen since the last call, and follows a started activity. */
    private void report(long millis) {
        // Records are read from serverSeen onward, so each one is printed once; a line over 300
        // characters is cut to its first 300 followed by three dots.
        List<PlatformServer.Record> records = server.records();
        for (int i = serverSeen; i < records.size(); i++) {
            String line = records.get(i).toString();
            print("[server] " + (line.length() > 300 ? line.substring(0, 300) + "..." : line));
        }
        serverSeen = records.size();
        for (String line : Screen.report()) {
            print(line);
        }
        // Drains the started-activity queue: an activity built in this loop may start others, and
        // the next round of the loop picks them up.
        Intent next = Screen.nextStartedActivity();
        while (next != null) {
            print("[activity started] " + next);
            Activity started = null;
            // An intent with no component and the action cn.draritro.example counts as the
            // launcher opening the game, but only while game is still null; a later such intent,
            // or any other intent without a component, is printed and not built.
            if (next.getComponent() == null && game == null && "cn.draritro.example".equals(next.getAction())) {
                started = game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
            } else if (next.getComponent() != null) {
                try {
                    // Builds the named class with the intent as its launch intent; an unknown
                    // class name is printed and the intent is dropped.
                    started = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                } catch (ClassNotFoundException e) {
                    print("no such activity " + next.getComponent());
                }
            }
            if (started != null) {
                top = started;
                print("[screen] " + started.getClass().getSimpleName());
                // A permission request made during setup leaves the activity waiting for allow or
                // deny; permissionAsker holds only the latest such activity.
                if (shadowOf(started).getLastRequestedPermission() != null) {
                    permissionAsker = started;
                    print("[system permission dialog] " + Arrays.toString(shadowOf(started).getLastRequestedPermission().requestedPermissions) + " (answer: allow | deny)");
                }
                // Gives the new activity the same looper time and prints what it showed before the
                // next queued intent is taken.
                Screen.pump(millis);
                for (String line : Screen.report()) {
                    print(line);
                }
            }
            next = Screen.nextStartedActivity();
        }
    }

    /**
     * Missing words fall back to server 1, role 1001, hero and level 1; both times are whole
     * seconds, so 12345678 ms gives 12345.
     */
    private static KKKGameRoleData role(String[] args) {
        KKKGameRoleData data = new KKKGameRoleData();
        data.setServerId(args.length > 1 ? args[1] : "1");
        data.setServerName("server " + data.getServerId());
        data.setRoleId(args.length > 2 ? args[2] : "1001");
        data.setRoleName(args.length > 3 ? args[3] : "hero");
        data.setRoleLevel(args.length > 4 ? args[4] : "1");
        data.setVipLevel("0");
        data.setRoleCTime("" + System.currentTimeMillis() / 1000);
        data.setRoleLevelMTime("" + System.currentTimeMillis() / 1000);
        return data;
    }

    /**
     * Callback for SDK calls that report through KKKCallback; results go to GameActivity.RESULTS,
     * where gets() can wait for them.
     */
    static final KKKCallback PRINT = new KKKCallback() {
        @Override
        public void onSuccess(String data) {
            GameActivity.print("onSuccess " + data);
        }

        @Override
        public void onFailure(String data, int code) {
            GameActivity.print("onFailure code=" + code + " " + data);
        }
    };

    private void command(String[] args) {
        KKKGameSdk sdk = KKKGameSdk.getInstance();
        switch (args[0]) {
            case "click":
                // The remaining words are joined with single spaces, so multi-word labels work;
                // await retries the click until a view shows the text or the real-time ceiling
                // passes.
                String text = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
                print(await(() -> Screen.click(text)) ? "clicked " + text : "no view shows " + text);
                break;
            case "fill":
                // A one-element array lets the lambda hand back the count; filling is retried
                // until at least one field was filled, so with no dialog showing it waits out the
                // ceiling and prints 0.
                int[] filled = new int[1];
                await(() -> (filled[0] = Screen.fill(Arrays.asList(args).subList(1, args.length))) > 0);
                print("filled " + filled[0] + " fields");
                break;
            case "allow":
            case "deny":
                // Waits for an activity that asked for permissions; if none asks before the
                // ceiling, the answer is dropped.
                if (await(() -> permissionAsker != null)) {
                    ShadowActivity.PermissionsRequest request = shadowOf(permissionAsker).getLastRequestedPermission();
                    // New int arrays start as zeros, which equal PERMISSION_GRANTED, so allow
                    // grants through the shadow application and passes zeros, while deny
                    // overwrites each entry with PERMISSION_DENIED.
                    int[] results = new int[request.requestedPermissions.length];
                    if (args[0].equals("allow")) {
                        shadowOf(permissionAsker.getApplication()).grantPermissions(request.requestedPermissions);
                    } else {
                        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                    }
                    permissionAsker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                    // Cleared so the next answer waits for a new request.
                    permissionAsker = null;
                }
                break;
            case "result":
                // the activity the game started for a result answers, as its screen would
                ShadowActivity.IntentForResult pending = shadowOf(game).getNextStartedActivityForResult();
                // activities started without asking for a result (the game's own, by the launcher) answer nothing
                while (pending != null && pending.requestCode < 0) {
                    pending = shadowOf(game).getNextStartedActivityForResult();
                }
                if (pending == null) {
                    print("no activity waits to answer");
                } else {
                    // result cancel answers RESULT_CANCELED and anything else RESULT_OK, with a
                    // copy of the requesting intent as the returned data.
                    shadowOf(game).receiveResult(pending.intent, args.length > 1 && args[1].equals("cancel") ? Activity.RESULT_CANCELED : Activity.RESULT_OK, new Intent(pending.intent));
                }
                break;
            case "init":
                // Calls init with an empty KKKGameInitInfo, unlike GameActivity.onCreate, which
                // sets orientation, product name and rate.
                sdk.init(game, new cn.draritro.gamesdk.base.entity.KKKGameInitInfo(), GameActivity.CALLBACK);
                break;
            case "login":
                sdk.login(game);
                break;
            case "reLogin":
                sdk.reLogin(game);
                break;
            case "checkUserInfo":
                KKKGameUserInfo userInfo = new KKKGameUserInfo();
                // With no argument, the SDK's current user id is checked.
                userInfo.setUserId(args.length > 1 ? args[1] : sdk.getCurrentUserId(game));
                userInfo.setLoginStatus(true);
                sdk.checkUserInfo(game, userInfo);
                break;
            case "roleCreate":
                sdk.roleCreate(game, role(args));
                break;
            case "roleLogin":
                sdk.roleLogin(game, role(args));
                break;
            case "roleLevelUpdate":
                sdk.roleLevelUpdate(game, role(args));
                break;
            case "charge":
                KKKGameChargeInfo chargeInfo = new KKKGameChargeInfo();
                // Amount in fen as the help says, 600 by default; the role fields match role()'s
                // defaults.
                chargeInfo.setAmount(args.length > 1 ? Integer.parseInt(args[1]) : 600);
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
                sdk.charge(game, chargeInfo);
                break;
            case "hasExitView":
                print("hasExitView " + sdk.hasExitView(game));
                break;
            case "showExitView":
                sdk.showExitView(game);
                break;
            case "showPersonView":
                sdk.showPersonView(game);
                break;
            case "openBindPhonePage":
                sdk.openBindPhonePage(game, PRINT);
                break;
            case "checkBindPhoneState":
                print("checkBindPhoneState " + sdk.checkBindPhoneState());
                break;
            case "openGmPage":
                sdk.openGmPage(game);
                break;
            case "openRealNamePage":
                sdk.openRealNamePage(game, args.length > 1 ? Integer.parseInt(args[1]) : 1, PRINT);
                break;
            case "extendFunctionExecute":
                // args[1] is the function name; the optional third word is passed as parameters,
                // otherwise null, and the return value is printed besides any callback.
                Object result = sdk.extendFunctionExecute(game, args[1], args.length > 2 ? args[2] : null, PRINT);
                print("extendFunctionExecute " + args[1] + " -> " + result);
                break;
            case "checkPermission":
                // Every word after the command is one permission; the answer arrives through the
                // callback once allow or deny is given.
                sdk.checkPermission(game, Arrays.copyOfRange(args, 1, args.length), new PermissionCallBack() {
                    @Override
                    public void checkPermissionResult(String[] allow, String[] deny) {
                        GameActivity.print("checkPermissionResult allow=" + Arrays.toString(allow) + " deny=" + Arrays.toString(deny));
                    }
                });
                break;
            case "showSplashPage":
                sdk.showSplashPage(game);
                break;
            case "hideSplashPage":
                sdk.hideSplashPage();
                break;
            case "changeHostTest":
                sdk.changeHostTest(game);
                break;
            case "changeHostOnline":
                sdk.changeHostOnline(game);
                break;
            case "changeHostDemo":
                sdk.changeHostDemo(game);
                break;
            case "getPackageId":
                print("getPackageId " + sdk.getPackageId(game));
                break;
            case "getDeployId":
                print("getDeployId " + sdk.getDeployId(game));
                break;
            case "getCurrentUserId":
                print("getCurrentUserId " + sdk.getCurrentUserId(game));
                break;
            default:
                // Commands not matched here go to HostFramework; only when it declines as well is
                // the help printed, listing both command sets.
                if (!HostFramework.command(this, args)) {
                    print("unknown command; commands: " + String.join(", ", COMMANDS) + ", " + String.join(", ", HostFramework.COMMANDS));
                }
        }
    }
}
