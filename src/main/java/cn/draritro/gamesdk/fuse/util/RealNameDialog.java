/*
 * Shows a non-cancelable dialog that collects an ID number and a real name, checks the ID locally,
 * and submits both to the server. initView inflates the layout by resource name, picks drawables
 * based on the majia flag, and wires the close and confirm buttons. submit throttles taps to once
 * per 5 seconds, validates the ID, disables the button and calls verifyRealName. The response may
 * show a tips dialog, end the process when login is intercepted, or post 500 or 501 to
 * resultHandler. Both messages restore the button, and 500 also dismisses the dialog and reports
 * to resultListener. The InputListener callbacks toggle the focus view and clear icon, and strip
 * non-Chinese characters from the name field.
 */
package cn.draritro.gamesdk.fuse.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.ResUtils;
import cn.draritro.gamesdk.base.util.TipsDialog;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.fuse.http.ApiRequests;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both input widgets register this dialog as their listener, so every callback compares v to tell
 * the fields apart.
 */
public class RealNameDialog extends Dialog implements RightEventEditText.InputListener {

    private Context context;
    private TextView tvTipsTop;
    private ScrollView scrollView;
    private RightEventEditText idNumberEdit;
    private RightEventEditText nameEdit;
    private Button confirmButton;
    private ImageView closeButton;
    /**
     * Receives onResult(0, null) both when the close button is pressed and on the success path; it
     * may be null.
     */
    private RealNameDialog.ResultCallback resultListener;
    /**
     * Held in a field so the login-intercept dialog is built once and shown again on later
     * responses.
     */
    private TipsDialog tipsDialog;
    private Drawable bgDrawable;

    /**
     * Read from metadata in initView; it selects the alternate background and icon drawables.
     */
    private boolean majiaFlag = false;
    /**
     * Defaults to 0 and becomes 1 only through setAuthType; it is passed unchanged to
     * verifyRealName.
     */
    private int authType;

    /**
     * The whole view is built here, so the widgets exist as soon as the constructor returns.
     */
    public RealNameDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * 返回资源 id
     */
    public int getResId(Context context, String resName, String resType) {
        // Layouts, ids and drawables are all resolved by name at runtime through ResUtils.
        return ResUtils.getViewId(context, resName, resType);
    }

    /**
     * 初始化View
     */
    private void initView(Context context) {
        this.context = context;

        majiaFlag = MetaDataUtil.getMaJiaFlag(context);

        // requestWindowFeature on the next line must come before setContentView, which Android
        // enforces with an exception.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        //去掉dialog的标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // Back presses and outside touches do nothing; only the close button or the result path
        // dismiss the dialog.
        setCancelable(false);
        setContentView(getResId(context, "kkk_fuse_real_name", "layout"));

        //非竖屏时，Dialog高度为屏幕高度的80%，宽度为屏幕宽度的6/8
        if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            // In landscape the size is derived from the display. For example, 1920x1080 gives a
            // height of 864 and a width of 1920/8*6 = 1440. The integer division runs first, so a
            // width of 1000 gives 125*6 = 750. This branch casts context to Activity.
            WindowManager.LayoutParams p = getWindow().getAttributes();
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            p.height = (int) (d.getHeight() * 0.8);
            p.width = d.getWidth() / 8 * 6;
            getWindow().setAttributes(p);
        }

        tvTipsTop = (TextView) findViewById(getResId(context, "kkk_fuse_tv_tips_top", "id"));
        scrollView = (ScrollView) findViewById(getResId(context, "kkk_fuse_fragment_container", "id"));
        TextView tvTipsBottom = (TextView) findViewById(getResId(context, "kkk_fuse_tv_tips_bottom", "id"));
        idNumberEdit = (RightEventEditText) findViewById(getResId(context, "kkk_fuse_reet_id_number", "id"));
        nameEdit = (RightEventEditText) findViewById(getResId(context, "kkk_fuse_reet_id_name", "id"));
        confirmButton = (Button) findViewById(getResId(context, "kkk_fuse_btn_confirm", "id"));
        closeButton = (ImageView) findViewById(getResId(context, "kkk_fuse_iv_header_close", "id"));

