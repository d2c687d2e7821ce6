/*
 * Shows rest-check statistics for a 30-day window ending now. One presenter request is sent when
 * the screen opens, and a loading fragment stays up until onNext or onError dismisses it. The
 * result fills three text views with the count and the averaged stress and fatigue, each after its
 * label.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.widget.TextView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getPreciseMatrix.BeanGetPreciseMatrix;
import com.beltaNor.dress.project.module.business.item.getPreciseMatrix.RequestGetPreciseMatrix;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.tool.date.DateUtil;

import java.util.Date;

/**
 * 静息检测统计（从静息检测记录列表进入）：近 30 天的检测次数与平均心理压力、身体疲劳。
 */
public class TranquillizationStatisticsActivity extends BaseActivity<RequestGetPreciseMatrix> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tranquillization_statistics;
    }

    @Override
    protected RequestGetPreciseMatrix getPresenter() {
        return new RequestGetPreciseMatrix(this);
    }

    @Override
    protected void initDataAndEvent() {
        initTitle(getString(R.string.tranquillization_statistics));
        Date now = new Date();
        showLoadingFragment();
        // The window runs from 30 days before now to now, both ends formatted by
        // DateUtil.getDateTimeFormat, and tag "100" is the only tag this screen sends.
        mPresenter.work("100", DateUtil.getDateTimeFormat(DateUtil.getCalcDate(now, -30)), DateUtil.getDateTimeFormat(now));
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onNext(String tag, Object data) {
        cancelLoadingFragment();
        BeanGetPreciseMatrix matrix = (BeanGetPreciseMatrix) data;
        // The count follows its label with no separator. The two averages below are separated from
        // their labels by a space and passed through SyConfig.isNull.
        setText(R.id.tv_tranquillization_statistics_count, getString(R.string.tranquillization_statistics_count) + matrix.getCnt());
        setText(R.id.tv_tranquillization_statistics_stress, getString(R.string.mental_stress) + " " + SyConfig.isNull(matrix.getAvgMs()));
        setText(R.id.tv_tranquillization_statistics_fatigue, getString(R.string.physical_fatigue) + " " + SyConfig.isNull(matrix.getAvgPf()));
    }

    @Override
    public void onError(String tag, ResponseException e) {
        cancelLoadingFragment();
        toastMessage(e.getErrorMessage());
    }
}
