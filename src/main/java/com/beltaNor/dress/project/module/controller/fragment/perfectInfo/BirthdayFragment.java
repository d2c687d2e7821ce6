/*
 * Shows a year-month-day wheel picker inside the page's LinearLayout so the user can pick a birth
 * date. The stored date and the step flag arrive through the arguments bundle. initEventAndData
 * restores them and builds the picker. The host then reads the choice through getTime, which works
 * only after initEventAndData has run. The selection callbacks are empty, so the value is never
 * pushed out; the host must read it.
 */
package com.beltaNor.dress.project.module.controller.fragment.perfectInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.tool.date.DateUtil;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择生日
 *
 */
public class BirthdayFragment extends BaseFragment {

    /**
     * Built in initTimePicker and null until initEventAndData has run, so calling getTime before
     * that fails.
     */
    TimePickerView pvTime;
    @BindView(R.id.tv_shengri)
    TextView tvShengri;
    @BindView(R.id.lly)
    LinearLayout lly;
    @BindView(R.id.tv_STEP_2)
    TextView tvSTEP2;
    private String birthDate;
    private int type = 0;//为0时显示步骤提示，其他值隐藏

    public BirthdayFragment() {
    }

    /**
     * birthDate must not be null, because equals is called on it. An empty string means no stored
     * date. Otherwise it is split on "-" into year, 1-based month and day. A type of 0 shows the
     * step hint. Both are kept in the arguments too, so a fragment the system re-creates has them
     * back.
     */
    public BirthdayFragment(String birthDate, int type) {
        this.birthDate = birthDate;
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putString("birthDate", birthDate);
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_birthday;
    }

    @Override
    protected void initEventAndData() {
        // Read before initTimePicker, because it uses both fields to set the hint and the starting
        // date.
        birthDate = getArguments().getString("birthDate");
        type = getArguments().getInt("type");
        initTimePicker();
        // Shown as soon as it is built, inside lly. It stays open because neither an outside touch
        // nor the back key can cancel it.
        pvTime.show(tvShengri,false);
    }


    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    public void onNext(String method, Object o) {

    }

    @Override
    public void onError(String errorMsg, ResponseException ex) {

    }

    private void initTimePicker() {
        //时间选择器
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar maxDate = Calendar.getInstance();
        // The earliest selectable date is 23 January 1900 and the latest is maxDate, the current
        // moment, so a future birth date can't be chosen.
        Calendar minDate = Calendar.getInstance();
        minDate.set(1900, 0, 23);
        Calendar today = Calendar.getInstance();

        int[] ymd = DateUtil.getYearMonthAndDayFromDate(new Date());
        today.set(ymd[0], ymd[1], ymd[2]);

        Calendar selectedDate = Calendar.getInstance();
        // A missing key also yields 0, so the hint shows unless a non-zero type was passed.
        if (type == 0) {
            tvSTEP2.setVisibility(View.VISIBLE);
        } else {
            tvSTEP2.setVisibility(View.GONE);
        }
        // With no stored date the wheel opens on 1980, using the month and day DateUtil reports
        // for today. A stored "1990-05-12" becomes set(1990, 4, 12), which is May 12, because the
        // month is shifted to 0-based.
        if (birthDate.equals("")) {
            selectedDate.set(1980, ymd[1], ymd[2]);
        } else {
            String[] ss = birthDate.split("-");
            selectedDate.set(Integer.valueOf(ss[0]), Integer.valueOf(ss[1]) - 1, Integer.valueOf(ss[2]));
        }

        // The select and custom-layout callbacks are empty, so the picker serves only as an
        // in-page wheel that getTime reads. Background and outside colours of 0 are fully
        // transparent, so what shows through is lly.
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setDividerType(WheelView.DividerType.WRAP)
                .setRangDate(minDate, maxDate)
                .setBgColor(0)
                .setDecorView(lly)
                .setOutSideColor(0)
                .setOutSideCancelable(false)
                .build();
        // Together with setOutSideCancelable(false), this stops the embedded picker from being
        // dismissed, so getTime always has a wheel to read.
        pvTime.setKeyBackCancelable(false);
    }


    /**
     * 获取选定时间
     *
     * @return 选定的日期
     */
    public Date getTime() {
        // returnData reads the date the wheels show right now, so it follows scrolling even though
        // no select event is handled.
        return pvTime.returnData();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }
}
