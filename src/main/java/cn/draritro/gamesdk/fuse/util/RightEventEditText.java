/*
 * Compound input field that inflates its layout into itself and relays its events to one
 * InputListener. Clicks on the left and right icons, focus changes and each text-change callback
 * of the inner EditText are forwarded, with the right icon revealed once text is entered. A
 * meta-data flag read at construction chooses black text on an alternate background or white text.
 * Optional helpers block single spaces and newlines or restrict input to digits and x, y, z.
 */
package cn.draritro.gamesdk.fuse.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.ResUtils;

public class RightEventEditText extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher {
    private ImageView leftImg;
    private ImageView rightImg;
    private EditText inputEditText;
    private View focusView;
    private LinearLayout linearLayout;
    private RelativeLayout realNameLayout;

    /**
     * Optional; while null every forwarded event is dropped.
     */
    private InputListener listener;
    /**
     * Read from meta-data in initView; selects the text colour and background.
     */
    private boolean maJiaFlag = false;

    //获取资源id
    public int getResId(Context context, String name, String type) {
        return ResUtils.getViewId(context, name, type);
    }

    public RightEventEditText(Context context) {
        super(context);
        initView(context);
    }

    /**
     * This view handles both icon clicks and the field's focus and text events, then passes them
     * to listener.
     */
    private void bindListeners() {
        leftImg.setOnClickListener(this);
        rightImg.setOnClickListener(this);
        inputEditText.setOnFocusChangeListener(this);
        inputEditText.addTextChangedListener(this);
    }

    private Drawable bgDrawable;

    private void initView(Context context) {
        maJiaFlag = MetaDataUtil.getMaJiaFlag(context);
        // Inflated with this view as parent and attached, so the ids below are found among its
        // children.
        LayoutInflater.from(context).inflate(getResId(context, "kkk_fuse_right_event_edit_text", "layout"), this);
        focusView = findViewById(getResId(context, "kkk_fuse_reet_focus_view", "id"));
        realNameLayout = (RelativeLayout) findViewById(getResId(context, "kkk_fuse_rl_real_name", "id"));
        leftImg = (ImageView) findViewById(getResId(context, "kkk_fuse_reet_left_img", "id"));
        inputEditText = (EditText) findViewById(getResId(context, "kkk_fuse_reet_input_view", "id"));
        rightImg = (ImageView) findViewById(getResId(context, "kkk_fuse_reet_right_img", "id"));
        linearLayout = (LinearLayout) findViewById(getResId(context, "kkk_fuse_event_rl", "id"));

        // The focus view starts hidden; this class never shows it, and callers reach it through
        // getFocusView.
        focusView.setVisibility(GONE);
        bindListeners();
        //判断马甲包
        if (maJiaFlag) {
            inputEditText.setTextColor(Color.BLACK);
            bgDrawable = context.getResources().getDrawable(getResId(context, "kkk_fuse_edit_bg_majia", "drawable"));
            realNameLayout.setBackgroundDrawable(bgDrawable);
        } else {
            inputEditText.setTextColor(Color.WHITE);
        }
    }

    public RightEventEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RightEventEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void hideRightIcon() {
        rightImg.setVisibility(GONE);
    }

    public void showRightIcon() {
        rightImg.setVisibility(VISIBLE);
    }

    public ImageView getLeftReetImg() {
        return leftImg;
    }

    public ImageView getRightReetImg() {
        return rightImg;
    }

    public View getFocusView() {
        return focusView;
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    /**
     * Both icons call this and pass this whole view, not the tapped icon, so the listener cannot
     * tell left from right by its argument.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onEventClick(this);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (listener != null) {
            listener.onFocusChange(this, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (listener != null) {
            listener.onBeforeTextChanged(inputEditText, s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            listener.onInputTextChanged(inputEditText, s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The right icon is shown when text appears but not hidden again when the text is cleared.
        if (s.toString().length() > 0 && rightImg.getVisibility() == GONE) {
            rightImg.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onAfterTextChanged(inputEditText, s);
        }
    }

    /**
     * Receives the forwarded events; click and focus pass this view, text callbacks pass the inner
     * EditText.
     */
    public interface InputListener {
        void onEventClick(View v);

        void onFocusChange(View v, boolean hasFocus);

        void onBeforeTextChanged(View editText, CharSequence s, int start, int count, int after);

        void onInputTextChanged(View editText, CharSequence s, int start, int before, int count);

        void onAfterTextChanged(View editText, Editable s);
    }

    public void setRightEventEditTextListener(InputListener listener) {
        this.listener = listener;
    }

    /**
     * 过滤空格和换行
     */
    public void setNoSpaceFilter() {
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only an insertion that is exactly one space or one newline is dropped; pasted
                // text such as "a b" passes unchanged. Returning null keeps the input.
                if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        };
        // Replaces every filter already on the field, such as a length limit from the layout.
        inputEditText.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * 只能输入数字和 x/y/z
     */
    public void setNumericKeyboard() {
        inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The key listener decides which typed characters are accepted: the ten digits plus x, y
        // and z in either case.
        inputEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789xyzXYZ"));
    }
}
