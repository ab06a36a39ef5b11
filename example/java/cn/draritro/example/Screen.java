package cn.draritro.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the example's screen shows under Robolectric: runs the main looper, lists new toasts,
 * dialogs and started activities, and clicks a view by its text.
 */
public final class Screen {

    private static int toastsSeen;
    private static final List<Dialog> dialogsSeen = new ArrayList<>();

    private Screen() {
    }

    /** Gives the installed app a signing certificate, as an installed Android app has. */
    public static void signApp() {
        android.content.pm.PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("3082")};
    }

    /**
     * Moves the main looper's clock forward by the given time, in steps of 10 ms with a pause of
     * real time after each, so that network answers and background work keep up with it.
     */
    public static void pump(long millis) {
        for (long done = 0; done < millis; done += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** New toasts and dialogs since the last call, as lines of text. */
    public static List<String> report() {
        List<String> lines = new ArrayList<>();
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (int i = toastsSeen; i < toasts.size(); i++) {
            lines.add("[toast] " + ReflectionHelpers.getField(shadowOf(toasts.get(i)), "text"));
        }
        toastsSeen = toasts.size();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialogsSeen.contains(dialog) && dialog.isShowing()) {
                dialogsSeen.add(dialog);
                lines.add("[dialog] " + String.join(" | ", texts(dialog.getWindow().getDecorView())));
            }
        }
        return lines;
    }

    /** The next activity an activity asked to start, or null. */
    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts of every visible TextView (buttons included) under a view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Clicks the visible view showing this text in the newest showing dialog; false if none. */
    public static boolean click(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                View target = find(dialogs.get(i).getWindow().getDecorView(), text);
                while (target != null && !target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                if (target != null) {
                    return target.performClick();
                }
            }
        }
        return false;
    }

    /** Types the texts into the visible input fields of the newest showing dialog, in order. */
    public static int fill(List<String> texts) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                List<android.widget.EditText> fields = new ArrayList<>();
                inputs(dialogs.get(i).getWindow().getDecorView(), fields);
                for (int f = 0; f < fields.size() && f < texts.size(); f++) {
                    fields.get(f).setText(texts.get(f));
                }
                return Math.min(fields.size(), texts.size());
            }
        }
        return 0;
    }

    private static void inputs(View view, List<android.widget.EditText> fields) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.EditText) {
            fields.add((android.widget.EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                inputs(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
