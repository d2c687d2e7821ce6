/*
 * Shows one abnormal ECG episode with two requests that start together in initDataAndEvent and
 * come back through onNext, told apart by tag. The draw-report request supplies the strip and its
 * marked start and stop, and a separate interpretation request fills the text below. The loaded
 * report is kept so the playback button can pass it as JSON to the playback screen, together with
 * the title and time chosen here.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.widget.TextView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.module.business.item.getAbnMinuteDraw.BeanGetAbnMinuteDrawReport;
import com.beltaNor.dress.project.module.business.item.getAbnMinuteDraw.RequestGetAbnMinuteDrawReport;
import com.beltaNor.dress.project.module.business.item.getRealAbnormal.BeanGetRealAbnormal;
import com.beltaNor.dress.project.module.business.item.interpretation.RequestInterpretation;
import com.beltaNor.dress.project.tool.control.combination.abnormalEcg.AbnormalEcgView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.json.ToolJson;
import com.sankuai.waimai.router.common.DefaultUriRequest;

/**
 * 单条异常心电：异常片段的心电图（含全景）、智能解读，可进入回放。
 * extras: "abnormalDayListBean"（JSON）+ "date" + "authToken"，或 "abnormalType"、"abnormalName"、"date"。
 */
public class AbnormalEcgActivity extends BaseActivity<RequestGetAbnMinuteDrawReport> {

    private AbnormalEcgView abnormalEcgView;
    /**
     * Null until the tag "100" response arrives, and the playback button does nothing until then.
     */
    private BeanGetAbnMinuteDrawReport drawReport;
    private String title;
    private String time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abnormal_ecg;
    }

    @Override
    protected RequestGetAbnMinuteDrawReport getPresenter() {
        return new RequestGetAbnMinuteDrawReport(this);
    }

    @Override
    protected void initDataAndEvent() {
        abnormalEcgView = findViewById(R.id.abnormal_ecg_view);
        String date = getIntent().getStringExtra("date");
        int abnormalType;
        // A JSON bean in the extras takes precedence. When it yields null, the name and type come
        // from the plain extras instead, with type 0 as the default.
        BeanGetRealAbnormal.AbnormalDayListBean bean = ToolJson.toBean(getIntent().getStringExtra("abnormalDayListBean"), BeanGetRealAbnormal.AbnormalDayListBean.class);
        if (bean != null) {
            title = bean.getAbnormalName();
            // An episode without its own time falls back to the date extra.
            time = bean.getAbnormalTime() == null ? date : bean.getAbnormalTime();
            abnormalType = Integer.parseInt(bean.getAbnormalType());
        } else {
            title = getIntent().getStringExtra("abnormalName");
            time = date;
            abnormalType = getIntent().getIntExtra("abnormalType", 0);
        }
        initTitle(title);
        ((TextView) findViewById(R.id.tv_abnormal_ecg_time)).setText(time);
        findViewById(R.id.tv_abnormal_ecg_playback).setOnClickListener(v -> {
            if (drawReport != null && ButtonUtils.isValidClick(R.id.tv_abnormal_ecg_playback)) {
                new DefaultUriRequest(this, "/create_abnormal_ecg_playback")
                        .putExtra("title", title)
                        .putExtra("time", time)
                        .putExtra("drawReport", ToolJson.toJson(drawReport))
                        .start();
            }
        });
        showLoadingFragment();
        // startTime: the day of the episode; openDateTime: when it was opened, so later recordings do not shift the answer.
        mPresenter.work("100", date, System.currentTimeMillis(), abnormalType, getIntent().getStringExtra("authToken"));
        // The interpretation uses its own request object, so it neither shows nor clears the
        // loading fragment.
        new RequestInterpretation(this).work("200", abnormalType);
    }

    @Override
    public void onNext(String tag, Object data) {
        // Tag "100" is the draw report, and every other tag is taken as the interpretation text.
        if ("100".equals(tag)) {
            cancelLoadingFragment();
            drawReport = (BeanGetAbnMinuteDrawReport) data;
            // The view gets samples and the abnormal range only when the report carries samples.
            // Otherwise the strip stays empty, but playback can still open because drawReport is
            // set.
            if (drawReport.getAbnDrawValue() != null) {
                abnormalEcgView.setDate(drawReport.getAbnDrawValue());
                abnormalEcgView.setAbnStartNumber(drawReport.getAbnStartNumber());
                abnormalEcgView.setAbnStopNumber(drawReport.getAbnStopNumber());
                abnormalEcgView.setOpenPanorama(true);
            }
        } else {
            ((TextView) findViewById(R.id.tv_abnormal_ecg_interpretation)).setText((String) data);
        }
    }

    @Override
    public void onError(String tag, ResponseException e) {
        // Only a draw-report failure is reported, and a failed interpretation leaves its text view
        // unchanged.
        if ("100".equals(tag)) {
            cancelLoadingFragment();
            toastMessage(e.getErrorMessage());
        }
    }
}
