/*
 * Shows one day's duration figures. After its view is set up, the fragment sends one
 * day-valid-survey request for the date in its arguments, then fills a histogram, a
 * today/month/app summary and an hour-minute readout from the reply. Requests and replies are
 * matched by the type tag "100": getRequest sends it, onNext handles it, and onError reports
 * failures. The isNext flag is checked by initEventAndData and getRequest, so after data arrives
 * no further request goes out until onDestroyView clears it. The host must be
 * GatherDurationActivity, which supplies the auth token and the handler for one error code.
 */
package com.beltaNor.dress.project.module.controller.fragment.history;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.bindDevice.RequestBindDevice;
import com.beltaNor.dress.project.module.business.item.getDayValidSurvey.BeanGetDayValidSurvey;
import com.beltaNor.dress.project.module.business.item.getDayValidSurvey.RequestGetDayValidSurvey;
import com.beltaNor.dress.project.module.controller.activity.history.GatherDurationActivity;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.animation.scrollView.RecordScrollView;
import com.beltaNor.dress.project.tool.control.lineChart.DurationView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.tool.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GatherDurationFragment extends BaseFragment<RequestBindDevice> {

    @BindView(R.id.tv_gather_duration_hour_value)
    TextView tvGatherDurationHourValue;
    @BindView(R.id.tv_gather_duration_hour)
    TextView tvGatherDurationHour;
    @BindView(R.id.tv_gather_duration_minute_value)
    TextView tvGatherDurationMinuteValue;
    @BindView(R.id.tv_gather_duration_minute)
    TextView tvGatherDurationMinute;
    @BindView(R.id.tv_gather_duration_ranking_title)
    TextView tvGatherDurationRankingTitle;
    @BindView(R.id.hv_gather_duration)
    DurationView hvGatherDuration;
    @BindView(R.id.tv_gather_duration_today)
    TextView tvGatherDurationToday;
    @BindView(R.id.tv_gather_duration_month)
    TextView tvGatherDurationMonth;
    @BindView(R.id.tv_gather_duration_app)
    TextView tvGatherDurationApp;
    @BindView(R.id.tv_gather_duration_app_text)
    TextView tvGatherDurationAppText;
    @BindView(R.id.tv_about_title)
    TextView tvAboutTitle;
    @BindView(R.id.tv_about_text)
    TextView tvAboutText;
    @BindView(R.id.ll_gather_duration_hour_sum_time)
    LinearLayout llGatherDurationHourSumTime;
    @BindView(R.id.ll_loading_gather_duration)
    LinearLayout llLoadingGatherDuration;
    @BindView(R.id.loading_activity)
    LottieAnimationView loadingActivity;
    @BindView(R.id.ll_gather_duration_null)
    LinearLayout llGatherDurationNull;
    @BindView(R.id.rl_date_gather_duration)
    RelativeLayout rlDateGatherDuration;
    @BindView(R.id.rsv_gather_duration)
    RecordScrollView rsvGatherDuration;

    /**
     * Set to true when a "100" response has been shown, and reset when the view is destroyed, so
     * until then later calls to initEventAndData or getRequest send no new request.
     */
    private boolean isNext = false;//是否已经请求到服务器正常数据
    /**
     * The day to query. The date constructor sets it, and initEventAndData reads it again from the
     * arguments, so it is also filled after the no-argument constructor.
     */
    private Date date;

    /**
     * The framework re-creates fragments through this no-argument constructor, and the date then
     * comes back from the saved arguments.
     */
    public GatherDurationFragment() {
    }

    /**
     * This date is formatted by DateUtil.getDateTimeFormat and sent as the day to query. It is kept
     * in the arguments too, so a fragment the system re-creates after a restore has it back.
     */
    public GatherDurationFragment(Date date) {
        this.date = date;
        Bundle bundle = new Bundle();
        bundle.putSerializable("date", date);
        setArguments(bundle);
    }


    /**
     * No presenter is supplied here; getRequest builds its own RequestGetDayValidSurvey for each
     * call.
     */
    @Override
    protected RequestBindDevice getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gather_duration;
    }

    @Override
    protected void initEventAndData() {
        // Reading the date here, instead of relying on the field, covers instances built by the
        // no-argument constructor.
        date = (Date) getArguments().getSerializable("date");
        // Once data has arrived, a repeat call neither adds the chart listener again nor resends
        // the request.
        if (!isNext) {
            tvGatherDurationAppText.setText(getString(R.string.app_name) + getString(R.string.average));
            loadingActivity.setAnimation("loading.json");
            // The chart reports 1 to show the summed-hours row and 0 to hide it; any other status
            // leaves the row as it is.
            hvGatherDuration.setOnTouchEvent(new DurationView.OnTouchEvent() {
                @Override
                public void onTouchEvent(int status) {
                    switch (status) {
                        case 1:
                            llGatherDurationHourSumTime.setVisibility(View.VISIBLE);
                            break;
                        case 0:
                            llGatherDurationHourSumTime.setVisibility(View.GONE);
                            break;
                    }
                }
            });
            getRequest();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment object can outlive its view, so clearing the flag here lets the next view
        // send a fresh request.
        isNext = false;
    }

    /**
     * 获得每日有效时间
     */
    public void getRequest() {
        // This guard is repeated because the method is public and can be called directly after
        // data has arrived.
        if (!isNext) {
            RequestGetDayValidSurvey requestGetDayValidSurvey = new RequestGetDayValidSurvey(this);
            // No request is sent while no user info is cached.
            if (CacheManager.getUserInfo() != null) {
                // Tag "100" is the value onNext matches. The date is formatted with
                // DateUtil.getDateTimeFormat, and the token is read from the host, so the cast
                // requires GatherDurationActivity.
                requestGetDayValidSurvey.work("100", DateUtil.getDateTimeFormat(date)
                        , ((GatherDurationActivity) getActivity()).authToken);
            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void onNext(String type, Object data) {
        switch (type) {
            case "100":
                // A reply can arrive after the fragment is detached; its views are then left
                // alone.
                if (isAdded()) {
                    // Marks data as received, which blocks later requests from getRequest and
                    // initEventAndData.
                    isNext = true;
                    // Stops the loading animation from looping before its container is hidden
                    // below.
                    loadingActivity.loop(false);
                    BeanGetDayValidSurvey beanGetDayValidSurvey = (BeanGetDayValidSurvey) data;

                    List<BeanGetDayValidSurvey.HistogramBean> histogram = beanGetDayValidSurvey.getHistogram();
                    rsvGatherDuration.setVisibility(View.VISIBLE);
                    llLoadingGatherDuration.setVisibility(View.GONE);
                    // A null histogram shows the empty placeholder instead of the chart. An empty
                    // but non-null list still shows the chart area, passing it an empty data list.
                    if (histogram == null) {
                        llGatherDurationNull.setVisibility(View.VISIBLE);
                        rlDateGatherDuration.setVisibility(View.GONE);
                    } else {
                        llGatherDurationNull.setVisibility(View.GONE);
                        rlDateGatherDuration.setVisibility(View.VISIBLE);
                        // Builds one Duration per histogram entry, in the order received, pairing
                        // collection time with index.
                        List<DurationView.Duration> durationsList = new ArrayList<>();
                        for (int i = 0; i < histogram.size(); i++) {
                            BeanGetDayValidSurvey.HistogramBean histogramBean = histogram.get(i);
                            durationsList.add(new DurationView.Duration(histogramBean.getCollectionTime()
                                    , histogramBean.getIndex()));
                        }
                        hvGatherDuration.setData(durationsList);
                        tvGatherDurationRankingTitle.setText(beanGetDayValidSurvey.getPromptOne());
                    }

                    //设置文本
                    if (beanGetDayValidSurvey.getTodayTime() != null && beanGetDayValidSurvey.getTodayTime().length() > 1) {
                        int[] hm = DateUtil.getHourMinute(beanGetDayValidSurvey.getTodayTime());
                        if (hm[0] != 0) {
                            tvGatherDurationHourValue.setText(String.valueOf(hm[0]));
                            tvGatherDurationHour.setVisibility(View.VISIBLE);
                        } else {
                            tvGatherDurationHourValue.setText("");
                            tvGatherDurationHour.setVisibility(View.GONE);
                        }
                        if (hm[1] != 0) {
                            tvGatherDurationMinuteValue.setText(String.valueOf(hm[1]));
                            tvGatherDurationMinute.setVisibility(View.VISIBLE);
                        } else {
                            tvGatherDurationMinuteValue.setText("");
                            tvGatherDurationMinute.setVisibility(View.GONE);
                        }

                    }
                    //今日在线
                    if (beanGetDayValidSurvey.getTodayTime() == null || beanGetDayValidSurvey.getTodayTime().equals("")) {
                        tvGatherDurationToday.setText(SyConfig.getNull());
                    } else {
                        tvGatherDurationToday.setText(beanGetDayValidSurvey.getTodayTime() + "'");
                    }
                    //月在线平均时间
                    tvGatherDurationMonth.setText(beanGetDayValidSurvey.getOfMonthAvg() + "'");
                    //本应用在线平均时间
                    tvGatherDurationApp.setText(beanGetDayValidSurvey.getYouAvg() + "'");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String type, ResponseException responseStatus) {
        // Acts only while the fragment is attached. Error code 80012 goes to the host's
        // showLoseEfficacy with the server message; every other code shows that message as a short
        // toast.
        if (isAdded()) {
            if (responseStatus.getErrorCode().equals("80012")) {
                ((GatherDurationActivity) getActivity()).showLoseEfficacy(responseStatus.getErrorMessage());
            } else {
                Toast.makeText(getContext(), responseStatus.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }


}
