/*
 * Shows a user's health trends for one calendar month as four charts: heart rate, RMSSD/HRV, sleep
 * and abnormal events. It first asks the server whether the user may open the page (tag "100"). If
 * not, a lock overlay shows used versus total days. Otherwise it jumps to the month of the latest
 * data and sends four requests tagged "200" to "500", which all answer through onNext. A flag per
 * request holds back rendering in setData until all four have arrived. The month shown is the
 * offset subscript from date, changed by the arrow buttons. Failures lead to a finishing dialog, a
 * retry panel or a toast.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.common.controller.fragment.dialog.NoNetworkFragment;
import com.beltaNor.dress.project.module.business.item.abnTrend.BeanAbnTrend;
import com.beltaNor.dress.project.module.business.item.abnTrend.RequestAbnTrend;
import com.beltaNor.dress.project.module.business.item.getValidDay.BeanGetValidDay;
import com.beltaNor.dress.project.module.business.item.getValidDay.RequestGetValidDay;
import com.beltaNor.dress.project.module.business.item.heartRateTrend.BeanHeartRateTrend;
import com.beltaNor.dress.project.module.business.item.heartRateTrend.RequestHeartRateTrend;
import com.beltaNor.dress.project.module.business.item.rmssdTrend.BeanRmssdTrend;
import com.beltaNor.dress.project.module.business.item.rmssdTrend.RequestRmssdTrend;
import com.beltaNor.dress.project.module.business.item.sleepTrend.BeanSleepTrend;
import com.beltaNor.dress.project.module.business.item.sleepTrend.RequestSleepTrend;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.control.circleProgress.HealthTrendsProgressView;
import com.beltaNor.dress.project.tool.control.lineChart.AbnormalTrendView;
import com.beltaNor.dress.project.tool.control.lineChart.HRVTendencyView;
import com.beltaNor.dress.project.tool.control.lineChart.HeartRateTendencyView;
import com.beltaNor.dress.project.tool.control.lineChart.SleepTendencyView;
import com.beltaNor.dress.project.tool.net.exception.ExceptionConvert;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;

import java.util.Date;
import java.util.List;

/***
 *
 * 健康趋势
 */
public class HealthTrendsActivity  extends BaseActivity<BaseRequest> {


