/*
 * Builds a modal loading dialog in code. The Builder collects the message text, its size and
 * colour and whether to show it; build creates the dialog, lays out a vertical panel with a
 * spinner and the optional text, and makes the window background transparent so only the rounded
 * panel is seen.
 */
package cn.draritro.tools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog: a spinning circle on a dark rounded panel, with an optional message below
 * it. The views are built in code. A touch outside does not close it.
 */
public class CircleProgressLoadingDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.build.
     */
    private CircleProgressLoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private String message;
        /**
         * Defaults used when setMessage is never called; without a message no text view is added
         * at all.
         */
        private int textSizeSp = 14;
        private int textColor = Color.WHITE;
        private boolean hasMessage;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param argb the text colour as {alpha, red, green, blue}, each 0 to 255
         */
        public Builder setMessage(String text, int textSizeSp, int[] argb) {
            this.message = text;
            this.textSizeSp = textSizeSp;
            // argb needs at least four entries, read in the order alpha, red, green, blue.
            this.textColor = Color.argb(argb[0], argb[1], argb[2], argb[3]);
            return this;
        }

        /**
         * Whether the message shows under the circle.
         */
        public Builder hasMessage(boolean hasMessage) {
            this.hasMessage = hasMessage;
            return this;
        }

        public CircleProgressLoadingDialog build() {
            CircleProgressLoadingDialog dialog = new CircleProgressLoadingDialog(context);
            // Must come before setContentView, which is when the window feature request is still
            // accepted.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = context.getResources().getDisplayMetrics().density;
            // Sizes are written in dp and converted to pixels: at density 2.0 the padding is 40
            // px, the panel at least 200 px wide and the spinner 96 px square.
            int padding = (int) (20 * density);

            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setGravity(Gravity.CENTER);
            panel.setPadding(padding, padding, padding, padding);
            panel.setMinimumWidth((int) (100 * density));
            GradientDrawable background = new GradientDrawable();
            // Black at alpha 204 of 255, so the panel is 80% opaque.
            background.setColor(Color.argb(204, 0, 0, 0));
            background.setCornerRadius(10 * density);
            panel.setBackground(background);

            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            panel.addView(progressBar, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));

            // Text shows only when hasMessage(true) was called and setMessage gave non-null text;
            // either alone leaves just the spinner.
            if (hasMessage && message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                messageView.setTextColor(textColor);
                messageView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) (12 * density);
                panel.addView(messageView, params);
            }

            dialog.setContentView(panel);
            // Replaces the default dialog frame so the rounded corners of the panel are visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
