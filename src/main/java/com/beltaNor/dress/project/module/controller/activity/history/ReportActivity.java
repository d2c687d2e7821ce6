/*
 * Shows one day's health report: initDataAndEvent fires three tagged requests (heart-rate drawing
 * "100", abnormal events "200", sleep "300"), and onNext stores each result in its bean field
 * before calling setData. setData reveals and fills the report sections only once the heart-rate
 * bean, the abnormal bean and the sleep-arrived flag are all set, and hands the same beans to the
 * share fragment that renders the shareable image. Scroll listeners fade in the title bar and
 * rotate the back arrow as the header scrolls away, and scrollToPosition animates snaps with the
 * same styling. Clicks open detail pages through router requests, a PDF web view, or a share sheet
 * that shares or saves the fragment's bitmap.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.common.controller.fragment.dialog.NoNetworkFragment;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getMsDetail.BeanGetMsDetail;
import com.beltaNor.dress.project.module.business.item.getMsDetail.RequestGetMsDetail;
import com.beltaNor.dress.project.module.business.item.getPfDetail.BeanGetPfDetail;
import com.beltaNor.dress.project.module.business.item.getPfDetail.RequestGetPfDetail;
import com.beltaNor.dress.project.module.business.item.getRealAbnormal.AbnormalColourUtils;
import com.beltaNor.dress.project.module.business.item.getRealAbnormal.BeanGetRealAbnormal;
import com.beltaNor.dress.project.module.business.item.getRealAbnormal.RequestGetRealAbnormal;
import com.beltaNor.dress.project.module.business.item.getSleepInfo.BeanGetSleepInfo;
import com.beltaNor.dress.project.module.business.item.getSleepInfo.RequestGetSleepInfo;
import com.beltaNor.dress.project.module.business.item.hrvDraw.BeanHrvDraw;
import com.beltaNor.dress.project.module.business.item.hrvDraw.RequestHrvDrawNew;
import com.beltaNor.dress.project.module.controller.adapter.ReportAbnormalAdapter;
import com.beltaNor.dress.project.module.controller.bean.YAxis;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.module.controller.fragment.history.ShareReport2Fragment;
import com.beltaNor.dress.project.tool.FileUtils.BitMapUtils;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.animation.scrollView.RecordScrollView;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.control.combination.TimeView;
import com.beltaNor.dress.project.tool.control.combination.hrv.HrReportView;
import com.beltaNor.dress.project.tool.control.combination.piechartview.View.PieAbnormalView;
import com.beltaNor.dress.project.tool.control.combination.sole.ReportSleepView;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.beltaNor.dress.project.tool.control.lineChart.ReportSimpleFatiguedView;
import com.beltaNor.dress.project.tool.net.exception.ExceptionConvert;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.thirdParty.wx.OnResponseListener;
import com.beltaNor.dress.project.tool.thirdParty.wx.WXShare;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.bumptech.glide.Glide;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity<BaseRequest> {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.civ_report_man_head)
    CircleImageView civReportManHead;
    @BindView(R.id.ll_report_man)
    LinearLayout llReportMan;
    @BindView(R.id.tv_report_man_name)
    TextView tvReportManName;
    @BindView(R.id.tv_report_man_data)
    TextView tvReportManData;
    @BindView(R.id.iv_gif_report)
    ImageView ivGifReport;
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
    @BindView(R.id.pv_report_abnormal)
    PieAbnormalView pvReportAbnormal;
    @BindView(R.id.tv_report_abnormal_number)
    TextView tvReportAbnormalNumber;
    @BindView(R.id.tv_report_abnormal_number_text)
    TextView tvReportAbnormalNumberText;
    @BindView(R.id.rlv_report_abnormal)
    RecyclerView rlvReportAbnormal;
    @BindView(R.id.tv_report_hr_max)
    TextView tvReportHrMax;
    @BindView(R.id.tv_report_hr_avg)
    TextView tvReportHrAvg;
    @BindView(R.id.tv_report_hr_min)
    TextView tvReportHrMin;
    @BindView(R.id.ll_report_hr)
    LinearLayout llReportHr;
    /**
     * Working copy of the abnormal-day list from the latest abnormal response; setAbnormal refills
     * it and initPieView reads it to build the chart entries and the total.
     */
    public List<BeanGetRealAbnormal.AbnormalDayListBean> beanGetDevice = new ArrayList<>();
    /**
     * Built in initDataAndEvent over pieLists, so it shows whatever initPieView last put in that
     * list after notifyDataSetChanged.
     */
    ReportAbnormalAdapter reportAbnormalAdapter;
    /**
     * Hidden fragment in fl_container that receives the report beans in setData and later supplies
     * the bitmap for sharing and saving.
     */
    ShareReport2Fragment shareReport2Fragment;
    /**
     * Read from the "authToken" intent extra; null or empty means no token was passed, which shows
     * the behavior row and makes the medical report fall back to the cached token.
     */
    public String authToken;
    /**
     * Read from the "dataTime" intent extra and sent with every request and every detail-page
     * route as the report date.
     */
    public String dataTime;
    BeanHrvDraw beanHrvDraw;
    BeanGetRealAbnormal beanGetRealAbnormal;
    BeanGetSleepInfo beanGetSleepInfo;
    BeanGetMsDetail beanGetMsDetail;
    BeanGetPfDetail beanGetPfDetail;
    /**
     * The same list instance is given to the adapter and to the pie view, so clearing and
     * refilling it in initPieView changes both.
     */
    List<PieAbnormalView.PieEntry> pieLists = new ArrayList<>();
    @BindView(R.id.ll_report_gather_duration)
    LinearLayout llReportGatherDuration;
    @BindView(R.id.ll_report_abnormal)
    LinearLayout llReportAbnormal;
    @BindView(R.id.sleepv_sleep)
    ReportSleepView sleepvSleep;
    @BindView(R.id.tmv_report_sleep_deep)
    TimeView tmvReportSleepDeep;
    @BindView(R.id.tmv_report_sleep_total)
    TimeView tmvReportSleepTotal;
    @BindView(R.id.tv_report_sleep_score)
    TextView tvReportSleepScore;
    @BindView(R.id.ll_report_sleep)
    LinearLayout llReportSleep;
    @BindView(R.id.iv_null_spirit_details)
    ImageView ivNullSpiritDetails;
    @BindView(R.id.tv_null_spirit_details)
    TextView tvNullSpiritDetails;
    @BindView(R.id.tv_null_spirit_details_tips)
    TextView tvNullSpiritDetailsTips;
    @BindView(R.id.rl_spirit_details_null)
    RelativeLayout rlSpiritDetailsNull;
    @BindView(R.id.sfv_stress_details)
    ReportSimpleFatiguedView sfvStressDetails;
    @BindView(R.id.tv_report_stress_max)
    TextView tvReportStressMax;
    @BindView(R.id.tv_report_stress_avg)
    TextView tvReportStressAvg;
    @BindView(R.id.tv_report_stress_min)
    TextView tvReportStressMin;
    @BindView(R.id.ll_report_stress_data)
    LinearLayout llReportStressData;
    @BindView(R.id.ll_report_stress)
    LinearLayout llReportStress;
    private static long lastClickTime;
    @BindView(R.id.iv_report_abnormal_right)
    ImageView ivReportAbnormalRight;
    @BindView(R.id.tv_report_abnormal)
    TextView tvReportAbnormal;
    @BindView(R.id.iv_report_sleep_right)
    ImageView ivReportSleepRight;
    @BindView(R.id.tv_report_sleep)
    TextView tvReportSleep;
    @BindView(R.id.iv_null_fatigued_details)
    ImageView ivNullFatiguedDetails;
    @BindView(R.id.tv_null_fatigued_details)
    TextView tvNullFatiguedDetails;
    @BindView(R.id.tv_null_fatigued_details_tips)
    TextView tvNullFatiguedDetailsTips;
    @BindView(R.id.rl_fatigued_details_null)
    RelativeLayout rlFatiguedDetailsNull;
    @BindView(R.id.sfv_fatigued_details)
    ReportSimpleFatiguedView sfvFatiguedDetails;
    @BindView(R.id.tv_report_fatigued_max)
    TextView tvReportFatiguedMax;
    @BindView(R.id.tv_report_fatigued_avg)
    TextView tvReportFatiguedAvg;
    @BindView(R.id.tv_report_fatigued_min)
    TextView tvReportFatiguedMin;
    @BindView(R.id.ll_report_fatigued_data)
    LinearLayout llReportFatiguedData;
    @BindView(R.id.ll_report_fatigued)
    LinearLayout llReportFatigued;
    @BindView(R.id.ll_report_abnormal_data)
    LinearLayout llReportAbnormalData;
    @BindView(R.id.ll_report_sleep_data)
    LinearLayout llReportSleepData;
    @BindView(R.id.rl_report)
    RelativeLayout rlReport;
    @BindView(R.id.rsv_report)
    RecordScrollView rsvReport;
    @BindView(R.id.ll_report_behavior)
    LinearLayout llReportBehavior;
    @BindView(R.id.tv_medical_report)
    TextView tvMedicalReport;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.ll_becloud)
    LinearLayout llBecloud;
    @BindView(R.id.rl_hr)
    RelativeLayout rlHr;
    UpDateModuleDialog upDateModuleDialog;
    WXShare wxShare;
    @BindView(R.id.status_bar)
    View statusBar;
    /**
     * Height of the rlHr header in pixels; stays 0 until the posted Runnable runs after layout.
     */
    private int topRl = 0;
    /**
     * Distance from the header bottom at which the title bar becomes fully opaque, from the
     * padding_77 dimension.
     */
    float topLien = 0;
    /**
     * Width of the fade band and the threshold for a "small" drag in the snap logic, from the
     * padding_20 dimension.
     */
    float slideDistance = 0;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.fl_report_no_date)
    FrameLayout flReportNoDate;

    @Override
    protected void initDataAndEvent() {
        // Makes the status bar translucent so the content draws under it; the statusBar
        // placeholder view is then sized to the real status-bar height to keep the title below it.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);
        topLien = getResources().getDimension(R.dimen.padding_77);
        slideDistance = getResources().getDimension(R.dimen.padding_20);
        authToken = getIntent().getStringExtra("authToken");
        dataTime = getIntent().getStringExtra("dataTime");
        pvReportAbnormal.setDrawText(false);
        // Two-column grid for the abnormal legend with vertical scrolling disabled, so the grid
        // does not scroll on its own inside the outer RecordScrollView.
        GridLayoutManager mLinearLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        rlvReportAbnormal.setLayoutManager(mLinearLayoutManager);
        reportAbnormalAdapter = new ReportAbnormalAdapter(this, pieLists);
        rlvReportAbnormal.setAdapter(reportAbnormalAdapter);
        //时间样式 sleep深度睡眠
        tmvReportSleepDeep.getTvLeftValueHour().setTextColor(getResources().getColor(R.color.color_222222));
        tmvReportSleepDeep.getTvLeftValueHour().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_22));
        tmvReportSleepDeep.getTvLeftHour().setTextColor(getResources().getColor(R.color.color_666666));
        tmvReportSleepDeep.getTvLeftHour().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_12));
        tmvReportSleepDeep.getTvLeftValueMinute().setTextColor(getResources().getColor(R.color.color_222222));
        tmvReportSleepDeep.getTvLeftValueMinute().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_22));
        tmvReportSleepDeep.getTvLeftMinute().setTextColor(getResources().getColor(R.color.color_666666));
        tmvReportSleepDeep.getTvLeftMinute().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_12));
        //时间样式 sleep睡眠总时长
        tmvReportSleepTotal.getTvLeftValueHour().setTextColor(getResources().getColor(R.color.color_222222));
        tmvReportSleepTotal.getTvLeftValueHour().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_22));
        tmvReportSleepTotal.getTvLeftHour().setTextColor(getResources().getColor(R.color.color_666666));
        tmvReportSleepTotal.getTvLeftHour().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_12));
        tmvReportSleepTotal.getTvLeftValueMinute().setTextColor(getResources().getColor(R.color.color_222222));
        tmvReportSleepTotal.getTvLeftValueMinute().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_22));
        tmvReportSleepTotal.getTvLeftMinute().setTextColor(getResources().getColor(R.color.color_666666));
        tmvReportSleepTotal.getTvLeftMinute().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_12));
        //精神详情
        sfvStressDetails.setBgColor(getResources().getColor(R.color.white));
        sfvStressDetails.setSectionColorsRipple(new int[]{0x1C84E8, 0x331C84E8});
        sfvStressDetails.setDataLineColors(getResources().getColor(R.color.color_1C84E8));
        //疲劳详情
        sfvFatiguedDetails.setSectionColorsRipple(new int[]{0xFFFFFF, 0x66FF8592});
        sfvFatiguedDetails.setDataLineColors(getResources().getColor(R.color.color_eb4c5d));
        // Posted so the header height is read after layout; before it runs topRl is 0, every
        // threshold below is negative, and any scroll position falls into the fully opaque branch.
        rlHr.post(new Runnable() {
            @Override
            public void run() {
                topRl = rlHr.getHeight();
            }
        });
        rsvReport.setOnScrollListener(new RecordScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrolly) {
                if (scrolly < topRl - (topLien + slideDistance)) {
                    llBecloud.setBackgroundColor(Color.argb(0, 245, 245, 245));
                    statusBar.setBackgroundColor(Color.argb(0, 245, 245, 245));
                    ivBack.setRotation(0);
                    StatusBarUtil.setStatusBarDarkTheme(ReportActivity.this, false);
                } else if (scrolly < topRl - topLien && scrolly >= topRl - (topLien + slideDistance)) {
                    float ratio = (scrolly - (topRl - (topLien + slideDistance))) / slideDistance;
                    ivBack.setRotation(-90 * ratio);
                    llBecloud.setBackgroundColor(Color.argb((int) (255 * ratio), 245, 245, 245));
                } else {
                    ivBack.setRotation(-90);
                    StatusBarUtil.setStatusBarDarkTheme(ReportActivity.this, true);
                    llBecloud.setBackgroundColor(Color.argb(255, 245, 245, 245));
                    statusBar.setBackgroundColor(Color.argb(255, 245, 245, 245));
                }
            }
        });
        rsvReport.setOnScrollDirectionListener(new RecordScrollView.OnScrollDirectionListener() {
            @Override
            public void onDirection(int scrolly, int dy) {
                if ((rlReport.getHeight() - rsvReport.getHeight() - rlHr.getHeight()) > 0) {
                    // Finger moving up while still above the collapse point: a small drag, or one
                    // ending within slideDistance of the collapse point, animates to the collapse
                    // point topRl - topLien; a larger one animates back to 0.
                    if (dy > 0) {//手指上移
                        if (scrolly < topRl - topLien) {
                            if (Math.abs(dy) < slideDistance || ((topRl - topLien - scrolly) < slideDistance)) {
                                scrollToPosition(scrolly, topRl - topLien);
                            } else {
                                scrollToPosition(scrolly, 0);
                            }
                        }
                    } else {//手指下移
                        // Finger moving down while at or above the collapse point: a drag shorter
                        // than slideDistance animates to 0, a longer one to the collapse point.
                        if (scrolly <= topRl - topLien) {
                            if (-dy < slideDistance) {
                                scrollToPosition(scrolly, 0);
                            } else {
                                scrollToPosition(scrolly, topRl - topLien);
                            }

                        }
                    }
                }
            }
        });

        // All report sections start hidden and are revealed by setData once the three first
        // responses have arrived, so a partial report is never shown.
        llReportHr.setVisibility(View.GONE);
        llReportGatherDuration.setVisibility(View.GONE);
        llReportAbnormal.setVisibility(View.GONE);
        llReportSleep.setVisibility(View.GONE);
        llReportStress.setVisibility(View.GONE);
        llReportFatigued.setVisibility(View.GONE);
        tvMedicalReport.setVisibility(View.GONE);
        Glide.with(this).asGif().load(R.mipmap.gif_bg_report).into(ivGifReport);
        // The behavior-record row is only offered when no token was passed in.
        if (authToken != null && !authToken.equals("")) {
            llReportBehavior.setVisibility(View.GONE);
        } else {
            llReportBehavior.setVisibility(View.VISIBLE);
        }
        // The share fragment is added once; it sits in fl_container and only gets data from
        // setData.
        if (shareReport2Fragment == null) {
            shareReport2Fragment = new ShareReport2Fragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, shareReport2Fragment).commit();
        }
        // The three requests run in parallel; their completion order does not matter because
        // setData checks all three before filling the views.
        getHrv();
        getAbnormal();
        getSleep();
        // The retry from the no-network view restarts all three requests; bean fields are not
        // cleared, so results that already arrived still count toward the setData gate.
        setOnTryAgain(new NoNetworkFragment.OnTryAgain() {
            @Override
            public void OnTryAgain() {
                showLoadingFragment();
                getHrv();
                getAbnormal();
                getSleep();
            }
        });
    }

    /**
     * Animates the scroll from start to end over 500 ms, and on each frame repeats the same
     * three-band title styling as the onScroll listener so the bar and arrow follow the animated
     * position. The iv_back handler and the snap logic use it, for example
     * scrollToPosition(scrollY, 0) returns to the top.
     */
    public void scrollToPosition(float start, float end) {
        ValueAnimator mAnimator = ValueAnimator.ofFloat(start, end);
        mAnimator.setDuration(500);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator mAnimator) {
                float animatorValue = (float) mAnimator.getAnimatedValue();
                rsvReport.smoothScrollTo((int) animatorValue, (int) animatorValue);
                if (animatorValue < topRl - (topLien + slideDistance)) {
                    ivBack.setRotation(0);
                    llBecloud.setBackgroundColor(Color.argb(0, 245, 245, 245));
                    statusBar.setBackgroundColor(Color.argb(0, 245, 245, 245));
                    StatusBarUtil.setStatusBarDarkTheme(ReportActivity.this, false);
                } else if (animatorValue < topRl - topLien && animatorValue >= topRl - (topLien + slideDistance)) {
                    float ratio = (animatorValue - (topRl - (topLien + slideDistance))) / slideDistance;
                    ivBack.setRotation(-90 * ratio);
                    llBecloud.setBackgroundColor(Color.argb((int) (255 * ratio), 245, 245, 245));
                } else {
                    ivBack.setRotation(-90);
                    StatusBarUtil.setStatusBarDarkTheme(ReportActivity.this, true);
                    llBecloud.setBackgroundColor(Color.argb(255, 245, 245, 245));
                    statusBar.setBackgroundColor(Color.argb(255, 245, 245, 245));
                }
            }
        });
        mAnimator.start();
    }

    /**
     * Sends the heart-rate drawing request tagged "100" for dataTime and shows the loading view;
     * the result returns through onNext under that tag.
     */
    private void getHrv() {
        new RequestHrvDrawNew(this).work("100", dataTime, authToken);
        showLoadingFragment();
    }

    /**
     * Tagged "200"; its bean feeds setAbnormal and initPieView.
     */
    private void getAbnormal() {
        new RequestGetRealAbnormal(this).work("200", dataTime, authToken);
    }

    /**
     * Tagged "300"; its arrival sets requstSleepInfo, which is what setData waits for.
     */
    private void getSleep() {
        new RequestGetSleepInfo(this).work("300", dataTime, authToken);
    }

    /**
     * Tagged "400"; onNext stores the result in beanGetMsDetail, which setStress and the stress
     * detail route read.
     */
    private void getStress() {
        new RequestGetMsDetail(this).work("400", dataTime, 0, authToken);
    }

    /**
     * Tagged "500"; onNext stores the result in beanGetPfDetail, which setFatigued and the fatigue
     * detail route read.
     */
    private void getFatigued() {
        new RequestGetPfDetail(this).work("500", dataTime, 1, authToken);
    }

    /**
     * Routes each response by the tag given to work(): stores the bean in its field and calls
     * setData, which does nothing until the gate opens. Once open, every later response re-runs
     * the full fill.
     */
    @Override
    public void onNext(String tag, Object object) {
        switch (tag) {
            case "100":
                beanHrvDraw = (BeanHrvDraw) object;
                setData();
                break;
            case "200":
                beanGetRealAbnormal = (BeanGetRealAbnormal) object;
                setData();
                break;
            case "300":
                beanGetSleepInfo = (BeanGetSleepInfo) object;
                // Sleep completion is tracked by a flag rather than by the bean, so a null sleep
                // result still opens the gate and setSleep shows its empty state.
                requstSleepInfo = true;
                setData();
                break;
            case "400":
                beanGetMsDetail = (BeanGetMsDetail) object;
                setData();
                break;
            case "500":
                beanGetPfDetail = (BeanGetPfDetail) object;
                setData();
                break;
        }
    }

    /**
     * True once any sleep response arrived; also gates the sleep detail route in onViewClicked.
     */
    boolean requstSleepInfo = false;

    /**
     * Requires the heart-rate bean, the abnormal bean and the sleep flag. It passes the beans to
     * the share fragment, shows the sections, makes the title transparent, removes the empty or
     * error view and the loading view, then fills each section.
     */
    private void setData() {
        if (beanHrvDraw != null && beanGetRealAbnormal != null && requstSleepInfo) {
            if (shareReport2Fragment != null) {
                shareReport2Fragment.setData(beanHrvDraw, beanGetRealAbnormal, beanGetSleepInfo);
            }
            llReportHr.setVisibility(View.VISIBLE);
            llReportGatherDuration.setVisibility(View.VISIBLE);
            llReportAbnormal.setVisibility(View.VISIBLE);
            llReportSleep.setVisibility(View.VISIBLE);
            tvMedicalReport.setVisibility(View.VISIBLE);
            // Light status-bar icons and a transparent title, because at this point the header
            // image sits behind them; the scroll listener switches these as the header scrolls
            // away.
            StatusBarUtil.setStatusBarDarkTheme(this, false);
            statusBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            rlTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
            ivShare.setVisibility(View.VISIBLE);
            hideEmpty(flReportNoDate);
            cancelLoadingFragment();
            setGatherDuration();
            setAbnormal();
            setSleep();
        }
    }

    /**
     * Fills the heart-rate chart and the collection time plus max, average and min heart rate from
     * getMaxMin(); when getMaxMin() is null only the chart is updated.
     */
    private void setGatherDuration() {
        hrvHr.setData(beanHrvDraw);
        hrvHr.startAnimation();
        BeanHrvDraw.MaxMinBean maxMinBean = beanHrvDraw.getMaxMin();
        if (maxMinBean != null) {
            // Zero valid time shows the placeholder text in the hour value view and hides the
            // other three time views.
            if (maxMinBean.getValidTime() == 0) {
                tvLeftValueHour.setText(SyConfig.getNull());
                tvLeftHour.setVisibility(View.GONE);
                tvLeftValueMinute.setVisibility(View.GONE);
                tvLeftMinute.setVisibility(View.GONE);
            } else {
                tvLeftValueHour.setText(String.valueOf(maxMinBean.getValidTime()));
                // ints[0] fills the hour pair and ints[1] the minute pair; each pair is hidden
                // when its part is 0, so only non-zero units are shown.
                int[] ints = DateUtil.getTimerMinuteInt(maxMinBean.getValidTime());
                if (ints[0] != 0) {
                    tvLeftValueHour.setText(String.valueOf(ints[0]));
                    tvLeftValueHour.setVisibility(View.VISIBLE);
                    tvLeftHour.setVisibility(View.VISIBLE);
                } else {
                    tvLeftHour.setVisibility(View.GONE);
                    tvLeftValueHour.setVisibility(View.GONE);
                }
                if (ints[1] != 0) {
                    tvLeftValueMinute.setText(String.valueOf(ints[1]));
                    tvLeftValueMinute.setVisibility(View.VISIBLE);
                    tvLeftMinute.setVisibility(View.VISIBLE);
                } else {
                    tvLeftValueMinute.setVisibility(View.GONE);
                    tvLeftMinute.setVisibility(View.GONE);
                }
            }
            // A zero heart-rate value is shown as the placeholder text instead of "0"; the same
            // rule applies to average and minimum.
            if (maxMinBean.getMaxRateAvg() == 0) {
                tvReportHrMax.setText(SyConfig.getNull());
            } else {
                tvReportHrMax.setText(String.valueOf(maxMinBean.getMaxRateAvg()));
            }
            if (maxMinBean.getRateAvg() == 0) {
                tvReportHrAvg.setText(SyConfig.getNull());
            } else {
                tvReportHrAvg.setText(String.valueOf(maxMinBean.getRateAvg()));
            }
            if (maxMinBean.getMinRateAvg() == 0) {
                tvReportHrMin.setText(SyConfig.getNull());
            } else {
                tvReportHrMin.setText(String.valueOf(maxMinBean.getMinRateAvg()));
            }
        }

    }

    /**
     * With an empty list the data block is hidden and the "no abnormal" text shown; otherwise
     * initPieView builds the chart. The right arrow is visible in both cases, so the row stays
     * clickable.
     */
    private void setAbnormal() {
        List<BeanGetRealAbnormal.AbnormalDayListBean> abnormalDayListBeanList = beanGetRealAbnormal.getAbnormalDayList();
        beanGetDevice.clear();
        beanGetDevice.addAll(abnormalDayListBeanList);
        if (abnormalDayListBeanList.size() == 0) {
            llReportAbnormalData.setVisibility(View.GONE);
            tvReportAbnormal.setVisibility(View.VISIBLE);
            ivReportAbnormalRight.setVisibility(View.VISIBLE);
        } else {
            llReportAbnormalData.setVisibility(View.VISIBLE);
            tvReportAbnormal.setVisibility(View.GONE);
            ivReportAbnormalRight.setVisibility(View.VISIBLE);
            initPieView();
        }

    }

    /**
     * A null bean or an empty sleep-type list shows the empty-state text; the time views and score
     * are still filled from a non-null bean even when its type list is empty.
     */
    private void setSleep() {
        if (beanGetSleepInfo != null) {
            if (beanGetSleepInfo.getSleepTypes() == null || beanGetSleepInfo.getSleepTypes().size() == 0) {
                llReportSleepData.setVisibility(View.GONE);
                tvReportSleep.setVisibility(View.VISIBLE);
                ivReportSleepRight.setVisibility(View.VISIBLE);
            } else {
                llReportSleepData.setVisibility(View.VISIBLE);
                tvReportSleep.setVisibility(View.GONE);
                ivReportSleepRight.setVisibility(View.VISIBLE);
            }
            //时间与得分
            tmvReportSleepDeep.setTime(beanGetSleepInfo.getDeepSleep());
            tmvReportSleepTotal.setTime(beanGetSleepInfo.getTotalSleep());
            tvReportSleepScore.setText(String.valueOf(beanGetSleepInfo.getScore()));
            // The sleep chart is only given a type list when one exists; an empty list is passed
            // through and redrawn.
            if (beanGetSleepInfo.getSleepTypes() != null) {
                sleepvSleep.setSleepTypesBeans(beanGetSleepInfo.getSleepTypes());
                sleepvSleep.notifyDataSetChanged();
            }
        } else {
            llReportSleepData.setVisibility(View.GONE);
            tvReportSleep.setVisibility(View.VISIBLE);
            ivReportSleepRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null data list shows the two tip strings from the bean in place of the chart. Otherwise
     * the chart gets four y-axis labels in the order release, normal, medium, high, and the points
     * are copied as StripData time/value pairs in list order.
     */
    private void setStress() {
        List<BeanGetMsDetail.DataListBean> dataListBeans = beanGetMsDetail.getDataList();
        if (dataListBeans == null) {
            tvNullSpiritDetails.setText(beanGetMsDetail.getTips1());
            tvNullSpiritDetailsTips.setText(beanGetMsDetail.getTips2());
            tvNullSpiritDetailsTips.setVisibility(View.VISIBLE);
            tvNullSpiritDetails.setVisibility(View.VISIBLE);
            rlSpiritDetailsNull.setVisibility(View.VISIBLE);
            sfvStressDetails.setVisibility(View.GONE);
        } else {
            rlSpiritDetailsNull.setVisibility(View.GONE);
            sfvStressDetails.setVisibility(View.VISIBLE);
            List<YAxis> yAxisList = new ArrayList<>();
            yAxisList.add(beanGetMsDetail.getYAxis(beanGetMsDetail.getReleaseDesc()));
            yAxisList.add(beanGetMsDetail.getYAxis(beanGetMsDetail.getNormalDesc()));
            yAxisList.add(beanGetMsDetail.getYAxis(beanGetMsDetail.getMediumDesc()));
            yAxisList.add(beanGetMsDetail.getYAxis(beanGetMsDetail.getHighDesc()));
            sfvStressDetails.setyAxisList(yAxisList);
            List<BeanGetMsDetail.DataListBean> list = beanGetMsDetail.getDataList();
            List<ReportSimpleFatiguedView.StripData> data = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                BeanGetMsDetail.DataListBean dataListBean = list.get(i);
                data.add(new ReportSimpleFatiguedView.StripData(dataListBean.getTime(), dataListBean.getValue()));
            }
            sfvStressDetails.setDataList(data);
        }
        // Zero max, average or min shows the placeholder text instead of "0".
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
    }

    /**
     * Same flow as setStress for the fatigue bean: tips when there is no data list, otherwise four
     * y-axis labels and the time/value points for the fatigue chart.
     */
    private void setFatigued() {
        List<BeanGetPfDetail.DataListBean> dataListBeans = beanGetPfDetail.getDataList();
        if (dataListBeans == null) {
            tvNullFatiguedDetails.setText(beanGetPfDetail.getTips1());
            tvNullFatiguedDetailsTips.setText(beanGetPfDetail.getTips2());
            tvNullFatiguedDetailsTips.setVisibility(View.VISIBLE);
            tvNullFatiguedDetails.setVisibility(View.VISIBLE);
            rlFatiguedDetailsNull.setVisibility(View.VISIBLE);
            sfvFatiguedDetails.setVisibility(View.GONE);
        } else {
            rlFatiguedDetailsNull.setVisibility(View.GONE);
            sfvFatiguedDetails.setVisibility(View.VISIBLE);
            List<YAxis> yAxisList = new ArrayList<>();
            yAxisList.add(beanGetPfDetail.getYAxis(beanGetPfDetail.getReleaseDesc()));
            yAxisList.add(beanGetPfDetail.getYAxis(beanGetPfDetail.getNormalDesc()));
            yAxisList.add(beanGetPfDetail.getYAxis(beanGetPfDetail.getMediumDesc()));
            yAxisList.add(beanGetPfDetail.getYAxis(beanGetPfDetail.getHighDesc()));
            sfvFatiguedDetails.setyAxisList(yAxisList);
            List<BeanGetPfDetail.DataListBean> list = beanGetPfDetail.getDataList();
            List<ReportSimpleFatiguedView.StripData> data = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                BeanGetPfDetail.DataListBean dataListBean = list.get(i);
                data.add(new ReportSimpleFatiguedView.StripData(dataListBean.getTime(), dataListBean.getValue()));
            }
            sfvFatiguedDetails.setDataList(data);
        }
        // Zero max, average or min is shown as the placeholder text.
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
    }

    /**
     * Called once per failing request, so up to three times for one load. Error code 80012 opens
     * the dialog from showLoseEfficacy instead of the error view; other errors give the title a
     * white opaque style with dark icons, hide share and the medical report link, and show the
     * no-network view (whose retry calls the setOnTryAgain callback) or a toast plus empty view.
     */
    @Override
    public void onError(String tag, ResponseException exception) {
        cancelLoadingFragment();
        if (exception.getErrorCode().equals("80012")) {
            showLoseEfficacy(exception.getErrorMessage());
        } else {
            statusBar.setBackgroundColor(getResources().getColor(R.color.white));
            rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
            ivShare.setVisibility(View.GONE);
            tvMedicalReport.setVisibility(View.GONE);
            StatusBarUtil.setStatusBarDarkTheme(this, true);
            if (ExceptionConvert.REQUEST_ERROR_NETWORK.equals(exception.getErrorCode())) {
                showNetworkFragment(R.id.fl_report_no_date, flReportNoDate);
            } else {
                Toast.makeText(this, exception.getErrorMessage(), Toast.LENGTH_SHORT).show();
                showEmpty(R.id.fl_report_no_date, flReportNoDate);
            }
        }
    }

    /**
     * Totals the counts across beanGetDevice (counts 3 and 5 give 8, shown alone and between two
     * string resources), then builds one pie entry per item coloured by its abnormal type. colors
     * stays index-aligned with pieLists, and both the adapter and the pie view are refreshed from
     * them.
     */
    private void initPieView() {
        pieLists.clear();
        int abnormalNumber = 0;
        ArrayList<Integer> colors = new ArrayList<Integer>();

        //重新计算总数目
        for (int i = 0; i < beanGetDevice.size(); i++) {
            abnormalNumber += (beanGetDevice.get(i).getAbnormalNumber());
        }
        tvReportAbnormalNumber.setText(String.valueOf(abnormalNumber));
        tvReportAbnormalNumberText.setText(getString(R.string.detection_doubt_is_abnormal1) + abnormalNumber + getString(R.string.detection_doubt_is_abnormal2));
        AbnormalColourUtils util = new AbnormalColourUtils();
        for (int i = 0; i < beanGetDevice.size(); i++) {
            BeanGetRealAbnormal.AbnormalDayListBean deviceClassBean = beanGetDevice.get(i);
            PieAbnormalView.PieEntry pieEntry = new PieAbnormalView.PieEntry(deviceClassBean.getAbnormalNumber(), deviceClassBean.getAbnormalName());
            // Color.parseColor needs a colour string such as "#RRGGBB" and throws
            // IllegalArgumentException otherwise.
            pieEntry.setColor(Color.parseColor(util.getColour(deviceClassBean.getAbnormalType())));
            pieLists.add(pieEntry);
            colors.add(Color.parseColor(util.getColour(deviceClassBean.getAbnormalType())));
        }
        reportAbnormalAdapter.notifyDataSetChanged();
        pvReportAbnormal.setData(pieLists);
        pvReportAbnormal.setColors(colors);
    }

    /**
     * The lose-efficacy dialog currently on screen, or null; cleared in its dismiss listener.
     */
    UpDateModuleDialog dialogLoseEfficacy;

    public void showLoseEfficacy(String string) {
        // The dialog is built only when ButtonUtils.isValidClick() returns true. Otherwise
        // the error has no visible effect here.
        if (ButtonUtils.isValidClick()) {
            // The old dialog's dismiss listener is removed first so that dismissing it here does
            // not call finish().
            if (dialogLoseEfficacy != null) {
                dialogLoseEfficacy.setOnDismissListener(null);
                dialogLoseEfficacy.dismiss();
            }
            dialogLoseEfficacy = new UpDateModuleDialog(this, R.layout.dialog_one_bt, R.style.CenteredDialogStyle);
            dialogLoseEfficacy.show();
            // The views are looked up after show() so the dialog content is already inflated.
            TextView tv_hint = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_hint);
            TextView tv_know = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_button);
            dialogLoseEfficacy.setOnCreate(new UpDateModuleDialog.OnCreate() {
                @Override
                public void onCreate(Bundle savedInstanceState) {

                }
            });
            tv_hint.setText(string);
            tv_know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonUtils.isValidClick(R.id.tv_bluetooth_connect_help_button)) {
                        if (dialogLoseEfficacy != null) {
                            dialogLoseEfficacy.dismiss();
                        }

                    }
                }
            });
            // Any dismissal, from the button or otherwise, clears the field and closes this
            // activity.
            dialogLoseEfficacy.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogLoseEfficacy = null;
                    finish();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields and the @OnClick handler to this activity after the base
        // class has run its onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.ll_report_gather_duration, R.id.tv_medical_report, R.id.ll_report_abnormal, R.id.ll_report_stress, R.id.ll_report_sleep, R.id.ll_report_fatigued, R.id.ll_report_man, R.id.ll_report_behavior, R.id.ll_report_man_text})
    public void onViewClicked(View view) {
        // Each branch acts only when ButtonUtils.isValidClick returns true for that view id,
        // except iv_back. Detail rows open their route with the date and token only when the data
        // behind that row has loaded.
        switch (view.getId()) {
            case R.id.iv_back:
                // A non-zero arrow rotation means the header has been partly or fully scrolled
                // away, so back first animates to the top; only at rotation 0 does it finish the
                // activity.
                if (ivBack.getRotation() != 0) {
                    scrollToPosition(rsvReport.getScrollY(), 0);
                } else {
                    finish();
                }

                break;
            case R.id.iv_share:
                if (ButtonUtils.isValidClick(R.id.iv_share)) {
                    share();
                }
                break;
            case R.id.ll_report_behavior:
                //行为记录
                if (ButtonUtils.isValidClick(R.id.ll_report_behavior)) {
                    new DefaultUriRequest(this, "/create_record_behavior_list")
                            .putExtra("date", dataTime)
                            .putExtra("authToken", authToken)
                            .start();
                }
                break;
            case R.id.ll_report_gather_duration:
                //采集时长
                if (ButtonUtils.isValidClick(R.id.ll_report_gather_duration)) {
                    if (beanHrvDraw != null) {
                        //页面跳转
                        new DefaultUriRequest(this, "/create_gather_duration")
                                .putExtra("date", dataTime)
                                .putExtra("authToken", authToken)
                                .start();
                    }

                }
                break;
            case R.id.ll_report_abnormal:
                //异常
                if (ButtonUtils.isValidClick(R.id.ll_report_abnormal)) {
                    if (beanGetRealAbnormal != null) {
                        //页面跳转
                        new DefaultUriRequest(this, "/create_heart_abnormal")
                                .putExtra("date", dataTime)
                                .putExtra("authToken", authToken)
                                .start();
                    }

                }
                break;
            case R.id.ll_report_sleep:
                //睡眠
                if (ButtonUtils.isValidClick(R.id.ll_report_sleep)) {
                    if (requstSleepInfo) {
                        //页面跳转
                        new DefaultUriRequest(this, "/create_sleep")
                                .putExtra("date", dataTime)
                                .putExtra("authToken", authToken)
                                .start();
                    }
                }

                break;
            case R.id.ll_report_stress:
                //精神
                if (ButtonUtils.isValidClick(R.id.ll_report_stress)) {
                    if (beanGetMsDetail != null) {
                        //页面跳转
                        new DefaultUriRequest(this, "/create_spirit_details")
                                .putExtra("date", dataTime)
                                .putExtra("authToken", authToken)
                                .start();
                    }
                }
                break;
            case R.id.ll_report_fatigued:
                //疲劳
                if (ButtonUtils.isValidClick(R.id.ll_report_fatigued)) {
                    if (beanGetPfDetail != null) {
                        //页面跳转
                        new DefaultUriRequest(this, "/create_physical_fatigue")
                                .putExtra("date", dataTime)
                                .putExtra("authToken", authToken)
                                .start();
                    }
                }
                break;
            case R.id.tv_medical_report:
                if (ButtonUtils.isValidClick(R.id.tv_medical_report)) {
                    // Uses the passed token, or the cached token when none was passed; the chosen
                    // token is Base64-encoded into the path of the PDF report URL together with
                    // dataTime, and the URL opens in the web view route with type 1.
                    String authT = "";
                    if (authToken != null && !authToken.equals("")) {
                        authT = authToken;
                    } else {
                        authT = CacheManager.getToken();
                    }
                    String url = ApiClient.getInstance().getBaseURl() + "report/a4/"
                            + Base64.encodeToString(authT.getBytes(), Base64.DEFAULT) + "/" + dataTime + "?pdf=1";
                    Log.d("onViewClicked", "onViewClicked: report " + dataTime);
                    new DefaultUriRequest(ReportActivity.this, "/web_view_info")
                            .putExtra("title", getString(R.string.report_details))
                            .putExtra("url", url)
                            .putExtra("type", 1)
                            .start();
                }
                break;
        }
    }

    /**
     * Only opens the share sheet when the share fragment exists, since every share option takes
     * its bitmap.
     */
    public void share() {
        if (shareReport2Fragment != null) {
            showShareReportDialog();
        }
    }

    private void showShareReportDialog() {
        // The share helper is created, registered and given its result listener once per activity;
        // later calls reuse it while a new dialog is built each time.
        if (wxShare == null) {
            wxShare = new WXShare(this);
            wxShare.register();
            wxShare.setListener(new OnResponseListener() {
                @Override
                public void onSuccess() {
                    Toast.makeText(ReportActivity.this, getString(R.string.share_succeed), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {
                    Toast.makeText(ReportActivity.this, getString(R.string.share_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFail(String error) {
                    Toast.makeText(ReportActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            });
        }
        // Bottom sheet built from dialog_share_report; setOnCreate runs when the dialog is created
        // and pins the window to the bottom at full width and content height.
        upDateModuleDialog = new UpDateModuleDialog
                (ReportActivity.this, R.layout.dialog_share_report, R.style.UpDownDialogStyle);
        upDateModuleDialog.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                Window window = upDateModuleDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);//底部
                //设置窗口高度为包裹内容
                window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            }
        });
        upDateModuleDialog.show();
        // The option views are found after show() so the dialog content is inflated.
        LinearLayout ll_wechat_friends = upDateModuleDialog.findViewById(R.id.ll_wechat_friends);
        LinearLayout ll_circle_of_riends = upDateModuleDialog.findViewById(R.id.ll_circle_of_riends);
        LinearLayout ll_maintain_picture = upDateModuleDialog.findViewById(R.id.ll_maintain_picture);
        ll_wechat_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isValidClick(R.id.ll_wechat_friends)) {
                    if (shareReport2Fragment != null) {
                        Bitmap bmp = shareReport2Fragment.getBitMap();
                        // share() returning false shows the please_upgrade_we_chat string; true
                        // selects one share target and false the other, and both options use the
                        // current fragment bitmap.
                        if (!wxShare.share(bmp, true)) {
                            Toast.makeText(ReportActivity.this, getString(R.string.please_upgrade_we_chat), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        ll_circle_of_riends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isValidClick(R.id.ll_circle_of_riends)) {
                    if (shareReport2Fragment != null) {
                        Bitmap bmp = shareReport2Fragment.getBitMap();
                        if (!wxShare.share(bmp, false)) {
                            Toast.makeText(ReportActivity.this, getString(R.string.please_upgrade_we_chat), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        ll_maintain_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isValidClick(R.id.ll_maintain_picture)) {
                    // Without read-storage permission this tap only requests it with request code
                    // 1 and saves nothing; with permission it saves at once.
                    if (ContextCompat.checkSelfPermission(ReportActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ReportActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    } else {
                        //保存图片
                        selectPhoto();
                    }
                }
            }
        });
        // Clears the field on dismissal so selectPhoto does not dismiss a dialog that is already
        // gone.
        upDateModuleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                upDateModuleDialog = null;
            }
        });
    }

    /**
     * Saves the fragment's current bitmap through BitMapUtils; a non-null path gives the "saved"
     * toast and null the "generate error" toast. The share dialog is dismissed afterwards either
     * way, even without a fragment.
     */
    private void selectPhoto() {
        if (shareReport2Fragment != null) {
            Bitmap bmp = shareReport2Fragment.getBitMap();
            String path = BitMapUtils.saveBitmapToPath(bmp, "");
            if (path != null) {
                Toast.makeText(this, getString(R.string.picture_conserve_path), Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(this, getString(R.string.picture_generate_error), Toast.LENGTH_SHORT).show();

            }
        }
        if (upDateModuleDialog != null) {
            upDateModuleDialog.dismiss();
        }
    }
}