        // Clear icons start hidden; onFocusChange shows them when the field has text, and
        // onEventClick hides them again.
        idNumberEdit.getRightReetImg().setVisibility(View.GONE);
        idNumberEdit.getInputEditText().setHint("请输入您的身份证号码");
        idNumberEdit.getInputEditText().setText("");
        idNumberEdit.setNoSpaceFilter();
        idNumberEdit.setNumericKeyboard();
        idNumberEdit.setRightEventEditTextListener(this);

        nameEdit.getRightReetImg().setVisibility(View.GONE);
        nameEdit.getInputEditText().setHint("请输入您的真实姓名");
        nameEdit.getInputEditText().setText("");
        nameEdit.setRightEventEditTextListener(this);

        // The majia branch also sets a white background and black top text; the default branch
        // leaves the scroll view transparent.
        if (majiaFlag) {
            bgDrawable = context.getResources().getDrawable(getResId(context, "kkk_fuse_dialog_bg_bottom_white", "drawable"));
            scrollView.setBackgroundDrawable(bgDrawable);
            tvTipsTop.setTextColor(Color.BLACK);

            idNumberEdit.getLeftReetImg().setImageResource(getResId(context, "kkk_fuse_real_number_img_majia", "drawable"));
            idNumberEdit.getRightReetImg().setImageResource(getResId(context, "kkk_fuse_clear_img_majia", "drawable"));
            nameEdit.getLeftReetImg().setImageResource(getResId(context, "kkk_fuse_real_name_img_majia", "drawable"));
            nameEdit.getRightReetImg().setImageResource(getResId(context, "kkk_fuse_clear_img_majia", "drawable"));
        } else {
            scrollView.setBackgroundColor(Color.TRANSPARENT);
            idNumberEdit.getLeftReetImg().setImageResource(getResId(context, "kkk_fuse_real_number_img", "drawable"));
            idNumberEdit.getRightReetImg().setImageResource(getResId(context, "kkk_fuse_clear_img", "drawable"));
            nameEdit.getLeftReetImg().setImageResource(getResId(context, "kkk_fuse_real_name_img", "drawable"));
            nameEdit.getRightReetImg().setImageResource(getResId(context, "kkk_fuse_clear_img", "drawable"));
        }

