/*
 * Shows a splash screen before the game starts. If the intent has FLAG_ACTIVITY_BROUGHT_TO_FRONT
 * the activity just finishes; otherwise it sets debug flags, shows a black full-screen container
 * and asks the SDK for the privacy dialog. The dialog response posts message 1112, which starts
 * the SDK welcome flow. Its callbacks set a background, an animation or an image, and post 1113,
 * which starts the game activity and finishes this one. All steps pass through the handler, so
 * they run on the thread that created the activity.
 */
package cn.draritro.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.base.util.log.LogMode;

public class WelcomeActivity extends Activity {

    /**
     * Stays null when onCreate finishes early, which setView and onLoadImage check before use.
     */
    private LinearLayout contentView;

    public LinearLayout getContentView() {
        return contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        int flags = intent.getFlags();
        // A launch that brings an existing task forward ends here, so the splash is not shown
        // again over a running game.
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            this.finish();
        } else {
            Log.d("commonsdk", "WelcomeActivity onCreate");
            // The result sets static flags on Logger and ToastUtil, so it affects logging and
            // toasts across the process.
            boolean debug = PhoneInfoUtil.getOWNDebug(this);
            if (debug == true) {
                Logger.DEBUG = true;
                ToastUtil.DEBUG = true;
            } else {
                Logger.DEBUG = false;
                ToastUtil.DEBUG = false;
            }
            this.contentView = new LinearLayout(this);
            this.contentView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            contentView.setGravity(Gravity.CENTER);
            contentView.setBackgroundColor(Color.BLACK);
            this.setContentView(contentView);
            //增加是否同意隐私政策弹框
            KKKGameSdk.getInstance().showPrivacyDialog(this, new IRequestCallback() {


                @Override
                public void onResponse(ResultInfo arg0) {
                    // Any response, whatever the ResultInfo holds, moves on to the welcome step
                    // through the handler.
                    handler.sendEmptyMessage(1112);
                }
            });
        }
    }

    // 1112: 初始化欢迎界面；1113: 跳到游戏界面
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message codes not listed are ignored.
            switch (msg.what) {
                case 1113:
                    goGameActivity();
                    break;
                case 1112:
                    initWelcomeActivity();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration paramConfiguration) {
        super.onConfigurationChanged(paramConfiguration);
    }

    public void goGameActivity() {
        // The game is launched by an intent whose action is the package name, e.g. package "a.b"
        // starts action "a.b"; finishing right after keeps the splash off the back stack.
        String action = this.getPackageName();

        Logger.d("goGameActivity()->"
                + "跳到游戏界面" + " action = " + action);
        this.startActivity(new Intent(action));
        this.finish();
    }


    public void setView(Animation animation) {
        int id = 0;
        // Landscape uses "kkk_welecome_land", portrait uses "kkk_welecome"; any other orientation
        // leaves id at 0.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            id = this.getResources().getIdentifier("kkk_welecome_land",
                    "drawable", this.getPackageName());
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            id = this.getResources().getIdentifier("kkk_welecome",
                    "drawable", this.getPackageName());
        }
        // getIdentifier returns 0 for a missing drawable, so a missing image goes straight to the
        // game.
        if (id == 0) {
            handler.sendEmptyMessage(1113);
        } else if (contentView != null) {

            // Earlier views, such as an image from onLoadImage, are cleared before the background
            // and animation are set.
            contentView.removeAllViews();
            contentView.setBackgroundResource(id);
            contentView.setAnimation(animation);
        }
    }


    private void initWelcomeActivity() {

        // The static permission flag is set before the welcome flow starts.
        Utils.isGrantPermission = true;
        KKKGameSdk.getInstance().startWelcomeActivity(this, new ICallback() {
            @Override
            public void setAnimation(Animation a) {
                setView(a);
            }

            @Override
            public void onSuccess(String params) {
                Logger.d(LogMode.INIT,
                        "initWelcomeActivity.onSuccess");
                // Success moves to the game at once, without waiting for any image.
                handler.sendEmptyMessage(1113);
            }

            @Override
            public void onLoadImage(Bitmap bitmap) {
                // A null bitmap posts nothing, so the flow waits for another callback.
                if (bitmap != null) {
                    Logger.d("initWelcomeActivity load image");
                    ImageView imageView = new ImageView(WelcomeActivity.this);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageBitmap(bitmap);
                    if (contentView != null) {
                        contentView.removeAllViews();
                        contentView.addView(imageView);
                    }
                    // The loaded image stays on screen for 1000 ms before the game starts.
                    handler.sendEmptyMessageDelayed(1113, 1000);
                }
            }

            @Override
            public void onFailure(String arg0, int arg1) {
                Logger.d("dexLoader()"
                        + ".initWelcomeActivity().onFailure");
                // A failure still moves on to the game, so the splash never blocks startup.
                handler.sendEmptyMessage(1113);
            }
        });
    }

}
