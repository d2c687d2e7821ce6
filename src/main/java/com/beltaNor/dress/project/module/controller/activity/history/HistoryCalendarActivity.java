/*
 * Shows one day of history picked on a calendar. Picking a day clears the figures and asks for the
 * day's HRV chart and behaviours, with the date kept in each request's tag. Replies for any other
 * date are dropped. Month changes ask for that month's data-day dots unless calendarUtils already
 * holds them. The dot store is shared with the calendar, so filling it and calling
 * notifyDataSetChanged redraws the dots. Tapping a card opens its detail screen with the selected
 * date and the auth token.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.drawHrvCalendar.BeanDrawHrvCalendar;
import com.beltaNor.dress.project.module.business.item.drawHrvCalendar.RequestDrawHrvCalendar;
import com.beltaNor.dress.project.module.business.item.getBehavior.BeanGetBehavior;
import com.beltaNor.dress.project.module.business.item.getBehavior.RequestGetBehavior;
import com.beltaNor.dress.project.module.business.item.hrvDraw.BeanHrvDraw;
import com.beltaNor.dress.project.module.business.item.hrvDraw.RequestHrvDrawNew;
import com.beltaNor.dress.project.tool.control.animation.scrollView.RecordScrollView;
import com.beltaNor.dress.project.tool.control.imageView.MoreCircleImageView;
import com.beltaNor.dress.project.tool.control.lineChart.MoreGraphThumbnailView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.locale.LocaleUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarUtils;
import com.haibin.calendarview.CalendarView;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 历史日历：选一天，显示当天有效采集时长、心理压力/身体疲劳/心率的平均与最高最低，以及行为记录；有数据的日子带圆点。
 * Reply tags: "100:date" HRV chart, "200:year-month" calendar, "300:date" behaviours.
 */
public class HistoryCalendarActivity extends BaseActivity<BaseRequest> {

    CalendarLayout calendarLayout;
    CalendarView calendarView;
    TextView dataTitle;
    ImageView ivDelete;
    ImageView ivHistoryAverageHeartRate;
    ImageView ivHistoryCalendar;
    ImageView ivHistoryCalendar2;
    ImageView ivHistoryInstructions;
    ImageView ivHistoryMentalStress;
    ImageView ivHistoryPhysicalFatigue;
    ImageView ivTitle;
    LinearLayout llCalendarSuspension;
    LinearLayout llHistoryCalendar;
    LinearLayout llHistoryCalendar2;
    LinearLayout llHistoryCalendarBehaviorAdd;
    RelativeLayout llHistoryInstructions;
    LinearLayout llHistoryTop;
    LinearLayout llHistoryVisible;
    MoreGraphThumbnailView mgtvHistoryAverageHeartRate;
    MoreGraphThumbnailView mgtvHistoryMentalStress;
    MoreGraphThumbnailView mgtvHistoryPhysicalFatigue;
    MoreCircleImageView moreCircleImageView;
    RecordScrollView recordHistory;
    RelativeLayout rlHistoryCalendarBehavior;
    TextView tvHistoryAverageHeartRate;
    TextView tvHistoryAverageHeartRateMax;
    TextView tvHistoryAverageHeartRateMin;
    TextView tvHistoryCalendar;
    TextView tvHistoryCalendar2;
    TextView tvHistoryEffective;
    TextView tvHistoryMentalStress;
    TextView tvHistoryMentalStressMax;
    TextView tvHistoryMentalStressMin;
    TextView tvHistoryPhysicalFatigue;
    TextView tvHistoryPhysicalFatigueMax;
    TextView tvHistoryPhysicalFatigueMin;
    TextView tvTitle;

