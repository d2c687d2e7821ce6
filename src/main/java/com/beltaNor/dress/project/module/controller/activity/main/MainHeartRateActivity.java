/*
 * Shows today's heart rate: a live reading while the device is streaming, the hourly curve shared
 * through App, and today's minimum, average and maximum. Two listeners registered on App drive the
 * screen. One redraws the text values, and the other redraws the chart from
 * App.getApp().beanGetHrateDrawReport. On open the cached curve is drawn at once, and when cached
 * user info exists a fresh curve is requested and written back into App.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.application.OnChangeListener;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.hrateDrawMulti.BeanHrateDrawMulti;
import com.beltaNor.dress.project.module.business.item.hrateDrawMulti.RequestHrateDrawMulti;
import com.beltaNor.dress.project.tool.cache.BeanHrateDraw;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.combination.heartRateTimeView.HeartRateTimeView;
import com.beltaNor.dress.project.tool.control.heartRate.GraphHeartRateView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.Date;

/**
 * 今日心率：当前心率（设备已连接时）、今日每小时心率曲线（App 缓存的 hrateDrawMulti，打开时刷新）
 * 与今日最低、平均、最高心率；可进入心率详情。
 */
public class MainHeartRateActivity extends BaseActivity<RequestHrateDrawMulti> {

    TextView tvSecondLevelExplainTitle;
    TextView tvSecondLevelExplainContext;
    TextView tvTitle;
    TextView tvMainHeartRateMinimum;
    TextView tvMainHeartRateAverage;
    TextView tvMainHeartRateHighest;
    GraphHeartRateView moreGraphHearRate;
    HeartRateTimeView heartRateTimeView;
    TextView tvMainHeartRateMessageValue;
    TextView tvMainHeartRateMessageTime;
    LinearLayout llMainHeartRateMessage;
    TextView tvMainHeartRateMessageMinute;

    /**
     * Called by App with every new heart rate, and once at registration.
     */
    private final OnChangeListener hrListener = value -> upDateHrateDraw();

    /**
     * Called by App whenever today's hourly curve is renewed.
     */
    private final OnChangeListener curveListener = value -> {
        // Reads the shared copy on App rather than the listener's value, so it shows whatever was
        // stored last.
        moreGraphHearRate.setData(App.getApp().beanGetHrateDrawReport);
        moreGraphHearRate.notifyDataSetChanged();
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_heart_rate;
    }

    @Override
    protected RequestHrateDrawMulti getPresenter() {
        return new RequestHrateDrawMulti(this);
    }

    @Override
    protected void initDataAndEvent() {
        tvTitle.setText(getString(R.string.today_the_heart_rate));
        tvSecondLevelExplainTitle.setText(getString(R.string.heart_rate_range));
        tvSecondLevelExplainContext.setText(getString(R.string.heart_rate_explain));
        tvMainHeartRateMessageMinute.setText(getString(R.string.times_per_minute));
        App.getApp().setBeanHrateDrawListener(hrListener);
        // 24 hourly slots under the day's time axis
        moreGraphHearRate.setPracticalLineWidthSize(24);
        App.getApp().sethrateDrawOnChangeListener(curveListener);
        // Calling the listener directly draws the cached curve now instead of waiting for the next
        // renewal, and the lambda ignores its null argument.
        curveListener.ChangeListener(null);
        // Without cached user info no request is sent, and only the cached curve is shown.
        if (CacheManager.getUserInfo() != null) {
            mPresenter.work("100", DateUtil.getDateTimeFormat(new Date()), 1, null);
        }
    }

    private void upDateHrateDraw() {
        App app = App.getApp();
        // The live row needs all three conditions: state 2, a non-zero isFoll and a positive hr.
        // Otherwise it is hidden and its last text is left as it was.
        boolean live = app.state == 2 && app.isFoll != 0 && app.hr > 0;
        llMainHeartRateMessage.setVisibility(live ? View.VISIBLE : View.GONE);
        if (live) {
            tvMainHeartRateMessageValue.setText(String.valueOf(app.hr));
            tvMainHeartRateMessageTime.setText(DateUtil.dateFormat(new Date(), "HH:mm"));
        }
        BeanHrateDraw draw = app.beanHrateDraw;
        // 0 means no reading yet; the average is the integer mean of today's readings.
        tvMainHeartRateMinimum.setText(getString(R.string.min_value) + " " + SyConfig.isNull(draw.getHrMin()));
        tvMainHeartRateHighest.setText(getString(R.string.max_value) + " " + SyConfig.isNull(draw.getHrMax()));
        // For example, a sum of 1450 over 20 readings shows 72, because integer division drops the
        // fraction.
        tvMainHeartRateAverage.setText(getString(R.string.average) + " " + SyConfig.isNull(draw.getHrTime() == 0 ? 0 : draw.getSum() / draw.getHrTime()));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_heart_rate_details:
                if (ButtonUtils.isValidClick(R.id.ll_heart_rate_details)) {
                    // type 1: the list of days
                    new DefaultUriRequest(this, "/create_heart_rate_details").putExtra("type", 1).start();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removing both listeners stops App from calling into this screen's views after it is
        // destroyed.
        App.getApp().delectBeanHrateDrawListener(hrListener);
        App.getApp().delecthrateDrawOnChangeListener(curveListener);
        super.onDestroy();
    }

    @Override
    public void onNext(String tag, Object data) {
        // shared through App like the day chart of HeartRateFragment
        App.getApp().beanGetHrateDrawReport = (BeanHrateDrawMulti) data;
        // The fresh curve replaces App's shared copy before sethrateDraw is called, so
        // curveListener and any other reader of that field see the new data.
        App.getApp().sethrateDraw();
    }

    /**
     * A failed refresh leaves the cached curve on screen.
     */
    @Override
    public void onError(String tag, ResponseException e) {
    }
}
