/*
 * Builds a shareable report page: a fragment whose layout shows a header with a person's name,
 * date and avatar, then sections for wear duration with heart-rate figures, stress, fatigue,
 * abnormal-state counts and sleep. initEventAndData styles the views and fills the header. It
 * takes the person from the cached user when the hosting ReportActivity has no authToken, and
 * otherwise from a JSON entry stored under the "authToken" preference. The host then passes data
 * through setData, which fills the duration, abnormal and sleep sections in that order. getBitMap
 * renders the rl_share_report container into a Bitmap for sharing; no request presenter is used,
 * so the network callbacks do nothing.
 */
package com.beltaNor.dress.project.module.controller.fragment.history;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getMsDetail.BeanGetMsDetail;
import com.beltaNor.dress.project.module.business.item.getPfDetail.BeanGetPfDetail;
import com.beltaNor.dress.project.module.business.item.getRealAbnormal.AbnormalColourUtils;
import com.beltaNor.dress.project.module.business.item.getRealAbnormal.BeanGetRealAbnormal;
import com.beltaNor.dress.project.module.business.item.getSleepInfo.BeanGetSleepInfo;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.business.item.hrvDraw.BeanHrvDraw;
import com.beltaNor.dress.project.module.business.item.shareList.BeanShareList;
import com.beltaNor.dress.project.module.controller.activity.history.ReportActivity;
import com.beltaNor.dress.project.module.controller.adapter.ReportAbnormalAdapter;
import com.beltaNor.dress.project.module.controller.bean.YAxis;
import com.beltaNor.dress.project.tool.FileUtils.BitMapUtils;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.control.combination.TimeView;
import com.beltaNor.dress.project.tool.control.combination.hrv.HrReportView;
import com.beltaNor.dress.project.tool.control.combination.piechartview.View.PieAbnormalView;
import com.beltaNor.dress.project.tool.control.combination.sole.ReportSleepView;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.beltaNor.dress.project.tool.control.lineChart.ReportSimpleFatiguedView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 分享报告
 */

public class ShareReport2Fragment extends BaseFragment<BaseRequest> {

