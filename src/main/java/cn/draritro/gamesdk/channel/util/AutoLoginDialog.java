/*
 * Shows a full-screen, semi-transparent login dialog with two modes: a QQ/WeChat button pair, or
 * an auto-login countdown with "direct login" and "switch account" links. startCountdown switches
 * to countdown mode and starts a background thread. That thread posts one tick per second to the
 * handler, which updates the tip text and, at the end, hides the dialog and calls the listener's
 * onDirectLogin. The loginDone and cancelled flags are shared between that thread and the UI click
 * handlers, and setting either one makes the thread stop without firing the final login. show
 * resets both flags, so each countdown starts from a clean state.
 */
package cn.draritro.gamesdk.channel.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.draritro.gamesdk.base.util.Logger;

/**
 * 登录模式的选择
 */
public class AutoLoginDialog extends Dialog {

    private Button qqButton;
    private Button wxButton;

    LoginListener2 listener;

    private TextView tipView;

    private TextView switchAccountView;

    private TextView directLoginView;

    /**
     * Set once the direct login has fired or been requested, whether by the countdown end,
     * skipCountdown or the direct-login link. The countdown thread checks it after each sleep and
     * quits without sending a second finish message.
     */
    private boolean loginDone = false;

    /**
     * Set by the switch-account link or cancelAutoLogin; it makes the countdown thread stop
     * without ever triggering onDirectLogin.
     */
    private boolean cancelled = false;

    /**
     * Receives the countdown thread's messages on the looper of the thread that built the dialog,
     * so view updates and listener calls run there and not on the background thread. Message what
     * 1 carries the remaining seconds as a boxed int in obj; what 0 ends the countdown.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Tick message: an obj of 2 shows "2秒后自动登录".
            if (msg.what == 1){
                int count = (int) msg.obj;
                tipView.setText(count + "秒后自动登录" );
            } else if (msg.what == 0){
                // Finish message: the login is marked done before hiding, so a still-running
                // countdown thread will not post again, and then the listener is notified.
                loginDone = true;
                hide();
                if (listener != null){
                    listener.onDirectLogin();
                }

            }
        }
    };

    /**
     * Showing always resets both flags and returns to button mode. startCountdown relies on this
     * by calling show first and only then switching the views to countdown mode.
     */
    @Override
    public void show() {
        super.show();
        loginDone = false;
        cancelled = false;
        Logger.d("qq dialog show");
        showButtons();
    }

    public AutoLoginDialog(Context context) {
        super(context);
        initLayout();
    }

    /**
     * Ends the countdown early. loginDone stops the thread at its next wake-up, and message 0
     * hides the dialog and fires onDirectLogin right away instead of after the remaining seconds.
     */
    public void skipCountdown(){
        loginDone = true;
        handler.sendEmptyMessage(0);
    }

