/*
 * A compound view that shows a duration as an hour value and unit label followed by a minute value
 * and unit label. It inflates its layout into itself and binds the four text views through
 * ButterKnife. setTime has DateUtil split the integer into hour and minute parts and shows each
 * part with its label only when that part is nonzero. A zero duration shows a single placeholder
 * text instead.
 */
package com.beltaNor.dress.project.tool.control.combination;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.tool.date.DateUtil;

public class TimeView extends LinearLayout {

    /**
     * Kept from the constructor so that initView can inflate the layout with it.
     */
    private Context context;

    @BindView(R.id.tv_left_value_hour)
    TextView tvLeftValueHour;
    @BindView(R.id.tv_left_hour)
    TextView tvLeftHour;
    @BindView(R.id.tv_left_value_minute)
    TextView tvLeftValueMinute;
    @BindView(R.id.tv_left_minute)
    TextView tvLeftMinute;

    public TimeView(Context context) {
        this(context,null);
    }

    public TimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so inflation and binding run whichever constructor
     * is used.
     */
    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Using this as the root attaches the layout's children directly under this LinearLayout.
        // Binding has to come after inflation because it finds the four views by id in the
        // inflated tree.
        View view = LayoutInflater.from(context).inflate(R.layout.view_time, this);
        ButterKnife.bind(this, view);

    }

    public TextView getTvLeftValueHour() {
        return tvLeftValueHour;
    }

    public TextView getTvLeftHour() {
        return tvLeftHour;
    }

    public TextView getTvLeftValueMinute() {
        return tvLeftValueMinute;
    }

    public TextView getTvLeftMinute() {
        return tvLeftMinute;
    }

    /**
     * Example: if DateUtil yields {1, 30}, both pairs show "1" and "30"; with {0, 45}, only the
     * minute pair is shown. If time is nonzero but both parts are zero, all four views end up
     * GONE.
     */
    public void setTime(int time) {
        if (time != 0) {
            int[] timerMinuteInt = DateUtil.getTimerMinuteInt(time);
            //小时
            if (timerMinuteInt[0] != 0) {
                tvLeftValueHour.setText(String.valueOf(timerMinuteInt[0]));
                tvLeftValueHour.setVisibility(VISIBLE);
                tvLeftHour.setVisibility(VISIBLE);
            } else {
                tvLeftHour.setVisibility(GONE);
                tvLeftValueHour.setVisibility(GONE);
            }
            //分钟
            if (timerMinuteInt[1] != 0) {
                tvLeftValueMinute.setText(String.valueOf(timerMinuteInt[1]));
                tvLeftValueMinute.setVisibility(VISIBLE);
                tvLeftMinute.setVisibility(VISIBLE);
            } else {
                tvLeftValueMinute.setVisibility(GONE);
                tvLeftMinute.setVisibility(GONE);
            }
        }else{
            // The placeholder goes in the hour value view, so that view is made VISIBLE here while
            // its unit label stays hidden.
            tvLeftValueHour.setText(SyConfig.getNull());
            tvLeftValueHour.setVisibility(VISIBLE);
            tvLeftHour.setVisibility(GONE);
            tvLeftValueMinute.setVisibility(GONE);
            tvLeftMinute.setVisibility(GONE);
        }
    }

}
