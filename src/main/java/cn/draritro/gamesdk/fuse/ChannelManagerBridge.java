/*
 * Loads the channel manager class by name and builds one instance through its (Context, Config)
 * constructor, keeping the class, the instance and the last context in static fields.
 * getChannelManager must run before either call method, because callChannelMethod and
 * invokeChannelMethod look up a public method on the stored class and invoke it on the stored
 * instance. Every failure is caught and logged rather than thrown.
 */
package cn.draritro.gamesdk.fuse;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.base.util.Utils;

/**
 * Reaches cn.draritro.gamesdk.channel.ChannelManager only through reflection. One instance is cached in
 * static fields and shared by every caller.
 */
public class ChannelManagerBridge {

    private static Context appContext;
    private static Object channelManager;
    private static Class channelManagerClass;

    static Object getChannelManager(Context context, Config config) {
        // The context is replaced on every call, even when the instance already exists, so later
        // error toasts use the most recent one.
        appContext = context;
        // The instance is created once, and later calls ignore their config. If loading throws,
        // the field stays null and the next call tries again.
        if (channelManager == null) {
            try {
                Logger.d("load ChannelManager start...");
                channelManagerClass = Class.forName("cn.draritro.gamesdk.channel.ChannelManager");
                Constructor constructor = channelManagerClass.getDeclaredConstructor(Context.class, Config.class);
                channelManager = constructor.newInstance(context, config);
                Logger.d("load ChannelManager end :" + channelManager.toString());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(Utils.getExceptionAllinformation_01(e));
            }
        }
        return channelManager;
    }

    /**
     * 调用渠道接口 有返回值，请确定是阻塞线程
     * @param methodName 方法名
     * @param paramsCls 参数类型，可以为null
     * @param params 参数值，可以为null
     * @return Object
     */
    public static Object callChannelMethod(String methodName, Class<?>[] paramsCls, Object[] params){
        Object data = null;
        try {
            // getMethod finds only public methods. If no instance was ever built, the failure is
            // caught and null is returned, the same result a void method or a failed lookup gives.
            Method method = channelManagerClass.getMethod(methodName, paramsCls);
            data = method.invoke(channelManager, params);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(Utils.getExceptionAllinformation_01(e));
        }
        return data;
    }

    /**
     * 调用函数暂无返回值
     */
    static void invokeChannelMethod(String methodName, Class<?>[] paramsCls, Object[] params) {
        try {
            Method method = channelManagerClass.getMethod(methodName, paramsCls);
            method.invoke(channelManager, params);
        } catch (Exception e) {
            e.printStackTrace();
            String error = Utils.getExceptionAllinformation_01(e);
            Logger.e(error);
            // Unlike callChannelMethod, failures are also shown to the user as a toast once a
            // context has been stored.
            if (appContext != null) {
                ToastUtil.toastInfo(appContext, "callMethodException:" + error);
            }
        }
    }
}