        // Closing marks is_skip_realname = 1 on the shared login info and reports the same (0,
        // null) as success. setCloseListener replaces this whole listener, which drops both of
        // those effects.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                CommonBackLoginInfo.getInstance().is_skip_realname = 1;
                if (resultListener != null) {
                    resultListener.onResult(0, null);
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Created without a Looper, so it binds to the thread that builds the dialog; network
     * callbacks post here so that button and dismiss calls run on that thread.
     */
    private final Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 501:
                    confirmButton.setText("确认");
                    confirmButton.setEnabled(true);
                    break;
                case 500:
                    confirmButton.setText("确认");
                    confirmButton.setEnabled(true);
                    dismiss();
                    if (resultListener != null) {
                        resultListener.onResult(0, null);
                    }
                    break;

            }
        }
    };

    /**
     * Updated before validation in submit, so it throttles taps whether or not the input is valid.
     */
    private long lastSubmitTime = 0;//记录上次提交时间

    private void submit() {
        // Example: a submit at t=0 that fails validation makes a tap at t=3s return silently,
        // while a tap at t=5s proceeds.
        if ((System.currentTimeMillis() - lastSubmitTime) < 5 * 1000) { //限制5秒内仅提交一次
            return;
        }

        lastSubmitTime = System.currentTimeMillis();


        // 判断输入是否正确
        boolean idNumberValid = checkIdNumber(idNumberEdit.getInputEditText().getText().toString());
        // checkIdNumber has already shown a toast; the button is still enabled, so the user can
        // correct the input and retry once the throttle allows.
        if (!idNumberValid) {
            return;
        }

        confirmButton.setText("正在实名登记..");
        confirmButton.setEnabled(false);


        // The name is not validated here; its only restriction is the character filter in
        // onInputTextChanged.
        final String id_number = idNumberEdit.getInputEditText().getText().toString();
        final String real_name = nameEdit.getInputEditText().getText().toString();
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", CommonBackLoginInfo.getInstance().userId);
        params.put("id_number", id_number);
        params.put("real_name", real_name);
        // The user id comes from the shared CommonBackLoginInfo singleton, which must already be
        // populated by login.
        ApiRequests.verifyRealName(context.getApplicationContext(), real_name, id_number, CommonBackLoginInfo.getInstance().userId,
                authType, new IRequestCallback() {
                    @Override
                    public void onResponse(ResultInfo resultInfo) {
                        if (resultInfo != null) {
                            switch (resultInfo.code) {
                                case 0:
                                    //成功
                                    if (!TextUtils.isEmpty(resultInfo.data)) {
                                        try {
                                            JSONObject object = new JSONObject(resultInfo.data);
                                            // Age is stored on the shared login info; getInt
                                            // throws if the key is missing, which falls through to
                                            // the 501 path.
                                            int age = object.getInt("age");
                                            CommonBackLoginInfo.getInstance().age = age;

                                            //是否拦截登录
                                            int is_intercept_login = 1;//默认1
                                            final String intercept_msg;
                                            // is_intercept_login stays 1 and intercept_msg stays
                                            // null when addiction_cfg or either key is absent, so
                                            // login is not intercepted by default.
                                            if (Utils.hasJsonKey(object, "addiction_cfg")) {
                                                JSONObject addiction_cfg = object.getJSONObject("addiction_cfg");
                                                if (Utils.hasJsonKey(addiction_cfg, "is_intercept_login")) {
                                                    is_intercept_login = addiction_cfg.getInt("is_intercept_login");
                                                }
                                                if (Utils.hasJsonKey(addiction_cfg, "intercept_msg")) {
                                                    intercept_msg = addiction_cfg.getString("intercept_msg");
                                                } else {
                                                    intercept_msg = null;
                                                }
                                            } else {
                                                intercept_msg = null;
                                            }

                                            //实名登记状态，1为成功，2为失败
                                            int real_name_status = object.getInt("real_name_status");
                                            String real_name_msg = object.getString("real_name_msg");
                                            // Status 2 only shows the server's message; the flow
                                            // continues, so with is_intercept_login at 1 the 500
                                            // message still dismisses this dialog and reports a
                                            // result.
                                            if (real_name_status == 2) {
                                                final TipsDialog dialog = new TipsDialog(context);
                                                dialog.setContentText(real_name_msg);
                                                dialog.setRightListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.show();
                                            }

                                            //为0时拦截登录，提示后退出游戏
                                            if(is_intercept_login == 0) {
                                                // Built only on the first intercept, so its text is
                                                // the intercept_msg of that first response. Its
                                                // confirm button ends the process with
                                                // System.exit(0), and no handler message is posted
                                                // on this path.
                                                if(tipsDialog == null) {
                                                    tipsDialog = new TipsDialog(context);
                                                    tipsDialog.setContentText(intercept_msg);
                                                    tipsDialog.setRightListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if(tipsDialog!=null) {
                                                                tipsDialog.dismiss();
                                                            }
                                                            System.exit(0);
                                                        }
                                                    });
                                                }
                                                tipsDialog.show();
                                            } else {
                                                // The toast appears only for status 1, but 500 is
                                                // posted for every status once login is not
                                                // intercepted.
                                                if (real_name_status == 1) {
                                                    ToastUtil.toastInfo(context, "认证成功");
                                                }
                                                resultHandler.sendEmptyMessage(500);
                                            }
                                        } catch (JSONException e) {
                                            // A parse failure posts 501, which re-enables the
                                            // button so the user can submit again.
                                            Log.e("commonsdk", "解析实名登记接口数据异常");
                                            ToastUtil.toastInfo(context, "解析实名登记接口数据异常");
                                            e.printStackTrace();
                                            resultHandler.sendEmptyMessage(501);
                                        }
                                    }
                                    break;
                                // Code 4003 shows the server message in a dismissable dialog and
                                // re-enables the button without closing this dialog.
                                case 4003:
                                    final TipsDialog dialog = new TipsDialog(context);
                                    dialog.setContentText(resultInfo.msg);
                                    dialog.setRightText("确认");
                                    dialog.setRightListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                    dialog.show();
                                    resultHandler.sendEmptyMessage(501);
                                    break;
                                // Every other code only shows a toast with the server message and
                                // restores the button.
                                default:
                                    //其他错误
                                    ToastUtil.toastInfo(context, resultInfo.msg);
                                    resultHandler.sendEmptyMessage(501);
                                    break;
                            }
                        }
                    }
                });
    }

    private boolean isValidIdCard(String idNumber) {
        // Two alternatives are matched against the whole string. The first is 18 characters: a
        // six-digit area starting 1-9, a year beginning 18, 19, 2x or 3x, a month 01-12, a day in
        // the 01-31 pattern, three digits, and a final digit, X or x. The second is 15 digits with
        // a two-digit year.
        String regex = "(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
        return idNumber.matches(regex);
    }

    /**
     * Checks run in order and each shows its own toast, so a 17-character input reports a length
     * error before the pattern is tried.
     */
    private boolean checkIdNumber(String idNumber) {
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtil.toastInfo(context, "身份证号不能为空");
            return false;
        } else if (idNumber.length() != 18 && idNumber.length() != 15) {
            ToastUtil.toastInfo(context, "身份证号长度不正确");
            return false;
        } else if (!isValidIdCard(idNumber)) {
            ToastUtil.toastInfo(context, "身份证格式错误");
            return false;
        }
        return true;
    }

    /**
     * Removes every character outside U+4E00 to U+9FA5 and then trims, so "ab中文1" becomes "中文".
     * The pattern is constant, so the declared PatternSyntaxException does not arise in practice.
     */
    public static String filterChinese(String string) throws PatternSyntaxException {
        String regex = "[^\u4e00-\u9fa5]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(string);
        string = matcher.replaceAll("").trim();
        return string;
    }

    public void hideClose() {
        closeButton.setVisibility(View.GONE);
    }

    public void showClose() {
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the default close listener set in initView, so the skip flag, dismiss and
     * resultListener call happen only if the new listener does them.
     */
    public void setCloseListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    /**
     * The listener is read when the close or result path runs, so it can be set any time before
     * then.
     */
    public void setResultListener(RealNameDialog.ResultCallback resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == idNumberEdit) {
            if (hasFocus) {
                idNumberEdit.getFocusView().setVisibility(View.VISIBLE);
                if (idNumberEdit.getInputEditText().getText().toString().length() > 0) {
                    idNumberEdit.showRightIcon();
                }
            } else {
                idNumberEdit.getFocusView().setVisibility(View.GONE);
            }
        } else if (v == nameEdit) {
            if (hasFocus) {
                nameEdit.getFocusView().setVisibility(View.VISIBLE);
                if (nameEdit.getInputEditText().getText().toString().length() > 0) {
                    nameEdit.showRightIcon();
                }
            } else {
                nameEdit.getFocusView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEventClick(View v) {
        if (v == idNumberEdit) {
            idNumberEdit.getInputEditText().setText("");
            idNumberEdit.hideRightIcon();
        } else if (v == nameEdit) {
            nameEdit.getInputEditText().setText("");
            nameEdit.hideRightIcon();
        }
    }

    @Override
    public void onInputTextChanged(View v, CharSequence s, int start, int before, int count) {
        if (v == nameEdit.getInputEditText()) {
            String text = s.toString();
            String chineseText = filterChinese(s.toString());
            if (!text.equals(chineseText)) {
                nameEdit.getInputEditText().setText(chineseText);
                nameEdit.getInputEditText().setSelection(chineseText.length());
            }
        }
    }

    @Override
    public void onBeforeTextChanged(View v, CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onAfterTextChanged(View v, Editable s) {

    }

    /**
     * This must be called before submit for the request to use authType 1.
     */
    public void setAuthType() {
        this.authType = 1;
    }

    /**
     * This class only ever calls it with code 0 and null content.
     */
    public interface ResultCallback {
        void onResult(int code, String content);
    }
}
