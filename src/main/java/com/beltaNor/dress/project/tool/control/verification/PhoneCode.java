/*
 * Places a transparent EditText on top of a row of LENGTH TextViews inside a FrameLayout, so
 * touches and keyboard input go to the field while the boxes show its digits. Every text change
 * calls show(), which puts one character in each box and rebuilds each frame. The listener then
 * gets onSucess at full length and onInput otherwise. clear() goes through the same watcher, so it
 * also redraws and sends onInput.
 */
package com.beltaNor.dress.project.tool.control.verification;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * SMS code input: a row of boxes, one digit each, over an invisible number field. The box the
 * next digit goes into is framed in color_focus, the others in color_default. Each change is
 * reported with onInput, a complete code with onSucess instead.
 */
public class PhoneCode extends FrameLayout {

    private static final int LENGTH = 6;
    private final TextView[] codes = new TextView[LENGTH];
    private final EditText editText;
    private int color_default = Color.LTGRAY;
    private int color_focus = Color.BLACK;
    private OnInputListener onInputListener;

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxes = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            codes[i] = new TextView(context);
            codes[i].setGravity(Gravity.CENTER);
            codes[i].setTextSize(22);
            codes[i].setPadding(0, dp(10), 0, dp(10));
            // A width of 0 with weight 1 splits the row equally among the boxes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(dp(4), 0, dp(4), 0);
            boxes.addView(codes[i], params);
        }
        addView(boxes, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at LENGTH characters, matching the number of boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        editText.setCursorVisible(false);
        // Transparent text, a hidden cursor and no background keep the field's own content out of
        // sight, so only the boxes show.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackground(null);
        // Added after the boxes so the field lies on top and receives the taps that bring up the
        // number keyboard.
        addView(editText, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                show();
                // onInput fires for every shorter length, including empty after clear(). onSucess
                // fires only at exactly LENGTH, with the typed text.
                if (onInputListener == null) return;
                if (s.length() == LENGTH) {
                    onInputListener.onSucess(s.toString());
                } else {
                    onInputListener.onInput();
                }
            }
        });
        // The initial call frames the first box in the focus colour before any input.
        show();
    }

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public void setColor_default(int color_default) {
        this.color_default = color_default;
        show();
    }

    public void setColor_focus(int color_focus) {
        this.color_focus = color_focus;
        show();
    }

    /** 清空已输入的验证码 */
    public void clear() {
        editText.setText("");
    }

    private void show() {
        String code = editText.getText().toString();
        for (int i = 0; i < LENGTH; i++) {
            // For example, the code "123" fills boxes 0 to 2 with 1, 2 and 3 and leaves boxes 3 to
            // 5 empty.
            codes[i].setText(i < code.length() ? code.substring(i, i + 1) : "");
            GradientDrawable box = new GradientDrawable();
            box.setCornerRadius(dp(4));
            // The focus box index is the code length, capped at LENGTH - 1. "123" frames box 3,
            // and a full "123456" keeps box 5 framed.
            box.setStroke(dp(1), i == Math.min(code.length(), LENGTH - 1) ? color_focus : color_default);
            codes[i].setBackground(box);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels using the screen density, truncating the result. At density 2.75,
        // 10 dp becomes 27.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
