package cn.draritro.tools;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Calls a method by name. null types and values mean a method without parameters. Any failure
 * is logged and gives null.
 */
public class ReflectUtils {

    private static final String TAG = "kkk_tools";

    public static Object callStaticMethod(String className, String methodName, Class<?>[] types, Object[] values) {
        try {
            Method method = findMethod(Class.forName(className), methodName, types);
            return method.invoke(null, values);
        } catch (Throwable e) {
            Log.e(TAG, "callStaticMethod " + className + "." + methodName + " failed: " + e);
            return null;
        }
    }

    /**
     * Looks the method up on the runtime class of target and its superclasses.
     */
    public static Object callMethod(Object target, String methodName, Class<?>[] types, Object[] values) {
        try {
            Method method = findMethod(target.getClass(), methodName, types);
            return method.invoke(target, values);
        } catch (Throwable e) {
            Log.e(TAG, "callMethod " + methodName + " failed: " + e);
            return null;
        }
    }

    private static Method findMethod(Class<?> clazz, String methodName, Class<?>[] types) throws NoSuchMethodException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(methodName, types);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // try the superclass
            }
        }
        return clazz.getMethod(methodName, types);
    }
}
