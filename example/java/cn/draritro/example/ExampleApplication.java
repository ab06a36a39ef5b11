/*
 * Hands the application's two start-up hooks to the SDK singleton, each after the platform's own
 * step, so the SDK sees the base context before onCreate.
 */
package cn.draritro.example;

import android.app.Application;
import android.content.Context;

import cn.draritro.gamesdk.KKKGameSdk;

/**
 * The example game's Application: hands its start to the SDK.
 */
public class ExampleApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Passes both the application and the raw base context.
        KKKGameSdk.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        KKKGameSdk.getInstance().initApplication(this);
    }
}