    /**
     * Button mode hides the three countdown views and shows the QQ and WeChat buttons.
     * startCountdown does the exact reverse, so only one mode is visible at a time.
     */
    public void showButtons(){
        if(tipView != null){
            tipView.setVisibility(View.GONE);
        }
        if(switchAccountView != null){
            switchAccountView.setVisibility(View.GONE);
        }
        if(directLoginView != null){
            directLoginView.setVisibility(View.GONE);
        }
        qqButton.setVisibility(View.VISIBLE);
        wxButton.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up a resource by name in the app's package. getIdentifier returns 0 when nothing
     * matches, and setBackgroundResource(0) then leaves the button without a background.
     */
    private int getResourceId(String resourceName, String type, Context context) {
        return context.getResources().getIdentifier(resourceName, type, context.getPackageName());
    }

    /**
     * A null listener is ignored, so the button keeps any listener it already had;
     * setQqClickListener behaves the same way.
     */
    public void setWxClickListener(View.OnClickListener l) {
        if (l != null) {
            wxButton.setOnClickListener(l);
        }
    }

    private void initLayout() {
        // The back key cancels the dialog, but taps outside do not. The title feature is removed
        // before the setContentView call at the end of this method, which is the order Android
        // requires.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int buttonHeight = 0;
        int buttonWidth = 0;
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT. Portrait buttons are 180x60 dp and
        // landscape ones 185x60 dp, converted with the display density; for example, 180 dp at
        // density 3.0 gives 540 px.
        if (1 == getContext().getResources().getConfiguration().orientation) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    50, getContext().getResources().getDisplayMetrics());
            buttonHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    60, getContext().getResources().getDisplayMetrics());
            buttonWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    180, getContext().getResources().getDisplayMetrics());
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    20, getContext().getResources().getDisplayMetrics());
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    40, getContext().getResources().getDisplayMetrics());
            buttonHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    60, getContext().getResources().getDisplayMetrics());
            buttonWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    185, getContext().getResources().getDisplayMetrics());
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    40, getContext().getResources().getDisplayMetrics());
        }

        int qqBtnBg = 0;
        int wxButtonBg = 0;
        try {
            qqBtnBg = getResourceId("kkk_fuse_qqlogin_btn_selector", "drawable", getContext());
            wxButtonBg = getResourceId("kkk_fuse_wxlogin_btn_selector", "drawable", getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayout outerLayout = new LinearLayout(getContext());
        outerLayout.setOrientation(LinearLayout.VERTICAL);
        outerLayout.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                )
        );
        outerLayout.setBackgroundColor(Color.parseColor("#33000000"));

        RelativeLayout contentLayout = new RelativeLayout(getContext());
        // The content area is sized to the full display in pixels, so the centering and
        // bottom-alignment rules below are measured against the whole screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                getContext().getResources().getDisplayMetrics().widthPixels,
                getContext().getResources().getDisplayMetrics().heightPixels
        );

        contentLayout.setLayoutParams(
                params);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        // The QQ button sits at the exact center of the content area.
        qqButton = new Button(getContext());
        qqButton.setId(4);
        qqButton.setLayoutParams(layoutParams);
        qqButton.setBackgroundResource(qqBtnBg);
        contentLayout.addView(qqButton);

        RelativeLayout.LayoutParams wxButtonParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        wxButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // In portrait, the WeChat button's top edge is placed half the screen height plus 80 dp
        // from the top, below the centered QQ button. Example: a 1920 px tall screen at density
        // 3.0 gives 960 + 240 = 1200 px, while a 180 px QQ button centered at 960 ends at 1050,
        // leaving a 150 px gap.
        if (1 == getContext().getResources().getConfiguration().orientation) {
            wxButtonParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    80, getContext().getResources().getDisplayMetrics())
                    + (getContext().getResources().getDisplayMetrics().heightPixels / 2);
        } else {
            // In landscape, the WeChat button is pinned 60 dp above the bottom edge instead.
            int bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    60, getContext().getResources().getDisplayMetrics());
            wxButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            wxButtonParams.bottomMargin = bottomMargin;
        }

        wxButton = new Button(getContext());
        wxButton.setLayoutParams(wxButtonParams);
        wxButton.setBackgroundResource(wxButtonBg);
        contentLayout.addView(wxButton);

        //直接登录
        RelativeLayout.LayoutParams directLoginLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        directLoginLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // setMargins takes raw pixels, so these 40 px gaps do not scale with density.
        directLoginLayoutParams.setMargins(0, 40, 0, 40);
        directLoginView = new TextView(getContext());
        // Id 7 anchors the countdown views: the tip is placed above this link and the
        // switch-account link below it.
        directLoginView.setId(7);
        directLoginView.setText("直接登录");
        directLoginView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        directLoginView.getPaint().setFakeBoldText(true);
        directLoginView.setLayoutParams(directLoginLayoutParams);
        directLoginView.setTextColor(Color.parseColor("#FD9027"));
        directLoginView.setTextSize(18);
        // Direct login hides the dialog and sets loginDone, so the countdown thread quits without
        // firing a second onDirectLogin.
        directLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoLoginDialog.this.hide();
                loginDone = true;
                listener.onDirectLogin();
            }
        });
        contentLayout.addView(directLoginView);

        //切换账号
        RelativeLayout.LayoutParams chageAccountLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        chageAccountLayoutParams.addRule(RelativeLayout.BELOW, 7);
        chageAccountLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        chageAccountLayoutParams.setMargins(0, 20, 0, 0);
        switchAccountView = new TextView(getContext());
        switchAccountView.setId(5);
        switchAccountView.setText("切换账号");
        switchAccountView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        switchAccountView.getPaint().setFakeBoldText(true);
        switchAccountView.setLayoutParams(chageAccountLayoutParams);
        switchAccountView.setTextColor(Color.parseColor("#FD9027"));
        switchAccountView.setTextSize(18);
        // Switch account leaves the dialog showing and only marks the countdown cancelled, so the
        // thread ends without logging in. The listener decides what happens next.
        switchAccountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelled = true;
                listener.onSwitchAccount();
            }
        });
        contentLayout.addView(switchAccountView);

        //倒计时提示
        RelativeLayout.LayoutParams tipLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tipLayoutParams.addRule(RelativeLayout.ABOVE, 7);
        tipLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tipLayoutParams.setMargins(0, 0, 0, 20);
        tipView = new TextView(getContext());
        tipView.setId(6);
        tipView.setLayoutParams(tipLayoutParams);
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(18);
        contentLayout.addView(tipView);

        outerLayout.addView(contentLayout);
        this.setContentView(outerLayout);
    }

    public void cancelAutoLogin(){
        cancelled = true;
    }

    public void setQqClickListener(View.OnClickListener l) {
        if (l != null) {
            qqButton.setOnClickListener(l);
        }
    }

    /**
     * Countdown mode shows the dialog, sets the tip to the account name followed by "已授权，将自动登录游戏",
     * swaps the buttons for the two links and starts the timer thread.
     */
    public void startCountdown(String accountName){
        //直接显示dialog
        this.show();
        if(tipView != null){
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(accountName + "已授权，将自动登录游戏");
        }
        if(switchAccountView != null){
            switchAccountView.setVisibility(View.VISIBLE);
        }
        if(directLoginView != null){
            directLoginView.setVisibility(View.VISIBLE);
        }
        qqButton.setVisibility(View.GONE);
        wxButton.setVisibility(View.GONE);

        // The thread sleeps before each of four ticks (3, 2, 1, 0). With no interruption, the tip
        // reads 3 after one second and 0 after four, and the finish message follows at once to
        // hide the dialog and call onDirectLogin.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 3; i >= 0; i--){
                    try {
                        Thread.sleep(1000);
                        Message message = new Message();
                        message.what = 1;
                        message.obj = i;
                        // The flags are checked after the sleep and before posting, so a tap
                        // during a second suppresses that second's tick.
                        if (loginDone){
                            Logger.d("dialog -> " + "提前自动登录");
                            break;
                        }
                        if(cancelled){
                            Logger.d("dialog -> " + "取消自动登录");
                            break;
                        }
                        handler.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // A cancelled or already finished countdown must not send message 0, because that
                // would call onDirectLogin a second time or after a switch-account choice.
                if (cancelled){
                    return;
                }

                if (loginDone){
                    return;
                }

                loginDone = true;
                handler.sendEmptyMessage(0);
            }
        }).start();

    }

    public void setListener(LoginListener2 listener) {
        this.listener = listener;
    }

    /**
     * onSwitchAccount fires from the switch-account link. onDirectLogin fires when the countdown
     * ends, when skipCountdown runs, or when the direct-login link is tapped.
     */
    public interface LoginListener2 {
        void onSwitchAccount();

        void onDirectLogin();

    }
}
