/*
 * Game activity that starts the SDK when created and sends each lifecycle, result and permission
 * event to exactly one receiver. HostFramework.forward hands the event to the activity callback
 * held by PluginWrapper once one exists; until then the SDK singleton gets it directly. Every SDK
 * result, through CALLBACK here or ExampleRun's PRINT and permission callbacks, ends in
 * print(String), which appends it to RESULTS and writes a [callback] line, so ExampleRun.gets()
 * can wait for it.
 */
package cn.draritro.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.draritro.gamesdk.KKKGameSdk;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.inter.KKKGameCallBack;

/**
 * The example game's activity: starts the SDK and forwards its lifecycle (through the host
 * framework's plug-in once the host created one). Every callback result is printed.
 */
public class GameActivity extends Activity {

    /**
     * Shared by onCreate and ExampleRun's init command; each result becomes name code=N msg=M, so
     * loginOnFinish with 0 and ok gives loginOnFinish code=0 msg=ok.
     */
    public static final KKKGameCallBack CALLBACK = new KKKGameCallBack() {
        @Override
        public void initOnFinish(int code, String msg) {
            print("initOnFinish", code, msg);
        }

        @Override
        public void loginOnFinish(int code, String msg) {
            print("loginOnFinish", code, msg);
        }

        @Override
        public void reloginOnFinish(int code, String msg) {
            print("reloginOnFinish", code, msg);
        }

        @Override
        public void logoutOnFinish(int code, String msg) {
            print("logoutOnFinish", code, msg);
        }

        @Override
        public void chargeOnFinish(int code, String msg) {
            print("chargeOnFinish", code, msg);
        }

        @Override
        public void exitViewOnFinish(int code, String msg) {
            print("exitViewOnFinish", code, msg);
        }

        @Override
        public void extendFunctionOnFinish(String function, String jsonData) {
            print("extendFunctionOnFinish " + function + " " + jsonData);
        }
    };

    /** Every callback result, in order, as printed. */
    public static final List<String> RESULTS = Collections.synchronizedList(new ArrayList<String>());

    /**
     * msg is joined by string concatenation, so a null message prints as null.
     */
    static void print(String name, int code, String msg) {
        print(name + " code=" + code + " msg=" + msg);
    }

    /**
     * Adds to RESULTS before printing; RESULTS is a synchronized list, so adds and ExampleRun's
     * contains checks do not interleave.
     */
    static void print(String result) {
        RESULTS.add(result);
        System.out.println("[callback] " + result);
    }

    /**
     * Runs the SDK's init on every creation of this activity, with landscape off, product name and
     * rate 10; the outcome arrives on CALLBACK as initOnFinish.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KKKGameInitInfo info = new KKKGameInitInfo();
        info.setLandScape(false);
        info.setProductName("钻石");
        info.setRate(10);
        KKKGameSdk.getInstance().init(this, info, CALLBACK);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Like every override below, super runs first, then forward; the SDK's own hook runs only
        // when forward returns false, so no event reaches both receivers.
        if (!HostFramework.forward(c -> c.onStart())) {
            KKKGameSdk.getInstance().onStart(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!HostFramework.forward(c -> c.onRestart())) {
            KKKGameSdk.getInstance().onRestart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!HostFramework.forward(c -> c.onResume())) {
            KKKGameSdk.getInstance().onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!HostFramework.forward(c -> c.onPause())) {
            KKKGameSdk.getInstance().onPause(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!HostFramework.forward(c -> c.onStop())) {
            KKKGameSdk.getInstance().onStop(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!HostFramework.forward(c -> c.onDestroy())) {
            KKKGameSdk.getInstance().onDestroy(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The SDK's hook takes the intent alone, without the activity.
        if (!HostFramework.forward(c -> c.onNewIntent(intent))) {
            KKKGameSdk.getInstance().onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes and the data intent pass unchanged to whichever receiver gets
        // them; ExampleRun's result command arrives here.
        if (!HostFramework.forward(c -> c.onActivityResult(requestCode, resultCode, data))) {
            KKKGameSdk.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!HostFramework.forward(c -> c.onConfigurationChanged(newConfig))) {
            KKKGameSdk.getInstance().onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!HostFramework.forward(c -> c.onWindowFocusChanged(hasFocus))) {
            // The SDK's hook takes no focus flag, so hasFocus reaches only the plug-in's callback.
            KKKGameSdk.getInstance().onWindowFocusChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // ExampleRun's allow and deny commands call this directly, so the answer takes the same
        // forward-or-SDK path as a system answer.
        if (!HostFramework.forward(c -> c.onRequestPermissionsResult(requestCode, permissions, grantResults))) {
            KKKGameSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
