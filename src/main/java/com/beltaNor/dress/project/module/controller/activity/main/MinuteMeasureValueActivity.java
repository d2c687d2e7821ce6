/*
 * Shows the result of a one-minute measurement from one of two sources, chosen by the type extra.
 * The source is either a history row passed as JSON or a report fetched from the server for the
 * minute just measured. Both paths end in setReport, which fills the heart-rate, range, stress,
 * fatigue and statistics texts, or shows the no-data text when there is no report.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.widget.TextView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getHistoryReport.BeanGetHistoryReport;
import com.beltaNor.dress.project.module.business.item.getMinuteReport.BeanGetMinuteReport;
import com.beltaNor.dress.project.module.business.item.getMinuteReport.RequestGetMinuteReport;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.ToolJson;

/**
 * 一分钟测量结果。extras: "type" 0 = 刚测完（按 "time" 向服务器取本分钟报告），1 = 历史记录（"Bean" 为该条报告的 JSON）；
 * "time" 为 yyyy.M.d H.m（历史记录显示该条的测量时间）。
 */
public class MinuteMeasureValueActivity extends BaseActivity<RequestGetMinuteReport> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minute_measure_value;
    }

    @Override
    protected RequestGetMinuteReport getPresenter() {
        return new RequestGetMinuteReport(this);
    }

    @Override
    protected void initDataAndEvent() {
        initTitle(getString(R.string.minute_measure_title));
        // For type 0 this value is reparsed from yyyy.M.d H.m into yyyy-MM-dd HH:mm for the
        // request. A time of 9.7 becomes 09:07, and month and day are zero-padded the same way.
        String time = getIntent().getStringExtra("time");
        setText(R.id.tv_minute_measure_value_time, time);
        if (getIntent().getIntExtra("type", 0) == 1) {
            // A history row carries the report fields and the minute it was measured.
            BeanGetHistoryReport.Maps row = ToolJson.toBean(getIntent().getStringExtra("Bean"), BeanGetHistoryReport.Maps.class);
            if (row != null) {
                // The row's own minute replaces the time extra shown above.
                setText(R.id.tv_minute_measure_value_time, row.getMinuteTime());
            }
            // Passing a BeanGetHistoryReport.Maps to setReport means it is a
            // BeanGetMinuteReport.Map, so a history row renders through the same fields as a fresh
            // report.
            setReport(row);
        } else {
            // The calculating text holds the heart-rate slot until onNext or onError replaces it.
            setText(R.id.tv_minute_measure_value_hr, getString(R.string.calculating));
            showLoadingFragment();
            // The report of the measured minute, named by its minute.
            mPresenter.work("100", DateUtil.dateFormat(DateUtil.getDateByFormat(time, "yyyy.M.d H.m"), "yyyy-MM-dd HH:mm"));
        }
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private void setReport(BeanGetMinuteReport.Map map) {
        // With no report only the heart-rate slot changes, and the other texts keep their layout
        // defaults.
        if (map == null) {
            setText(R.id.tv_minute_measure_value_hr, getString(R.string.no_data));
            return;
        }
        setText(R.id.tv_minute_measure_value_hr, SyConfig.isNull(map.getRateValue()) + " " + getString(R.string.times_per_minute));
        setText(R.id.tv_minute_measure_value_range, getString(R.string.min_value) + " " + SyConfig.isNull(map.getRateMin())
                + "  " + getString(R.string.average) + " " + SyConfig.isNull(map.getRateAvg())
                + "  " + getString(R.string.max_value) + " " + SyConfig.isNull(map.getRateMax()));
        setText(R.id.tv_minute_measure_value_stress, getString(R.string.mental_stress) + " " + SyConfig.isNull(map.getStress()));
        setText(R.id.tv_minute_measure_value_fatigue, getString(R.string.physical_fatigue) + " " + SyConfig.isNull(map.getBodyFatigue()));
        setText(R.id.tv_minute_measure_value_statistics, map.getStatistics());
    }

    @Override
    public void onNext(String tag, Object data) {
        cancelLoadingFragment();
        // A response without a map reaches setReport as null and shows no data.
        setReport(((BeanGetMinuteReport) data).getMap());
    }

    @Override
    public void onError(String tag, ResponseException e) {
        cancelLoadingFragment();
        setText(R.id.tv_minute_measure_value_hr, getString(R.string.no_data));
        toastMessage(e.getErrorMessage());
    }
}