    /**
     * Spacer view whose height is set to the status bar height in initDataAndEvent, so content
     * starts below the translucent status bar.
     */
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_health_trends_center)
    TextView tvHealthTrendsCenter;
    @BindView(R.id.iv_health_trends_right)
    ImageView ivHealthTrendsRight;
    @BindView(R.id.ll_health_trends_date)
    LinearLayout llHealthTrendsDate;
    @BindView(R.id.tv_not_heart_rate_trend)
    TextView tvNotHeartRateTrend;
    @BindView(R.id.hrtv_health_hr)
    HeartRateTendencyView hrtvHealthHr;
    @BindView(R.id.tv_not_hrv_trend)
    TextView tvNotHrvTrend;
    @BindView(R.id.hrvtv_health_hrv)
    HRVTendencyView hrvtvHealthHrv;
    @BindView(R.id.tv_not_sleep_trend)
    TextView tvNotSleepTrend;
    @BindView(R.id.stv_health_sleep)
    SleepTendencyView stvHealthSleep;
    @BindView(R.id.tv_not_abnormal_trend)
    TextView tvNotAbnormalTrend;
    @BindView(R.id.atv_abnormal_trend)
    AbnormalTrendView atvAbnormalTrend;
    @BindView(R.id.sv_health_trends)
    ScrollView svHealthTrends;
    /**
     * Container that shows either the empty-data view or the no-network retry view for the four
     * chart requests.
     */
    @BindView(R.id.fl_report_no_date)
    FrameLayout flReportNoDate;
    /**
     * Progress view filled with valid days out of total days while the page is locked.
     */
    @BindView(R.id.htpv_health_trends)
    HealthTrendsProgressView htpvHealthTrends;
    @BindView(R.id.tv_health_trends_tips)
    TextView tvHealthTrendsTips;
    @BindView(R.id.tv_health_trends_i_see)
    TextView tvHealthTrendsISee;
    /**
     * Lock overlay, shown only when the access check returns status 0.
     */
    @BindView(R.id.ll_health_trends_gone)
    LinearLayout llHealthTrendsGone;
    @BindView(R.id.iv_health_trends_no_date)
    ImageView ivHealthTrendsNoDate;
    /**
     * Container for the no-network retry view of the access check (tag "100") only.
     */
    @BindView(R.id.fl_health_trends_no_date)
    FrameLayout flHealthTrendsNoDate;




    /**
     * Reference "now", captured once when the activity is created; every month offset in subscript
     * is counted from this date.
     */
    Date date = new Date();

    /**
     * Each list is replaced by the latest response for its tag; setData treats null and empty
     * alike as "no data".
     */
    List<BeanHeartRateTrend> beanHeartRateTrendList = null;    //心率 Bean
    List<BeanRmssdTrend> beanRmssdTrendList = null;            //hrv Bean
    List<BeanSleepTrend> beanSleepTrendList = null;            //睡眠 Bean
    List<BeanAbnTrend> beanAbnTrends = null;                   //异常 Bean

    /**
     * Arrival flags for tags "200" to "500". upData clears them and each onNext case sets its own,
     * so setData renders only once all four are true.
     */
    boolean heartRateTrend = false;
    boolean rmssdTrend = false;
    boolean sleepTrend = false;
    boolean abnTrend = false;

    /**
     * Read from the "authToken" intent extra and passed to every request, including retries.
     */
    public String authToken;

    /**
     * Month offset from date: 0 is the current month and -1 the month before. The right arrow can
     * only move forward while this is non-zero.
     */
    int subscript = 0;

    @Override
    protected void initDataAndEvent() {
        tvTitle.setText(getString(R.string.health_trends));
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);     //设置Activity是否允许占用状态栏的位置
        StatusBarUtil.setTranslucentStatus(this);      //使状态栏透明并占地位
        StatusBarUtil.setStatusBarDarkTheme(this, true);   //true:状态栏字体颜色变成黑色
        // The cast assumes the status bar spacer's parent is a LinearLayout; any other parent
        // would throw ClassCastException here.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        LinearLayout.LayoutParams LinearLayoutParams = (LinearLayout.LayoutParams) layoutParams;    //获取父布局属性
        LinearLayoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(LinearLayoutParams);
        authToken = getIntent().getStringExtra("authToken");
        // Logs only whether a token is present, never the token itself.
        Log.d("initDataAndEvent", "initDataAndEvent: " + (authToken != null));
        // The tag "100" is how onNext and onError recognise this response.
        new RequestGetValidDay(this).work("100",authToken);   //检查当前用户是否有权限进入
    }


    /**
     * Reloads all four charts for the month selected by subscript, and greys out the right arrow
     * when already on the current month.
     */
    private void upData(){
        if (subscript == 0){
            ivHealthTrendsRight.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.icon_tendency_right_gray));
        } else {
            ivHealthTrendsRight.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.icon_tendency_right));
        }
        // The loading view stays up until setData has all four results or onError cancels it.
        showLoadingFragment();
        String[] startTime = getStartTime();
        tvHealthTrendsCenter.setText(startTime[0] + " ~ " + startTime[1]);
        // All four requests use the same first-to-last-day range and run side by side; their order
        // of arrival does not matter because of the flags.
        new RequestHeartRateTrend(this).work("200",authToken,startTime[0],startTime[1]);     //心率请求
        new RequestRmssdTrend(this).work("300",authToken,startTime[0],startTime[1]);         //RMSSD请求
        new RequestSleepTrend(this).work("400",authToken,startTime[0],startTime[1]);         //睡眠请求
        new RequestAbnTrend(this).work("500",authToken,startTime[0],startTime[1]);           //异常请求
        // If any one of the four requests fails, its flag stays false and setData draws nothing
        // for this month until upData is called again.
        heartRateTrend = false;
        rmssdTrend = false;
        sleepTrend = false;
        abnTrend = false;
    }

    /**
     * Returns the first and last day of the month that is subscript months away from date, as
     * "year-MM-dd" strings.
     */
    private String[] getStartTime() {
        // getYearMonthAndDayFromDate returns [year, month, day], with the month as an index that
        // the code raises by 1 before printing.
        int[] yearMonthAndDayFromDate = DateUtil.getYearMonthAndDayFromDate(DateUtil.getCalcTime(date,0,subscript,0));
        // For example, year Y with month index 1 gives "Y-" + zeroize(2, 10) + "-01".
        String startTime = yearMonthAndDayFromDate[0]+"-"+DateUtil.zeroize(yearMonthAndDayFromDate[1]+1, 10)+"-01";
        // The end day comes from getMonthLastDay for the same year and 1-based month, so it
        // changes with month length and leap years.
        String endTime = yearMonthAndDayFromDate[0]+"-"+DateUtil.zeroize(yearMonthAndDayFromDate[1]+1, 10)+"-"+DateUtil.getMonthLastDay(yearMonthAndDayFromDate[0], yearMonthAndDayFromDate[1]+1);
        return new String[]{startTime,endTime};
    }

    @Override
    public void onNext(String result, Object data) {
        // The switch dispatches on the tag given to each request. Each data cast assumes the
        // matching request returns that bean type or a List of it.
        switch (result) {
            case "100": // 检查当前用户是否有权限进入
                // Removes a no-network view left from an earlier failed access check before the
                // result is applied.
                hideEmpty(flHealthTrendsNoDate);
                noNetworkFragment = null;
                BeanGetValidDay beanGetValidDay = (BeanGetValidDay) data;
                // A non-zero status unlocks the charts; status 0 keeps the lock overlay up.
                if (beanGetValidDay.getStatus() != 0) {
                    statusBar.setBackgroundColor(getResources().getColor(R.color.white));
                    llHealthTrendsGone.setVisibility(View.GONE);
                    ivHealthTrendsNoDate.setVisibility(View.GONE);
                    int[] startTime = DateUtil.getYearMonthAndDayFromDate(DateUtil.getBusinessFormat(beanGetValidDay.getLastDate()));
                    int[] endTime = DateUtil.getYearMonthAndDayFromDate(date);
                    // Offset in months from now to the last date with data. For example, last data
                    // in month index 11 of the previous year, with now at index 0, gives (-1)*12 +
                    // 11 - 0 = -1.
                    subscript = (startTime[0] - endTime[0]) * 12 + startTime[1] - endTime[1];
                    upData();
                } else {
                    cancelLoadingFragment();
                    llHealthTrendsGone.setVisibility(View.VISIBLE);
                    ivHealthTrendsNoDate.setVisibility(View.VISIBLE);
                    statusBar.setBackgroundColor(getResources().getColor(R.color.color_B2000000));
                    // Bar maximum is the total days needed and its fill is the days already used.
                    htpvHealthTrends.setMaxSize(beanGetValidDay.getTotalDays());
                    htpvHealthTrends.setIndxSize(beanGetValidDay.getValidDays());
                    htpvHealthTrends.notifyDataSetChanged();
                    // The remaining count is total minus valid; for example, 7 total and 3 valid
                    // gives 4 days still needed.
                    tvHealthTrendsTips.setText(getString(R.string.total_already_used)
                            + beanGetValidDay.getValidDays() + getString(R.string.day2) + "\n" + getString(R.string.still_need_to_unlock1)
                            + (beanGetValidDay.getTotalDays() - beanGetValidDay.getValidDays()) + getString(R.string.still_need_to_unlock2));
                }
                break;
            case "200":  // 心率
                heartRateTrend = true;
                beanHeartRateTrendList = (List<BeanHeartRateTrend>) data;
                setData();
                break;
            case "300": //Rmssd
                rmssdTrend = true;
                beanRmssdTrendList = (List<BeanRmssdTrend>) data;
                setData();
                break;
            case "400": // 睡眠
                sleepTrend = true;
                beanSleepTrendList = (List<BeanSleepTrend>) data;
                setData();
                break;
            case "500": // 异常
                abnTrend = true;
                beanAbnTrends = (List<BeanAbnTrend>) data;
                setData();
                break;
        }
    }

    /**
     * Runs after every chart response but does nothing until all four flags are set. It then shows
     * each chart or its "no data" text and falls back to one empty view if all four are empty.
     */
    private void setData() {
        if (!heartRateTrend || !rmssdTrend || !sleepTrend || !abnTrend) {
            return;
        }
        // Stays true only if none of the four lists has entries; any chart with data clears it.
        boolean nullValue = true;
        cancelLoadingFragment();
        if (beanHeartRateTrendList == null || beanHeartRateTrendList.size() == 0) {
            hrtvHealthHr.setVisibility(View.GONE);
            tvNotHeartRateTrend.setVisibility(View.VISIBLE);
        } else {
            hrtvHealthHr.setVisibility(View.VISIBLE);
            tvNotHeartRateTrend.setVisibility(View.GONE);
            hrtvHealthHr.setData(beanHeartRateTrendList);
            nullValue = false;
        }

        if (beanRmssdTrendList == null || beanRmssdTrendList.size() == 0) {
            hrvtvHealthHrv.setVisibility(View.GONE);
            tvNotHrvTrend.setVisibility(View.VISIBLE);
        } else {
            hrvtvHealthHrv.setVisibility(View.VISIBLE);
            tvNotHrvTrend.setVisibility(View.GONE);
            hrvtvHealthHrv.setData(beanRmssdTrendList);
            nullValue = false;
        }

        if (beanSleepTrendList == null || beanSleepTrendList.size() == 0) {
            stvHealthSleep.setVisibility(View.GONE);
            tvNotSleepTrend.setVisibility(View.VISIBLE);
        } else {
            stvHealthSleep.setVisibility(View.VISIBLE);
            tvNotSleepTrend.setVisibility(View.GONE);
            stvHealthSleep.setData(beanSleepTrendList);
            nullValue = false;
        }

        if (beanAbnTrends == null || beanAbnTrends.size() == 0) {
            atvAbnormalTrend.setVisibility(View.GONE);
            tvNotAbnormalTrend.setVisibility(View.VISIBLE);
        } else {
            atvAbnormalTrend.setVisibility(View.VISIBLE);
            tvNotAbnormalTrend.setVisibility(View.GONE);
            atvAbnormalTrend.setData(beanAbnTrends);
            nullValue = false;
        }

        // With no data at all, the scroll view is hidden and the empty view is shown in
        // flReportNoDate.
        if (nullValue){
            svHealthTrends.setVisibility(View.GONE);
            showEmpty(R.id.fl_report_no_date,flReportNoDate);
            // The image is set on mEmptyFragment, inherited from BaseActivity, right after
            // showEmpty.
            mEmptyFragment.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.bitmap_null_date_valid));          //设置图片
        } else {
            hideEmpty(flReportNoDate);
            svHealthTrends.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String result, ResponseException e) {
        cancelLoadingFragment();
        if (e.getErrorCode().equals("80012")) {
            showLoseEfficacy(e.getErrorMessage());
        } else if (ExceptionConvert.REQUEST_ERROR_NETWORK.equals(e.getErrorCode())) {
            // A failed access check retries only that check inside flHealthTrendsNoDate. Any chart
            // failure retries all four through upData inside flReportNoDate.
            if (result.equals("100")) {
                setOnTryAgain(new NoNetworkFragment.OnTryAgain() {
                    @Override
                    public void OnTryAgain() {
                        showLoadingFragment();
                        new RequestGetValidDay(HealthTrendsActivity.this).work("100",authToken);
                    }
                });
                showNetworkFragment(R.id.fl_health_trends_no_date, flHealthTrendsNoDate);
            } else {
                setOnTryAgain(new NoNetworkFragment.OnTryAgain() {
                    @Override
                    public void OnTryAgain() {
                        showLoadingFragment();
                        upData();
                    }
                });
                showNetworkFragment(R.id.fl_report_no_date, flReportNoDate);
            }
        } else {
            Toast.makeText(this, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    UpDateModuleDialog dialogLoseEfficacy ;  // 失效

    /***
     * 显示失效
     */
    public void showLoseEfficacy(String errMsg) {
        // The whole body runs only when ButtonUtils.isValidClick() returns true. Several parallel
        // requests can each report "80012", and a dialog already open is replaced.
        if (ButtonUtils.isValidClick()) {
            // The old dismiss listener is cleared first, so dismissing the replaced dialog does
            // not call finish().
            if (dialogLoseEfficacy != null) {
                dialogLoseEfficacy.setOnDismissListener(null);
                dialogLoseEfficacy.dismiss();
            }
            // The views are looked up only after show(), because a Dialog runs its onCreate on
            // first show.
            dialogLoseEfficacy = new UpDateModuleDialog(this, R.layout.dialog_one_bt, R.style.CenteredDialogStyle);
            dialogLoseEfficacy.show();
            TextView tvBluetoothConnectHelpHint = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_hint);
            TextView tvBluetoothConnectHelpButton = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_button);
            dialogLoseEfficacy.setOnCreate(new UpDateModuleDialog.OnCreate() {
                @Override
                public void onCreate(Bundle savedInstanceState) {

                }
            });
            tvBluetoothConnectHelpHint.setText(errMsg);
            tvBluetoothConnectHelpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isValidClick(R.id.tv_bluetooth_connect_help_button)) {
                        if (dialogLoseEfficacy != null)
                            dialogLoseEfficacy.dismiss();
                    }
                }
            });
            // Any way of closing this dialog, by button or otherwise, clears the reference and
            // ends the activity.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and wires onViewClicked to the listed view ids.
        ButterKnife.bind(this);
    }

    /**
     * Every action is gated by ButtonUtils.isValidClick with the clicked view's id.
     */
    @OnClick({R.id.btn_back, R.id.iv_health_trends_left, R.id.iv_health_trends_right, R.id.iv_heart_rate_trend_tips
            , R.id.iv_hrv_trend_tips, R.id.iv_sleep_trend_tips, R.id.iv_abnormal_trend_tips, R.id.tv_health_trends_i_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (ButtonUtils.isValidClick(R.id.btn_back)) {
                    finish();
                }
                break;
            case R.id.iv_health_trends_left:
                if (ButtonUtils.isValidClick(R.id.iv_health_trends_left)) {
                    // Moving back has no lower limit; every step reloads all four charts.
                    subscript --;
                    upData();
                }
                break;
            case R.id.iv_health_trends_right:
                if (ButtonUtils.isValidClick(R.id.iv_health_trends_right)) {
                    // Forward steps stop at offset 0, so a month after the current one is never
                    // requested by this button.
                    if (subscript != 0){
                        subscript ++;
                        upData();
                    }
                }
                break;
            case R.id.iv_heart_rate_trend_tips:
                if (ButtonUtils.isValidClick(R.id.iv_heart_rate_trend_tips)) {
                    // Each tips icon opens the shared info dialog with its own title and text
                    // resources.
                    showFailureDialog(getString(R.string.heart_rate_trend),getString(R.string.heart_rate_trend_tips));
                }
                break;
            case R.id.iv_hrv_trend_tips:
                if (ButtonUtils.isValidClick(R.id.iv_hrv_trend_tips)) {
                    showFailureDialog(getString(R.string.hrv_trend),getString(R.string.hrv_trend_tips));
                }
                break;
            case R.id.iv_sleep_trend_tips:
                if (ButtonUtils.isValidClick(R.id.iv_sleep_trend_tips)) {
                    showFailureDialog(getString(R.string.sleep_trend),getString(R.string.sleep_trend_tips));
                }
                break;
            case R.id.iv_abnormal_trend_tips:
                if (ButtonUtils.isValidClick(R.id.iv_abnormal_trend_tips)) {
                    showFailureDialog(getString(R.string.abnormal_trend),getString(R.string.abnormal_trend_tips));
                }
                break;
            case R.id.tv_health_trends_i_see:
                if (ButtonUtils.isValidClick(R.id.tv_health_trends_i_see)) {
                    finish();
                }
                break;
        }
    }

    /**
     * Holds the info dialog opened by showFailureDialog; its dismiss listener sets it back to
     * null.
     */
    UpDateModuleDialog dialogBluetoothConnectHelp;

    /**
     * Shows a one-button dialog with the given title and left-aligned hint, replacing any such
     * dialog already open. Unlike showLoseEfficacy, closing it leaves the activity open.
     */
    private void showFailureDialog(String title, String hint) {
        // Only one info dialog is kept, so a previous one is dismissed before the new one is
        // created.
        if (dialogBluetoothConnectHelp != null)
            dialogBluetoothConnectHelp.dismiss();
        dialogBluetoothConnectHelp = new UpDateModuleDialog(this, R.layout.dialog_authorization_failure, R.style.CenteredDialogStyle);
        dialogBluetoothConnectHelp.show();
        TextView tvBluetoothConnectHelpTitle = dialogBluetoothConnectHelp.findViewById(R.id.tv_authorization_failure_title);
        TextView tvBluetoothConnectHelpButton = dialogBluetoothConnectHelp.findViewById(R.id.tv_authorization_failure_button);
        TextView tvBluetoothConnectHelpHint = dialogBluetoothConnectHelp.findViewById(R.id.tv_authorization_failure_hint);
        tvBluetoothConnectHelpHint.setGravity(Gravity.LEFT);
        tvBluetoothConnectHelpTitle.setText(title);
        tvBluetoothConnectHelpHint.setText(hint);
        dialogBluetoothConnectHelp.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle savedInstanceState) {

            }
        });
        tvBluetoothConnectHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogBluetoothConnectHelp != null)
                    dialogBluetoothConnectHelp.dismiss();
            }
        });
        dialogBluetoothConnectHelp.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogBluetoothConnectHelp = null;
            }
        });
    }

    @Override
    protected int getLayoutId() { return R.layout.activity_health_trends;     }   //获取布局ID

    @Override
    protected BaseRequest getPresenter() { return null;    }   //获取接口
}
