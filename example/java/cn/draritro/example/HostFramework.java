package cn.draritro.example;

import android.os.Handler;
import android.os.Looper;

import com.peltetra.framework.GameUserInfo;
import com.peltetra.framework.IActivityCallback;
import com.peltetra.framework.InterfaceUser;
import com.peltetra.framework.PluginWrapper;
import com.peltetra.framework.UserKKKWan;
import com.peltetra.framework.UserWrapper;
import com.peltetra.framework.Wrapper;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.function.Consumer;

/**
 * The host plug-in framework's part of the example (its commands): it gives the user plug-in
 * (UserKKKWan) its developer info, creates it for the game's activity, prints every result it
 * reports, and calls it as the framework does, the extras by name.
 */
final class HostFramework {

    static final String[] COMMANDS = {"plugin", "pluginLogin",
            "setGameUserInfo LOG_TYPE [SERVER_ID ROLE_ID ROLE_NAME LEVEL]", "isSupportFunction NAME",
            "callFunction accountSwitch|logout|exit|showBindPhoneView|getBindPhoneStatus|showPersonView|getUserAge"
                    + "|getChannelId|getPlatformChannelId|getPlatformCustomChannelId|getGUID|getUserID|..."};

    /** The user plug-in, once the host has created it. */
    static UserKKKWan plugin;

    private HostFramework() {
    }

    /**
     * Hands a callback of the game's activity to the hooks the plug-in registered, once the host
     * created it; false before that.
     */
    static boolean forward(Consumer<IActivityCallback> callback) {
        if (PluginWrapper.getActivityCallback() == null) {
            return false;
        }
        callback.accept(PluginWrapper.getActivityCallback());
        return true;
    }

    /** Runs a host-framework command; false when the command is not one of them. */
    static boolean command(final ExampleRun run, String[] args) {
        switch (args[0]) {
            case "plugin":
                Hashtable<String, String> developerInfo = new Hashtable<>();
                developerInfo.put("oauthLoginServer", run.server.url() + "/oauth");
                developerInfo.put("Rate", "10");
                developerInfo.put("ProductName", "钻石");
                developerInfo.put("Orientation", "portrait");
                Wrapper.setDeveloperInfo(developerInfo);
                UserWrapper.setActionResultListener(new UserWrapper.ActionResultListener() {
                    @Override
                    public void onActionResult(InterfaceUser adapter, final int code, final String msg) {
                        // results may come from the plug-in's timer threads: printed on the main thread
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                run.print("onActionResult code=" + code + " msg=" + msg);
                            }
                        });
                    }
                });
                plugin = new UserKKKWan(run.game);
                return true;
            case "pluginLogin":
                plugin.login();
                return true;
            case "setGameUserInfo":
                GameUserInfo info = new GameUserInfo();
                info.logType = args.length > 1 ? args[1] : "0";
                info.zoneID = args.length > 2 ? args[2] : "1";
                info.zoneName = "server " + info.zoneID;
                info.gameUserID = args.length > 3 ? args[3] : "1001";
                info.gameUserName = args.length > 4 ? args[4] : "hero";
                info.level = args.length > 5 ? args[5] : "1";
                info.extData = "{\"vipLv\":\"0\",\"gold\":\"100\",\"power\":\"500\"}";
                info.registTime = "" + System.currentTimeMillis() / 1000;
                plugin.setGameUserInfo(info);
                return true;
            case "isSupportFunction":
                run.print("isSupportFunction " + args[1] + " " + plugin.isSupportFunction(args[1]));
                return true;
            case "callFunction":
                try {
                    Method method = UserKKKWan.class.getMethod(args[1]);
                    Object result = method.invoke(plugin);
                    run.print("callFunction " + args[1] + (method.getReturnType() == void.class ? "" : " -> " + result));
                } catch (ReflectiveOperationException e) {
                    run.print("callFunction " + args[1] + " error: " + e);
                }
                return true;
            default:
                return false;
        }
    }
}
