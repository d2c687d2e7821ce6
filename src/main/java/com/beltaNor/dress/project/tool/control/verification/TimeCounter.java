package com.beltaNor.dress.project.tool.control.verification;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.beltaNor.dress.project.R;

/**
 * Resend countdown on a text button: while it runs the button shows the seconds left and can't
 * be clicked; at the end it shows its label again and can be clicked.
 */
public class TimeCounter extends CountDownTimer {

    private final Activity activity;
    private final TextView textView;
    private final int textId;

    public TimeCounter(Activity activity, long millisInFuture, long countDownInterval, TextView textView, int textId) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.textView = textView;
        this.textId = textId;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setText((millisUntilFinished + 999) / 1000 + activity.getString(R.string.second));
    }

    @Override
    public void onFinish() {
        textView.setClickable(true);
        textView.setText(textId);
    }
}
