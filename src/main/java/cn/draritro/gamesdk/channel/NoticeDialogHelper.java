/*
 * Builds dialogs from classes looked up by name at run time, so this package compiles without a
 * direct reference to them. Each method loads a class and finds a static factory named
 * newNoticeDialog with a fixed seven-parameter signature. It invokes that factory with a null
 * receiver and casts the result to Dialog. The handled failures are printed and null is returned,
 * so callers must handle a null dialog.
 */
package cn.draritro.gamesdk.channel;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 说明：获取Dialog的类名、方法名为字符串，通过反射创建
 */
public class NoticeDialogHelper {
    /**
     * 说明：反射调用fuse中的NoticeDialog创建通知框
     */
    public static Dialog createNoticeDialog(Context context, String url, String title, String content,
                                            View.OnClickListener clickListener, String urlType,
                                            String actionText) {
        Dialog dialog = null;
        try {
            Class<?> noticeDialog = Class.forName("cn.draritro.gamesdk.fuse.util.NoticeDialog");
            // getMethod finds only public methods, including inherited ones. The parameter types
            // must match exactly, in this order.
            Method method = noticeDialog.getMethod("newNoticeDialog", Context.class, String.class, String.class,
                    String.class, View.OnClickListener.class, String.class, String.class);
            // The null receiver works only because the target is static. A non-Dialog result
            // throws ClassCastException, which none of the catches below handles, so it leaves
            // this method.
            dialog = (Dialog) method.invoke(null, context, url, title, content, clickListener, urlType, actionText);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 说明：创建通知框
     */
    public static Dialog createTipsConfirmDialog(Context context, String title, String content,
                                                 View.OnClickListener leftClick, String leftName,
                                                 View.OnClickListener rightClick, String rightName) {
        Dialog dialog = null;
        try {
            Class<?> tipsDialog = Class.forName("cn.draritro.gamesdk.fuse.util.TipsFuseConfirmDialog");
            // getDeclaredMethod also finds non-public methods, but only those declared on this
            // class itself. setAccessible follows so that a private factory can be invoked.
            Method method = tipsDialog.getDeclaredMethod("newNoticeDialog", Context.class, String.class, String.class,
                    View.OnClickListener.class, String.class, View.OnClickListener.class, String.class);
            method.setAccessible(true);
            dialog = (Dialog) method.invoke(null, context, title, content, leftClick, leftName, rightClick, rightName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

}