    /**
     * dateYears holds each fetched month's dot data; the calendar reads the same list through
     * setDotList.
     */
    private final CalendarUtils calendarUtils = new CalendarUtils();
    /**
     * Selected day, month 1-based.
     */
    private int year, month, day;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_calendar;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    protected void initDataAndEvent() {
        tvTitle.setText(R.string.history_calendar);
        // Each small chart shows one series of the day.
        mgtvHistoryMentalStress.setHeartRateShow(false);
        mgtvHistoryMentalStress.setTiredShow(false);
        mgtvHistoryPhysicalFatigue.setHeartRateShow(false);
        mgtvHistoryPhysicalFatigue.setStressShow(false);
        mgtvHistoryAverageHeartRate.setStressShow(false);
        mgtvHistoryAverageHeartRate.setTiredShow(false);
        // The month from DateUtil is 0-based, hence the +1 below.
        int[] today = DateUtil.getYearMonthAndDayFromDate(new Date());
        year = today[0];
        month = today[1] + 1;
        day = today[2];
        calendarView.setSelectSingleMode();
        // Selection runs from the tenth day of the tenth month of 2010 up to today.
        calendarView.setRange(2010, 10, 10, year, month, day);
        calendarView.getDelegate().setDotList(calendarUtils.dateYears);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // The calendar's month is stored as is, so it is 1-based like the field.
                year = calendar.getYear();
                month = calendar.getMonth();
                day = calendar.getDay();
                setData();
            }
        });
        // Month paging passes the shown year and month to requestCalendar.
        calendarView.setOnMonthChangeListener(this::requestCalendar);
        // The first load covers today's figures and the current month's dots.
        setData();
        requestCalendar(year, month);
    }

    private String getDate() {
        // Zero-pads month and day: month 3 and day 7 become 03 and 07. This string also forms the
        // "100:" and "300:" tags.
        return String.format("%d-%02d-%02d", year, month, day);
    }

    private void setData() {
        String monthTitle = LocaleUtils.getDateYear(year + "-" + month);
        tvHistoryCalendar.setText(monthTitle);
        tvHistoryCalendar2.setText(monthTitle);
        dataTitle.setText(LocaleUtils.getDateMonth(month + "-" + day));
        // Clears the previous day's figures before the new replies arrive.
        setHrvDraw(null);
        String authToken = CompareConstant.getAuthToken();
        new RequestHrvDrawNew(this).work("100:" + getDate(), getDate(), authToken);
        // The date goes both into the tag and into the request, so onNext can match replies to the
        // selected day.
        new RequestGetBehavior(this).work("300:" + getDate(), getDate(), 0, 0, 0, authToken);
    }

    /**
     * Asks for the dots of a month unless they are already stored.
     */
    private void requestCalendar(int shownYear, int shownMonth) {
        // CalendarUtils.getDay returns null for a month with no stored dots, and only then is a
        // request sent.
        if (CalendarUtils.getDay(shownYear, shownMonth, calendarUtils.dateYears) == null) {
            // The tag has no zero-padding (for example "200:2019-3"). The query time is the end,
            // 23:59:59, of the selected day number in the shown month.
            new RequestDrawHrvCalendar(this).work("200:" + shownYear + "-" + shownMonth,
                    shownYear + "-" + shownMonth + "-" + day + " 23:59:59", CompareConstant.getAuthToken());
        }
    }

    /**
     * Hands the day's points to the small charts; averages over them; maxima and minima come with
     * the chart. null clears the charts and the figures.
     */
    private void setHrvDraw(BeanHrvDraw draw) {
        // Every chart gets the same object, null included, which clears them.
        for (MoreGraphThumbnailView chart : new MoreGraphThumbnailView[]{mgtvHistoryMentalStress, mgtvHistoryPhysicalFatigue, mgtvHistoryAverageHeartRate}) {
            chart.setData(draw);
        }
        BeanHrvDraw.MaxMinBean maxMin = draw == null ? null : draw.getMaxMin();
        // Without max/min data, all ten figures show the placeholder from SyConfig.getNull.
        if (maxMin == null) {
            for (TextView textView : new TextView[]{tvHistoryEffective, tvHistoryMentalStress, tvHistoryMentalStressMax, tvHistoryMentalStressMin,
                    tvHistoryPhysicalFatigue, tvHistoryPhysicalFatigueMax, tvHistoryPhysicalFatigueMin,
                    tvHistoryAverageHeartRate, tvHistoryAverageHeartRateMax, tvHistoryAverageHeartRateMin}) {
                textView.setText(SyConfig.getNull());
            }
            return;
        }
        // Integer means over the points: stress 30, 41 and 50 give 121 / 3 = 40.
        int stress = 0, fatigue = 0, count = 0;
        if (draw.getHrvDrawResps() != null) {
            for (BeanHrvDraw.HrvDrawRespsBean point : draw.getHrvDrawResps()) {
                stress += point.getStressScore();
                fatigue += point.getBodyFatigueScore();
                count++;
            }
        }
        // DateUtil.getTimerMinuteInt splits the valid time into hours in [0] and minutes in [1].
        int[] time = DateUtil.getTimerMinuteInt(maxMin.getValidTime());
        tvHistoryEffective.setText(time[0] + getString(R.string.hour) + time[1] + getString(R.string.minute));
        // With no points, 0 is passed to SyConfig.isNull instead of dividing by zero.
        tvHistoryMentalStress.setText(SyConfig.isNull(count == 0 ? 0 : stress / count));
        tvHistoryMentalStressMax.setText(getString(R.string.max_value) + " " + maxMin.getMaxStressScore());
        tvHistoryMentalStressMin.setText(getString(R.string.min_value) + " " + maxMin.getMinStressScore());
        tvHistoryPhysicalFatigue.setText(SyConfig.isNull(count == 0 ? 0 : fatigue / count));
        tvHistoryPhysicalFatigueMax.setText(getString(R.string.max_value) + " " + maxMin.getMaxBodyFatigueScore());
        tvHistoryPhysicalFatigueMin.setText(getString(R.string.min_value) + " " + maxMin.getMinBodyFatigueScore());
        tvHistoryAverageHeartRate.setText(SyConfig.isNull(maxMin.getRateAvg()));
        tvHistoryAverageHeartRateMax.setText(getString(R.string.max_value) + " " + maxMin.getMaxRateAvg());
        tvHistoryAverageHeartRateMin.setText(getString(R.string.min_value) + " " + maxMin.getMinRateAvg());
    }

    @Override
    public void onNext(String tag, Object data) {
        String[] parts = tag.split(":");
        // Replies for a day that is no longer selected are dropped.
        if (!parts[0].equals("200") && !parts[1].equals(getDate())) {
            return;
        }
        switch (parts[0]) {
            case "100":
                setHrvDraw((BeanHrvDraw) data);
                break;
            case "200":
                if (data == null) {
                    return;
                }
                String[] shown = parts[1].split("-");
                // The year and month come from the tag, since the reply is stored for the month
                // that was asked for, not the one now shown.
                calendarUtils.setDay(Integer.parseInt(shown[0]), Integer.parseInt(shown[1]), ((BeanDrawHrvCalendar) data).getMonth());
                // Redraws the calendar so the new dots appear.
                calendarView.notifyDataSetChanged();
                break;
            case "300":
                BeanGetBehavior behavior = (BeanGetBehavior) data;
                List<BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean> tags = new ArrayList<>();
                // Only the first behaviour list's tags are shown. With none, the "add" row appears
                // instead.
                if (behavior != null && behavior.getBehaviorTagRespList() != null && !behavior.getBehaviorTagRespList().isEmpty()) {
                    tags.addAll(behavior.getBehaviorTagRespList().get(0).getBehaviorTagResps());
                }
                llHistoryCalendarBehaviorAdd.setVisibility(tags.isEmpty() ? View.VISIBLE : View.GONE);
                moreCircleImageView.setBehaviorTagRespsBeans(tags);
                moreCircleImageView.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onError(String tag, ResponseException e) {
        // Chart errors are shown for any date. Behaviour errors for the selected day reset the
        // list to empty. Month errors are ignored.
        if (tag.startsWith("100")) {
            toastMessage(e.getErrorMessage());
        } else if (tag.equals("300:" + getDate())) {
            llHistoryCalendarBehaviorAdd.setVisibility(View.VISIBLE);
            moreCircleImageView.setBehaviorTagRespsBeans(new ArrayList<>());
            moreCircleImageView.notifyDataSetChanged();
        }
    }

    private void open(String route) {
        // Every detail screen gets the selected date and the current auth token.
        new DefaultUriRequest(this, route).putExtra("date", getDate()).putExtra("authToken", CompareConstant.getAuthToken()).start();
    }

    public void onViewClicked(View view) {
        // ButtonUtils.isValidClick filters repeated taps on the same view.
        if (!ButtonUtils.isValidClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_delete:
                finish();
                break;
            case R.id.iv_history_calendar:
            case R.id.ll_history_calendar:
            case R.id.ll_history_calendar2:
                // Any of the three month headers shows or hides the calendar.
                calendarLayout.setVisibility(calendarLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_history_instructions:
                // The instructions panel is hidden and nothing here shows it again.
                llHistoryInstructions.setVisibility(View.GONE);
                break;
            case R.id.rl_history_mental_stress:
                open("/create_spirit_details");
                break;
            case R.id.rl_history_physical_fatigue:
                open("/create_physical_fatigue");
                break;
            case R.id.rl_history_average_heart_rate:
                open("/create_hrv_report");
                break;
            case R.id.rl_history_calendar_behavior:
                open("/create_record_behavior_list");
                break;
        }
    }
}
