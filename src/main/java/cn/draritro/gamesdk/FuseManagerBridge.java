/*
 * Loads an implementation class by reflection through its (Context, Config) constructor and keeps
 * the class and instance in static fields. callMethod and callMethodVoid then invoke public
 * methods by name on that cached instance, so loadFuseManager must succeed before either call.
 * Failures are caught and logged, so callers see null or no effect instead of an exception.
 */
package cn.draritro.gamesdk;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Logger;

public class FuseManagerBridge {

    static Class implClass = null;
    static Object instance = null;

    public static Object loadFuseManager(Context context, Config appConfig) {
        // Only a null instance triggers loading; after a failure, instance stays null and the next
        // call tries again.
        if (instance == null) {
            Constructor<?> cstrtMethod = null;
            try {
                Logger.d("load FuseManager start...");
                implClass = Class.forName("cn.draritro.gamesdk.fuse.CommonSdkMangerImpl");
                cstrtMethod = implClass.getDeclaredConstructor(Context.class, Config.class);
                instance = cstrtMethod.newInstance(context, appConfig);
                Logger.d("load FuseManager end :" + instance.toString());
            } catch (Exception e) {
                Logger.d("e = " + e.getMessage());
                e.printStackTrace();
            }

        }
        return instance;
    }

    public static Object callMethod(String methodName, Class<?>[] paramCls, Object[] params) {

        Object result = null;
        try {

            // getMethod finds only public methods and needs paramCls to match the declared
            // parameter types exactly. Before loading, implClass is null, the exception is caught
            // and null is returned.
            Method m = implClass.getMethod(methodName, paramCls);
            result = m.invoke(instance, params);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public static void callMethodVoid(String methodName, Class<?>[] paramCls, Object[] params) {
        try {

            Method m = implClass.getMethod(methodName, paramCls);
            m.invoke(instance, params);

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a call made before loadFuseManager, also logs an error line
            // under the tag "commonsdk".
            Log.e("commonsdk", "application请按文档接入！！！");

        }


    }
}