    /**
     * Spacer view at the top of the page; initEventAndData sets its height to the system status
     * bar height so the content below starts under the translucent bar.
     */
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.rl_report)
    RelativeLayout rlReport;

    /*头部 start*/
    /*gif背景 start*/
    @BindView(R.id.iv_gif_report)
    ImageView ivGifReport;

    /*gif背景 end*/
    /*人员信息*/
    @BindView(R.id.ll_report_man)
    LinearLayout llReportMan;
    @BindView(R.id.ll_report_hr)
    LinearLayout llReportHr;
    @BindView(R.id.tv_report_man_name)
    TextView tvReportManName;
    @BindView(R.id.tv_report_man_data)
    TextView tvReportManData;
    @BindView(R.id.civ_report_man_head)
    CircleImageView civReportManHead;

    /*人员信息 end*/


    /*头部 end*/

    /*内容 start*/
    /*佩戴时长 start */
    @BindView(R.id.ll_report_gather_duration)
    LinearLayout llReportGatherDuration;
    @BindView(R.id.hrv_hr)
    HrReportView hrvHr;
    @BindView(R.id.tv_left_value_hour)
    TextView tvLeftValueHour;
    @BindView(R.id.tv_left_hour)
    TextView tvLeftHour;
    @BindView(R.id.tv_left_value_minute)
    TextView tvLeftValueMinute;
    @BindView(R.id.tv_left_minute)
    TextView tvLeftMinute;
    @BindView(R.id.tv_report_hr_max)
    TextView tvReportHrMax;
    @BindView(R.id.tv_report_hr_avg)
    TextView tvReportHrAvg;
    @BindView(R.id.tv_report_hr_min)
    TextView tvReportHrMin;
    @BindView(R.id.iv_report_gather_duration_right)
    ImageView ivReportGatherDurationRight;
    /*佩戴时长 end */
    /*压力 start */
    @BindView(R.id.ll_report_stress)
    LinearLayout llReportStress;
    @BindView(R.id.sfv_stress_details)
    ReportSimpleFatiguedView sfvStressDetails;
    @BindView(R.id.tv_report_stress_max)
    TextView tvReportStressMax;
    @BindView(R.id.tv_report_stress_avg)
    TextView tvReportStressAvg;
    @BindView(R.id.tv_report_stress_min)
    TextView tvReportStressMin;
    @BindView(R.id.iv_report_stress_right)
    ImageView ivReportStressRight;
    @BindView(R.id.iv_null_spirit_details)
    ImageView ivNullSpiritDetails;
    @BindView(R.id.tv_null_spirit_details)
    TextView tvNullSpiritDetails;
    @BindView(R.id.tv_null_spirit_details_tips)
    TextView tvNullSpiritDetailsTips;
    @BindView(R.id.rl_spirit_details_null)
    RelativeLayout rlSpiritDetailsNull;
    @BindView(R.id.ll_report_stress_data)
    LinearLayout llReportStressData;
    /*压力 end */
    /*疲劳 start */
    @BindView(R.id.ll_report_fatigued)
    LinearLayout llReportFatigued;
    @BindView(R.id.sfv_fatigued_details)
    ReportSimpleFatiguedView sfvFatiguedDetails;
    @BindView(R.id.tv_report_fatigued_max)
    TextView tvReportFatiguedMax;
    @BindView(R.id.tv_report_fatigued_avg)
    TextView tvReportFatiguedAvg;
    @BindView(R.id.tv_report_fatigued_min)
    TextView tvReportFatiguedMin;
    @BindView(R.id.iv_report_fatigued_right)
    ImageView ivReportFatiguedRight;
    @BindView(R.id.iv_null_fatigued_details)
    ImageView ivNullFatiguedDetails;
    @BindView(R.id.tv_null_fatigued_details)
    TextView tvNullFatiguedDetails;
    @BindView(R.id.tv_null_fatigued_details_tips)
    TextView tvNullFatiguedDetailsTips;
    @BindView(R.id.rl_fatigued_details_null)
    RelativeLayout rlFatiguedDetailsNull;
    @BindView(R.id.ll_report_fatigued_data)
    LinearLayout llReportFatiguedData;
    /*疲劳 end */
    /*异常状态 start */
    @BindView(R.id.ll_report_abnormal)
    LinearLayout llReportAbnormal;
    @BindView(R.id.pv_report_abnormal)
    PieAbnormalView pvReportAbnormal;
    @BindView(R.id.tv_report_abnormal_number)
    TextView tvReportAbnormalNumber;
    @BindView(R.id.tv_report_abnormal_number_text)
    TextView tvReportAbnormalNumberText;
    @BindView(R.id.tv_report_abnormal)
    TextView tvReportAbnormal;
    @BindView(R.id.rlv_report_abnormal)
    RecyclerView rlvReportAbnormal;
    @BindView(R.id.iv_report_abnormal_right)
    ImageView ivReportAbnormalRight;
    @BindView(R.id.ll_report_abnormal_data)
    LinearLayout llReportAbnormalData;
    /*异常状态 end */
    /*睡眠 start */
    @BindView(R.id.ll_report_sleep)
    LinearLayout llReportSleep;
    @BindView(R.id.sleepv_sleep)
    ReportSleepView sleepvSleep;
    @BindView(R.id.tmv_report_sleep_deep)
    TimeView tmvReportSleepDeep;
    @BindView(R.id.tmv_report_sleep_total)
    TimeView tmvReportSleepTotal;
    @BindView(R.id.tv_report_sleep_score)
    TextView tvReportSleepScore;
    @BindView(R.id.iv_report_sleep_right)
    ImageView ivReportSleepRight;
    @BindView(R.id.ll_report_sleep_data)
    LinearLayout llReportSleepData;
    @BindView(R.id.tv_report_sleep)
    TextView tvReportSleep;
    /*内容 end*/
    @BindView(R.id.ll_report_behavior)
    LinearLayout llReportBehavior;
    /**
     * Container that getBitMap captures, so whatever is visible inside it is what ends up in the
     * shared image.
     */
    @BindView(R.id.rl_share_report)
    RelativeLayout rlShareReport;
    /**
     * Adapter for the two-column legend grid of abnormal states; it is built with pieLists and
     * refreshed by setAbnormal after that list changes.
     */
    ReportAbnormalAdapter reportAbnormalAdapter;
    /**
     * One list object is given both to reportAbnormalAdapter and, in setAbnormal, to the pie view.
     * setAbnormal clears and refills it in place rather than assigning a new list, because the
     * adapter was constructed with this instance.
     */
    List<PieAbnormalView.PieEntry> pieLists = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_report2;
    }

    /**
     * No presenter is created, so this fragment sends no requests of its own and receives all its
     * data through setData.
     */
    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    /**
     * Runs once the views are bound. It sets up the status bar, the abnormal legend grid and the
     * text and chart styles, then fills the header and hides every section's right-arrow image.
     * Precondition: the hosting activity must be a ReportActivity, since its dataTime and
     * authToken fields are read through a cast.
     */
    @Override
    protected void initEventAndData() {
        // Makes the status bar translucent with light icons, so the page content, including the
        // gif background, draws behind it; the spacer resize below compensates.
        StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), false);
        StatusBarUtil.setTranslucentStatus(getActivity());
        StatusBarUtil.setStatusBarDarkTheme(getActivity(), false);
        //重新布局状态栏高度
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) statusBar.getLayoutParams(); //取状态栏控件当前的布局参数

        linearParams.height = StatusBarUtil.getStatusBarHeight(getActivity());// 控件的高强制设成状态栏高度

        statusBar.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        /*饼状图*/
        pvReportAbnormal.setDrawText(false);
        // Two columns, with vertical scrolling disabled so the legend list does not scroll on its
        // own inside the report page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlvReportAbnormal.setLayoutManager(gridLayoutManager);
        reportAbnormalAdapter = new ReportAbnormalAdapter(getContext(), pieLists);
        rlvReportAbnormal.setAdapter(reportAbnormalAdapter);

        /*数据样式 start*/
        //睡眠资料
        tmvReportSleepDeep.getTvLeftValueHour().setTextColor(getResources().getColor(R.color.color_222222));
        tmvReportSleepDeep.getTvLeftValueHour().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_22));
        tmvReportSleepDeep.getTvLeftHour().setTextColor(getResources().getColor(R.color.color_666666));
        tmvReportSleepDeep.getTvLeftHour().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_12));
        tmvReportSleepDeep.getTvLeftValueMinute().setTextColor(getResources().getColor(R.color.color_222222));
        tmvReportSleepDeep.getTvLeftValueMinute().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_22));
        tmvReportSleepDeep.getTvLeftMinute().setTextColor(getResources().getColor(R.color.color_666666));
        tmvReportSleepDeep.getTvLeftMinute().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_12));

        tmvReportSleepTotal.getTvLeftValueHour().setTextColor(getResources().getColor(R.color.color_222222));
        tmvReportSleepTotal.getTvLeftValueHour().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_22));
        tmvReportSleepTotal.getTvLeftHour().setTextColor(getResources().getColor(R.color.color_666666));
        tmvReportSleepTotal.getTvLeftHour().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_12));
        tmvReportSleepTotal.getTvLeftValueMinute().setTextColor(getResources().getColor(R.color.color_222222));
        tmvReportSleepTotal.getTvLeftValueMinute().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_22));
        tmvReportSleepTotal.getTvLeftMinute().setTextColor(getResources().getColor(R.color.color_666666));
        tmvReportSleepTotal.getTvLeftMinute().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_12));

        /*图示样式 start*/
        //压力
        sfvStressDetails.setBgColor(getResources().getColor(R.color.white));
        sfvStressDetails.setSectionColorsRipple(new int[]{0x1C84E8, 0x331C84E8});
        sfvStressDetails.setDataLineColors(getResources().getColor(R.color.color_1C84E8));
        //疲劳
        sfvFatiguedDetails.setSectionColorsRipple(new int[]{0xffffff, 0x66FF8592});
        sfvFatiguedDetails.setDataLineColors(getResources().getColor(R.color.color_eb4c5d));

        /*图示样式 end*/
        /*数据样式 end*/

        /*综合报告 start */
        llReportBehavior.setVisibility(View.GONE);
        llReportMan.setVisibility(View.VISIBLE);
        civReportManHead.setBorderColor(ContextCompat.getColor(getActivity(), R.color.white));
        civReportManHead.setBorderWidth((int) getResources().getDimension(R.dimen.padding_1_5));

        // The header date comes straight from the host's dataTime field, so the host must have set
        // it before this fragment initialises.
        tvReportManData.setText(((ReportActivity) getActivity()).dataTime);
        // A null authToken on the host selects the local user's cached profile; any other value
        // selects the profile of a shared person, read from preferences.
        if (((ReportActivity) getActivity()).authToken == null) {
            // If no user is cached, the name and avatar are simply left as in the layout.
            BeanGetUser userData = CacheManager.getUserInfo();
            if (userData != null) {
                tvReportManName.setText(userData.getNickName());
                int defaultAvatar;
                // The sex value 2 selects the woman icon and any other value selects the man icon.
                // This icon is only the error fallback; ic_test_avatar is shown while the image
                // loads.
                if (userData.getSex() == 2) {
                    defaultAvatar = R.mipmap.icon_woman;
                } else {
                    defaultAvatar = R.mipmap.icon_man;
                }

                // Glide loads the avatar into the circular image, cropping it to the centre and
                // caching both the source and the transformed image on disk
                // (DiskCacheStrategy.ALL).
                Glide.with(this)
                        .load(userData.getHeadImgUrl())
                        .placeholder(R.mipmap.ic_test_avatar)
                        .error(defaultAvatar)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(civReportManHead);
            }
        } else {

            // Reads the JSON stored under the "authToken" key and parses it as a share-list row.
            // If the key is missing or the parse yields null, the header name and avatar stay
            // unchanged.
            String userStr = SharePreferenceUtil.getString("authToken", null);
            BeanShareList.RowsBean userDataShare = ToolJson.toBean(userStr, BeanShareList.RowsBean.class);
            if (userDataShare != null) {
                tvReportManName.setText(userDataShare.getName());
                int defaultAvatar;
                // Same avatar fallback rule as the cached-user branch: 2 selects the woman icon,
                // anything else the man icon.
                if (userDataShare.getSex() == 2) {
                    defaultAvatar = R.mipmap.icon_woman;
                } else {
                    defaultAvatar = R.mipmap.icon_man;
                }
                Glide.with(this)
                        .load(userDataShare.getHeadImageUrl())
                        .placeholder(R.mipmap.ic_test_avatar)
                        .error(defaultAvatar)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(civReportManHead);
            }
        }

        /*综合报告 end */
        hrvHr.setProgress(HrReportView.PROGRESS_MAX);
        // The header background is set from a drawable resource.
        ivGifReport.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.gif_bg_report));
        // A white fill behind the circular avatar, matching the white border set above.
        civReportManHead.setFillColor(ContextCompat.getColor(getActivity(), R.color.white));
        // The right-arrow images are hidden for all five sections (duration, stress, fatigue,
        // sleep and abnormal).
        ivReportGatherDurationRight.setVisibility(View.GONE);

        ivReportStressRight.setVisibility(View.GONE);

        ivReportFatiguedRight.setVisibility(View.GONE);

        ivReportSleepRight.setVisibility(View.GONE);

        ivReportAbnormalRight.setVisibility(View.GONE);

    }

    /**
     * Left empty: with no presenter, no request results arrive here.
     */
    @Override
    public void onError(String msg, ResponseException e) {

    }

    @Override
    public void onNext(String path, Object obj) {
    }

    /**
     * Entry point for report data, called by the host after the views exist. beanHrvDraw and
     * beanGetRealAbnormal must be non-null, because their getters are called unconditionally;
     * beanSleepInfo may be null, which shows the sleep no-data text.
     */
    public void setData(BeanHrvDraw beanHrvDraw, BeanGetRealAbnormal beanGetRealAbnormal, BeanGetSleepInfo beanSleepInfo) {
        /**腕带佩带时间*/
        setGatherDuration(beanHrvDraw);
        /**异常状态*/
        setAbnormal(beanGetRealAbnormal);
        /**睡眠*/
        setSleep(beanSleepInfo);
    }

    /**
     * Fills the wear-duration section. The whole bean goes to the heart-rate view, and the max/min
     * block supplies the duration and the max, average and min heart rates. Any figure equal to 0
     * is shown as the SyConfig.getNull() placeholder instead of a number.
     */
    private void setGatherDuration(BeanHrvDraw beanHrvDraw) {
        //采集时长
        hrvHr.setData(beanHrvDraw);
        BeanHrvDraw.MaxMinBean maxminBean = beanHrvDraw.getMaxMin();
        // A null max/min block skips all text updates, so these views keep their previous or
        // layout text.
        if (maxminBean != null) {
            /*采集时长*/
            if (maxminBean.getValidTime() == 0) {
                tvLeftValueHour.setText(SyConfig.getNull());
                tvLeftHour.setVisibility(View.GONE);
                tvLeftValueMinute.setVisibility(View.GONE);
                tvLeftMinute.setVisibility(View.GONE);
            } else {
                // This text is replaced at the next step when the hour part is non-zero, and the
                // view is hidden when it is zero.
                tvLeftValueHour.setText(String.valueOf(maxminBean.getValidTime()));
                // mTime[0] feeds the hour field and mTime[1] the minute field, and a part equal to
                // 0 hides both its value and its unit label. For example, if the result is {0,
                // 45}, only "45" and the minute label remain visible; if it is {2, 0}, only "2"
                // and the hour label remain.
                int[] mTime = DateUtil.getTimerMinuteInt(maxminBean.getValidTime());
                if (mTime[0] != 0) {
                    tvLeftValueHour.setText(String.valueOf(mTime[0]));
                    tvLeftValueHour.setVisibility(View.VISIBLE);
                    tvLeftHour.setVisibility(View.VISIBLE);
                } else {
                    tvLeftHour.setVisibility(View.GONE);
                    tvLeftValueHour.setVisibility(View.GONE);
                }
                if (mTime[1] != 0) {
                    tvLeftValueMinute.setText(String.valueOf(mTime[1]));

                    tvLeftValueMinute.setVisibility(View.VISIBLE);
                    tvLeftMinute.setVisibility(View.VISIBLE);
                } else {
                    tvLeftValueMinute.setVisibility(View.GONE);
                    tvLeftMinute.setVisibility(View.GONE);
                }
            }
            if (maxminBean.getMaxRateAvg() == 0) {
                tvReportHrMax.setText(SyConfig.getNull());
            } else {
                tvReportHrMax.setText(String.valueOf(maxminBean.getMaxRateAvg()));
            }
            if (maxminBean.getRateAvg() == 0) {
                tvReportHrAvg.setText(SyConfig.getNull());
            } else {
                tvReportHrAvg.setText(String.valueOf(maxminBean.getRateAvg()));
            }
            if (maxminBean.getMinRateAvg() == 0) {
                tvReportHrMin.setText(SyConfig.getNull());
            } else {
                tvReportHrMin.setText(String.valueOf(maxminBean.getMinRateAvg()));
            }
        }
    }

    /**
     * Fills the abnormal-state section from the day list. An empty list hides the chart block and
     * shows the no-data text. Otherwise it sums the counts for the total, rebuilds pieLists with
     * one coloured entry per abnormal type, refreshes the legend grid and hands the entries and
     * colours to the pie view. The day list must be non-null.
     */
    private void setAbnormal(BeanGetRealAbnormal beanGetRealAbnormal) {
        //异常状态
        List<BeanGetRealAbnormal.AbnormalDayListBean> abnormalDayListBeans = beanGetRealAbnormal.getAbnormalDayList();
        //获取当天的异常状态数据
        if (abnormalDayListBeans.size() == 0) {
            llReportAbnormalData.setVisibility(View.GONE);
            tvReportAbnormal.setVisibility(View.VISIBLE);
        } else {
            llReportAbnormalData.setVisibility(View.VISIBLE);
            tvReportAbnormal.setVisibility(View.GONE);
            // Cleared before refilling, so repeated setData calls replace the legend rather than
            // appending to it.
            pieLists.clear();
            List<Integer> stringList = new ArrayList<>();
            int allCount = 0;
            // Sums every entry's count; with counts 3 and 2, allCount is 5 and the sentence
            // becomes the first string resource, then 5, then the second string resource.
            for (int i = 0; i < abnormalDayListBeans.size(); i++) {
                allCount += abnormalDayListBeans.get(i).getAbnormalNumber();

            }
            tvReportAbnormalNumber.setText(String.valueOf(allCount));
            tvReportAbnormalNumberText.setText(getString(R.string.detection_doubt_is_abnormal1) + allCount + getString(R.string.detection_doubt_is_abnormal2));
            AbnormalColourUtils abnormalColourUtils = new AbnormalColourUtils();
            // Each pass adds one pie entry and one colour, so stringList stays index-aligned with
            // pieLists (entry i is drawn in colour i). Color.parseColor throws
            // IllegalArgumentException if getColour returns a string it cannot parse.
            for (int i = 0; i < abnormalDayListBeans.size(); i++) {
                BeanGetRealAbnormal.AbnormalDayListBean abnormalDayListBean = abnormalDayListBeans.get(i);
                PieAbnormalView.PieEntry pieEntry = new PieAbnormalView.PieEntry(abnormalDayListBean.getAbnormalNumber(), abnormalDayListBean.getAbnormalName());
                pieEntry.setColor(Color.parseColor(abnormalColourUtils.getColour(abnormalDayListBean.getAbnormalType())));
                pieLists.add(pieEntry);
                stringList.add(Color.parseColor(abnormalColourUtils.getColour(abnormalDayListBean.getAbnormalType())));
            }
            // The adapter is notified only after the list is fully rebuilt, so the grid never
            // binds a half-filled list.
            reportAbnormalAdapter.notifyDataSetChanged();
            pvReportAbnormal.setData(pieLists);
            pvReportAbnormal.setColors(stringList);
        }
    }

    /**
     * Fills the sleep section. A null bean, or one with no sleep-type segments, hides the data
     * block and shows the no-data text. With a non-null bean, deep and total sleep times and the
     * score are still written, even into the hidden block.
     */
    private void setSleep(BeanGetSleepInfo beanGetSleepInfo) {
        if (beanGetSleepInfo != null) {
            if (beanGetSleepInfo.getSleepTypes() == null || beanGetSleepInfo.getSleepTypes().size() == 0) {
                llReportSleepData.setVisibility(View.GONE);
                tvReportSleep.setVisibility(View.VISIBLE);
            } else {
                llReportSleepData.setVisibility(View.VISIBLE);
                tvReportSleep.setVisibility(View.GONE);
            }
            tmvReportSleepDeep.setTime(beanGetSleepInfo.getDeepSleep());
            tmvReportSleepTotal.setTime(beanGetSleepInfo.getTotalSleep());
            tvReportSleepScore.setText(String.valueOf(beanGetSleepInfo.getScore()));
            // The sleep chart is only updated when the segment list is non-null; an empty list is
            // passed through and the view is asked to redraw.
            if (beanGetSleepInfo.getSleepTypes() != null) {
                sleepvSleep.setSleepTypesBeans(beanGetSleepInfo.getSleepTypes());
                sleepvSleep.notifyDataSetChanged();
            }
        } else {
            llReportSleepData.setVisibility(View.GONE);
            tvReportSleep.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the stress section. A null data list shows the two tip texts in the empty-state block
     * and hides the chart. Otherwise it sets a four-level y axis and plots one strip per data
     * point. Max, average and min are then written, with 0 shown as the placeholder.
     */
    private void setStress(BeanGetMsDetail beanGetMsDetail) {
        if (beanGetMsDetail.getDataList() == null) {
            tvNullSpiritDetails.setText(beanGetMsDetail.getTips1());
            tvNullSpiritDetailsTips.setText(beanGetMsDetail.getTips2());
            tvNullSpiritDetailsTips.setVisibility(View.VISIBLE);
            tvNullSpiritDetails.setVisibility(View.VISIBLE);
            rlSpiritDetailsNull.setVisibility(View.VISIBLE);
            sfvStressDetails.setVisibility(View.GONE);
        } else {
            rlSpiritDetailsNull.setVisibility(View.GONE);
            sfvStressDetails.setVisibility(View.VISIBLE);
            List<YAxis> yDataList = new ArrayList<>();
            // Axis labels are added in a fixed order, release, normal, medium then high; the chart
            // receives them in this list order.
            yDataList.add(beanGetMsDetail.getYAxis(beanGetMsDetail.getReleaseDesc()));
            yDataList.add(beanGetMsDetail.getYAxis(beanGetMsDetail.getNormalDesc()));
            yDataList.add(beanGetMsDetail.getYAxis(beanGetMsDetail.getMediumDesc()));
            yDataList.add(beanGetMsDetail.getYAxis(beanGetMsDetail.getHighDesc()));
            sfvStressDetails.setyAxisList(yDataList);
            List<BeanGetMsDetail.DataListBean> dataListBean = beanGetMsDetail.getDataList();
            List<ReportSimpleFatiguedView.StripData> stripDataList = new ArrayList<>();
            // Each data point becomes a strip holding its time and value, in the order the bean
            // lists them.
            for (int i = 0; i < dataListBean.size(); i++) {
                BeanGetMsDetail.DataListBean data = dataListBean.get(i);
                ReportSimpleFatiguedView.StripData stripData = new ReportSimpleFatiguedView.StripData(data.getTime(),
                        data.getValue());
                stripDataList.add(stripData);
            }
            sfvStressDetails.setDataList(stripDataList);
        }
        // These figures are written whether or not chart data exists, so the empty state can still
        // show the bean's max, avg and min.
        if (beanGetMsDetail.getMax() == 0) {
            tvReportStressMax.setText(SyConfig.getNull());
        } else {
            tvReportStressMax.setText(String.valueOf(beanGetMsDetail.getMax()));
        }
        if (beanGetMsDetail.getAvg() == 0) {
            tvReportStressAvg.setText(SyConfig.getNull());
        } else {
            tvReportStressAvg.setText(String.valueOf(beanGetMsDetail.getAvg()));
        }
        if (beanGetMsDetail.getMin() == 0) {
            tvReportStressMin.setText(SyConfig.getNull());
        } else {
            tvReportStressMin.setText(String.valueOf(beanGetMsDetail.getMin()));
        }
        //压力
    }

    /**
     * Fills the fatigue section in the same way as setStress, using the fatigue bean, its
     * empty-state views and its chart: tips when there is no data list, otherwise a four-level
     * axis and one strip per point.
     */
    private void setFatigued(BeanGetPfDetail beanGetPfDetail) {
        if (beanGetPfDetail.getDataList() == null) {
            tvNullFatiguedDetails.setText(beanGetPfDetail.getTips1());
            tvNullFatiguedDetailsTips.setText(beanGetPfDetail.getTips2());
            tvNullFatiguedDetailsTips.setVisibility(View.VISIBLE);
            tvNullFatiguedDetails.setVisibility(View.VISIBLE);
            rlFatiguedDetailsNull.setVisibility(View.VISIBLE);
            sfvFatiguedDetails.setVisibility(View.GONE);

        } else {
            rlFatiguedDetailsNull.setVisibility(View.GONE);
            sfvFatiguedDetails.setVisibility(View.VISIBLE);
            List<YAxis> yDataList = new ArrayList<>();
            // Same axis order as stress: release, normal, medium, high.
            yDataList.add(beanGetPfDetail.getYAxis(beanGetPfDetail.getReleaseDesc()));
            yDataList.add(beanGetPfDetail.getYAxis(beanGetPfDetail.getNormalDesc()));
            yDataList.add(beanGetPfDetail.getYAxis(beanGetPfDetail.getMediumDesc()));
            yDataList.add(beanGetPfDetail.getYAxis(beanGetPfDetail.getHighDesc()));
            sfvFatiguedDetails.setyAxisList(yDataList);
            List<BeanGetPfDetail.DataListBean> dataListBean = beanGetPfDetail.getDataList();
            List<ReportSimpleFatiguedView.StripData> stripDataList = new ArrayList<>();
            for (int i = 0; i < dataListBean.size(); i++) {
                BeanGetPfDetail.DataListBean data = dataListBean.get(i);
                ReportSimpleFatiguedView.StripData stripData = new ReportSimpleFatiguedView.StripData(data.getTime(),
                        data.getValue());
                stripDataList.add(stripData);
            }
            sfvFatiguedDetails.setDataList(stripDataList);
        }

        // A 0 max, avg or min is shown as the SyConfig.getNull() placeholder, as in the other
        // sections.
        if (beanGetPfDetail.getMax() == 0) {
            tvReportFatiguedMax.setText(SyConfig.getNull());
        } else {
            tvReportFatiguedMax.setText(String.valueOf(beanGetPfDetail.getMax()));
        }
        if (beanGetPfDetail.getAvg() == 0) {
            tvReportFatiguedAvg.setText(SyConfig.getNull());
        } else {
            tvReportFatiguedAvg.setText(String.valueOf(beanGetPfDetail.getAvg()));
        }
        if (beanGetPfDetail.getMin() == 0) {
            tvReportFatiguedMin.setText(SyConfig.getNull());
        } else {
            tvReportFatiguedMin.setText(String.valueOf(beanGetPfDetail.getMin()));
        }
        //疲劳信息
    }


    /**
     * Left empty: a change in this fragment's visibility triggers no reload or redraw.
     */
    @Override
    protected void onFragmentVisibleChange(boolean b) {

    }

    /**
     * Renders the rl_share_report container, which holds the report shown above, into a Bitmap
     * through BitMapUtils, so the result reflects whatever setData last drew.
     */
    public Bitmap getBitMap() {

        return BitMapUtils.getBitmapFromView(rlShareReport);
    }
}
