/*
 * Full-screen activity that shows one day's HRV chart, with a day picker in a left drawer and
 * chart options in a right drawer. The selected date and the loaded chart data live in the static
 * HistoryCalendarFragment instance, so the activity reads and writes that shared state rather than
 * holding its own. Picking a date writes Year/YearMonth/YearDay into the fragment, asks it to
 * reload, and refreshes this screen's header. The public methods upDate, requestCalendar,
 * setBeanGetMinuteReport, setBehaviorTagRespsBean and showLoseEfficacy are entry points for
 * pushing new data or states in. The activity registers itself with the fragment in initDate and
 * onRestart, and clears that registration in onStop.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.module.business.item.getBehavior.BeanGetBehavior;
import com.beltaNor.dress.project.module.business.item.getDaySurvey.BeanGetDaySurvey;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.business.item.shareList.BeanShareList;
import com.beltaNor.dress.project.module.controller.beanUtil.BeanGetDaySurveyUtils;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.module.controller.fragment.main.HistoryCalendarFragment;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.checkBox.SwitchView;
import com.beltaNor.dress.project.tool.control.combination.hrv.HrvView;
import com.beltaNor.dress.project.tool.control.combination.hrv.MoreGraphView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.beltaNor.dress.tool.locale.LocaleUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.CalendarViewDelegate;

import java.util.Date;
import java.util.List;

/**
 * Report screen that switches between line and scatter modes, hides chart series through the eye
 * toggles, and closes itself when a specific request error arrives.
 */
public class HrvReport2Activity extends BaseActivity<BaseRequest> {

    @BindView(R.id.ll_hrv_report_date)
    LinearLayout llHrvReportDate;
    @BindView(R.id.hrv_report_calendar)
    FrameLayout hrvReportCalendar;
    @BindView(R.id.hrv_report_sidebar)
    LinearLayout hrvReportSidebar;
    @BindView(R.id.hrv_report_dl_setting)
    DrawerLayout hrvReportDlSetting;
    @BindView(R.id.iv_hrv_report_delete)
    ImageView ivHrvReportDelete;
    @BindView(R.id.check_hrv_report_scatter_diagram)
    ImageView checkHrvReportScatterDiagram;
    @BindView(R.id.check_hrv_report_broken_line_diagram)
    ImageView checkHrvReportBrokenLineDiagram;
    @BindView(R.id.hrv_report_lly)
    RelativeLayout hrvReportLly;

    @BindView(R.id.sv_hrv_report_broken_line_continuous)
    SwitchView svHrvReportBrokenLineContinuous;
    @BindView(R.id.sv_hrv_report_show_peak)
    SwitchView svHrvReportShowPeak;
    @BindView(R.id.sv_hrv_report_broken_behavior)
    SwitchView svHrvReportBrokenBehavior;

    @BindView(R.id.ll_hrv_report_stressScore)
    LinearLayout llHrvReportStressScore;
    @BindView(R.id.tv_hrv_report_stressScore)
    TextView tvHrvReportStressScore;
    @BindView(R.id.tv_hrv_report_stressScore_sign)
    TextView tvHrvReportStressScoreSign;
    @BindView(R.id.iv_hrv_report_stressScore)
    ImageView ivHrvReportStressScore;

    @BindView(R.id.ll_hrv_report_rateAvg)
    LinearLayout llHrvReportRateAvg;
    @BindView(R.id.tv_hrv_report_rateAvg)
    TextView tvHrvReportRateAvg;
    @BindView(R.id.tv_hrv_report_rateAvg_sign)
    TextView tvHrvReportRateAvgSign;
    @BindView(R.id.iv_hrv_report_rateAvg)
    ImageView ivHrvReportRateAvg;

    @BindView(R.id.ll_hrv_report_bodyFatigueScore)
    LinearLayout llHrvReportBodyFatigueScore;
    @BindView(R.id.tv_hrv_report_bodyFatigueScore)
    TextView tvHrvReportBodyFatigueScore;
    @BindView(R.id.tv_hrv_report_bodyFatigueScore_sign)
    TextView tvHrvReportBodyFatigueScoreSign;
    @BindView(R.id.iv_hrv_report_bodyFatigueScore)
    ImageView ivHrvReportBodyFatigueScore;
    @BindView(R.id.iv_hrv_report_arrows)
    ImageView ivHrvReportArrows;
    @BindView(R.id.tv_hrv_report_date)
    TextView tvHrvReportDate;
    @BindView(R.id.mgv_hrv_report)
    HrvView mgvHrvReport;
    @BindView(R.id.tv_hrv_report_effective_gather)
    TextView tvHrvReportEffectiveGather;
    @BindView(R.id.tv_hrv_report_name)
    TextView tvHrvReportName;
    @BindView(R.id.tv_broken_line_continuous)
    TextView tvBrokenLineContinuous;
    @BindView(R.id.ll_hrv_report_title)
    LinearLayout llHrvReportTitle;
    /**
     * Visibility flags for the heart-rate, stress and fatigue series, each flipped by its summary
     * row and applied by setEye.
     */
    private boolean heartRateShow = true, stressShow = true, tiredShow = true;
    /**
     * True selects the line-graph mode and false the scatter mode; setGraph applies it, and only
     * line mode lets the continuous and behavior switches respond.
     */
    private boolean graph = true;
    /**
     * Copied from the intent extra "type"; a value of 1 makes initDate ask the fragment to load
     * behavior tags.
     */
    private int type = 0;
    /**
     * Saved state of the continuous switch, kept while scatter mode forces the switch off and
     * restored when line mode returns; it starts true, which is how the switch first appears
     * checked.
     */
    private boolean continuous = true;//记录线折图开关状态
    private boolean brokenBehavior = true;//记录行为开关状态

    /**
     * Null when no "authToken" extra was passed, which makes initDate show the cached user's own
     * nickname.
     */
    private String authToken;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the full-screen flag is on the window before the base
        // activity does its setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDataAndEvent() {
        // Runs before the embedded calendar is built, so dialogDelegate is still null while
        // initDate runs and its call to requestCalendar returns early.
        initDate();


        // Inflated without a parent, so the view has no layout params until addView below attaches
        // it to the left-drawer container.
        view = LayoutInflater.from(this).inflate(R.layout.dialog_hrv_history_calendar, null, false);
        calendarView = view.findViewById(R.id.calendarView);
        TextView tv_dialog_history_calendar = view.findViewById(R.id.tv_dialog_history_calendar);
        ImageView iv_dialog_history_calendar_left = view.findViewById(R.id.iv_dialog_history_calendar_left);
        ImageView iv_dialog_history_calendar_right = view.findViewById(R.id.iv_dialog_history_calendar_right);
        DisplayMetrics dm = new DisplayMetrics();
        HrvReport2Activity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialogDelegate = calendarView.getDelegate();
        calendarView.setSelectSingleMode();
        calendarView.setWeekStarWithSun();
        // Today's year, month and day, used as the upper bound of the selectable range.
        int[] dateYearMonthAndDayFromDate = DateUtil.getYearMonthAndDayFromDate(new Date());
        // Dates from 10 Oct 2010 up to today are selectable; the month from DateUtil gets one
        // added before it is passed to the calendar.
        calendarView.setRange(2010, 10, 10, dateYearMonthAndDayFromDate[0], dateYearMonthAndDayFromDate[1] + 1, dateYearMonthAndDayFromDate[2]);
        // Opens on the date already held by the fragment, so the picker matches the report being
        // shown.
        calendarView.scrollToCalendar(getInstance().Year, getInstance().YearMonth, getInstance().YearDay, true, false);
        tv_dialog_history_calendar.setText(LocaleUtils.getDateYear(getInstance().Year + "-" + getInstance().YearMonth));
        dialogDelegate.setmSelectTextDotColor(getResources().getColor(R.color.theme_color));
        // Days in the fragment's calendarUtils.dateYears list are drawn with a dot in the theme
        // color set on the line above.
        dialogDelegate.setDotList(getInstance().calendarUtils.dateYears);
        calendarView.setTextColor(getResources().getColor(R.color.color_171717), getResources().getColor(R.color.color_171717), getResources().getColor(R.color.color_8c919b),
                getResources().getColor(R.color.color_171717), getResources().getColor(R.color.color_8c919b));
        calendarView.setSelectedColor(getResources().getColor(R.color.theme_color), getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        // Returning false from onCalendarIntercept blocks no day, so every date in range can be
        // picked.
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                return false;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean b) {

            }
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean b) {
                // The hover year and month are set along with the selected date, so the fragment's
                // visible-month state matches the pick; the fragment reloads before this
                // activity's setData refreshes the header and asks for chart data.
                getInstance().Year = calendar.getYear();
                getInstance().YearMonth = calendar.getMonth();
                getInstance().YearDay = calendar.getDay();
                getInstance().hoverYear = calendar.getYear();
                getInstance().hoverYearMonth = calendar.getMonth();
                getInstance().setData();
                setData();
                // Closing the left drawer makes its listener show the arrow and close icons again.
                hrvReportDlSetting.closeDrawer(Gravity.LEFT);
            }
        });
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Paging the calendar updates only the title and the fragment's hover month, then
                // asks the fragment for that month's calendar data; the selected date is left
                // unchanged.
                String yearMonth = year + "-" + month;
                tv_dialog_history_calendar.setText(LocaleUtils.getDateYear(yearMonth));
                getInstance().hoverYear = year;
                getInstance().hoverYearMonth = month;
                getInstance().requestCalendar();
            }
        });
        iv_dialog_history_calendar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToPre();
            }
        });
        iv_dialog_history_calendar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToNext();
            }
        });
        // Posted because the layout params exist only once addView below has run; the runnable
        // runs later on the main thread, after that call, and then stretches the calendar to fill
        // the container.
        hrvReportCalendar.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(layoutParams);
            }
        });
        hrvReportCalendar.addView(view);

    }

    /**
     * Every date field and data load in this activity goes through this static fragment instance;
     * only onRestart and onStop check it for null.
     */
    private HistoryCalendarFragment getInstance() {
        return HistoryCalendarFragment.instance;
    }

    /**
     * View, calendar and delegate shared by the embedded calendar and showUpDateModuleDialog;
     * requestCalendar treats a null dialogDelegate as having no calendar to refresh.
     */
    View view;
    CalendarView calendarView;
    CalendarViewDelegate dialogDelegate;

    private void initDate() {
        // Defaults to 0 when the extra is absent, in which case no behavior request is made here.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            getInstance().getBehavior();
        }

        authToken = getIntent().getStringExtra("authToken");
        // With no token the name comes from the cached user; otherwise it comes from a JSON row
        // stored in shared preferences under the key "authToken", not from the extra itself.
        if (authToken == null) {
            BeanGetUser userInfo = CacheManager.getUserInfo();
            tvHrvReportName.setText(userInfo.getNickName());
        } else {
            String string = SharePreferenceUtil.getString("authToken", null);
            BeanShareList.RowsBean rowsBean = ToolJson.toBean(string, BeanShareList.RowsBean.class);
            tvHrvReportName.setText(rowsBean.getName());
        }
        // Registers this activity with the fragment; onStop clears the registration and onRestart
        // restores it.
        getInstance().setHrvReportActivity(HrvReport2Activity.this);
        // Hides the arrow and close icons while either drawer is open, so they do not sit over the
        // drawer content.
        hrvReportDlSetting.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                ivHrvReportArrows.setVisibility(View.INVISIBLE);
                ivHrvReportDelete.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                ivHrvReportArrows.setVisibility(View.VISIBLE);
                ivHrvReportDelete.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

        });


        // Each switch writes its state straight into the chart and redraws it; no activity field
        // is updated here.
        svHrvReportBrokenLineContinuous.setmOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                mgvHrvReport.setBrokenLineContinuous(isChecked);
                mgvHrvReport.notifyDataSetChanged();
            }
        });
        svHrvReportBrokenBehavior.setmOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                mgvHrvReport.setStartBehavior(isChecked);
                mgvHrvReport.notifyDataSetChanged();
            }
        });
        svHrvReportShowPeak.setmOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                mgvHrvReport.getMoreGraphView().setMaxMin(isChecked);
                mgvHrvReport.notifyDataSetChanged();
            }
        });
        // Initial option states: peaks off, continuous lines on, behavior markers on; the
        // continuous switch itself is checked later by setGraph through setClickable(true) using
        // continuous.
        svHrvReportShowPeak.setChecked(false);
        mgvHrvReport.getMoreGraphView().setMaxMin(false);
        mgvHrvReport.setBrokenLineContinuous(true);
        mgvHrvReport.setStartBehavior(true);
        svHrvReportBrokenBehavior.setChecked(true);
        svHrvReportBrokenBehavior.setmSelectColor(getResources().getColor(R.color.theme_color));
        svHrvReportShowPeak.setmSelectColor(getResources().getColor(R.color.theme_color));
        svHrvReportBrokenLineContinuous.setmSelectColor(getResources().getColor(R.color.theme_color));


        // Refreshes the header and asks the fragment for the selected day's data before any chart
        // data that is already loaded is pushed in below.
        setData();
        // Returns at once here because dialogDelegate is only assigned after initDate returns.
        requestCalendar();
        upDate();
        // Effective-time text comes from the cached day survey keyed by the selected date
        // formatted through DateUtil.getDateFormat.
        setBeanGetMinuteReport(BeanGetDaySurveyUtils.getInstance().getBeanGetDaySurvey(DateUtil.getDateFormat(getInstance().Year, getInstance().YearMonth, getInstance().YearDay)));

        // Behavior tags the fragment already holds are drawn at once.
        setBehaviorTagRespsBean(getInstance().behaviorTagRespsBeans);
        mgvHrvReport.setStartExternalBubble(true);
        // The chart reports touch states: 0 hides the title bar and 1 shows it again; other values
        // change nothing.
        mgvHrvReport.getMoreGraphView().setOnTouchEvent(new MoreGraphView.OnTouchEvent() {
            @Override
            public void onTouchEvent(int type) {
                if (type == 0) {
                    llHrvReportTitle.setVisibility(View.GONE);
                } else if (type == 1) {
                    llHrvReportTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        // Two-operation mode is turned on only when the cached phone number equals this fixed
        // string, and off for every other account.
        if ("15550000000".equals(CacheManager.getPhoneNumber())) {
            mgvHrvReport.getMoreGraphView().setTwoOperation(true);
        } else {
            mgvHrvReport.getMoreGraphView().setTwoOperation(false);
        }
        // Applies the default line mode, which also checks the continuous switch from its saved
        // state.
        setGraph();
    }

    /**
     * 是否可点击线图开关状态
     *
     * @param isClick 为线图状态
     */
    private void setClickable(boolean isClick) {
        // Blocks or allows the user's taps on both switches; the color and checked changes below
        // are applied in code either way.
        svHrvReportBrokenLineContinuous.setIsClickEvent(isClick);
        svHrvReportBrokenBehavior.setIsClickEvent(isClick);
        if (isClick) {
            //恢复原状态
            svHrvReportBrokenLineContinuous.setBgColor(getResources().getColor(R.color.white));
            svHrvReportBrokenLineContinuous.setCircleColor(getResources().getColor(R.color.white));
            // Restores the states saved when scatter mode was entered.
            svHrvReportBrokenLineContinuous.setChecked(continuous);

            svHrvReportBrokenBehavior.setBgColor(getResources().getColor(R.color.white));
            svHrvReportBrokenBehavior.setCircleColor(getResources().getColor(R.color.white));
            svHrvReportBrokenBehavior.setChecked(brokenBehavior);
            tvBrokenLineContinuous.setTextColor(getResources().getColor(R.color.white));
        } else {
            //记录当前状态并恢复为关闭
            svHrvReportBrokenLineContinuous.setBgColor(getResources().getColor(R.color.color_212121));
            svHrvReportBrokenLineContinuous.setCircleColor(getResources().getColor(R.color.color_7B7B7B));
            // Saved before forcing the switch off, so returning to line mode can bring back the
            // user's choice.
            continuous = svHrvReportBrokenLineContinuous.isChecked();
            svHrvReportBrokenLineContinuous.setChecked(false);

            svHrvReportBrokenBehavior.setBgColor(getResources().getColor(R.color.color_212121));
            svHrvReportBrokenBehavior.setCircleColor(getResources().getColor(R.color.color_7B7B7B));
            // The behavior switch state is saved the same way before it is turned off.
            brokenBehavior = svHrvReportBrokenBehavior.isChecked();

            svHrvReportBrokenBehavior.setChecked(false);
            tvBrokenLineContinuous.setTextColor(getResources().getColor(R.color.color_7B7B7B));
        }
    }

    /**
     * Formats the survey's valid time as hours and minutes, leaving out zero parts: "1:05" gives 1
     * hour plus 5 minutes, "0:30" gives only 30 minutes, and "0:00" gives an empty text. The time
     * must contain a colon with an integer after it.
     */
    public void setBeanGetMinuteReport(BeanGetDaySurvey beanGetDaySurvey) {
        if (beanGetDaySurvey != null && beanGetDaySurvey.getValidTime() != null) {
            String[] split1 = beanGetDaySurvey.getValidTime().split(":");
            String hour = "";
            // The hours part is compared as text, so only an exact "0" is skipped.
            if (!split1[0].equals("0")) {
                hour = split1[0] + getResources().getString(R.string.hour);
            }
            // Parsing the minutes as an integer drops leading zeros, so "05" shows as 5.
            int minute = Integer.valueOf(split1[1]);
            if (minute != 0) {
                hour += minute + getResources().getString(R.string.minute);
            }
            tvHrvReportEffectiveGather.setText(hour);
        } else {
            tvHrvReportEffectiveGather.setText("");
        }
    }

    /**
     * Replaces the chart's behavior tag list and redraws it at once.
     */
    public void setBehaviorTagRespsBean(List<BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean> behaviorTagRespsBeans) {
        mgvHrvReport.setBehaviorTagRespsBeans(behaviorTagRespsBeans);
        mgvHrvReport.notifyDataSetChanged();
    }

    private void setData() {
        // Header shows month and day only, built as "month-day" from the fragment's selected date
        // and localized by LocaleUtils.
        String yearMonthDay = getInstance().YearMonth + "-" + getInstance().YearDay;
        tvHrvReportDate.setText(LocaleUtils.getDateMonth(yearMonthDay));
        // Cleared so the previous day's effective time does not stay while the new day loads.
        tvHrvReportEffectiveGather.setText("");
        getInstance().upDate();
        getInstance().getHrvDraw();
    }

    /**
     * Single live session-invalid dialog; null when none is showing.
     */
    UpDateModuleDialog dialogLoseEfficacy;

    /**
     * Continues only when ButtonUtils.isValidClick() returns true; a false result drops the
     * call. Any way this dialog is dismissed also finishes the activity.
     */
    public void showLoseEfficacy(String title) {
        // 防止双击
        if (!ButtonUtils.isValidClick()) {
            return;
        }
        // The old dialog's dismiss listener is removed before it is dismissed, so replacing it
        // does not finish the activity.
        if (dialogLoseEfficacy != null) {
            dialogLoseEfficacy.setOnDismissListener(null);
            dialogLoseEfficacy.dismiss();
        }
        dialogLoseEfficacy = new UpDateModuleDialog(HrvReport2Activity.this, R.layout.dialog_one_bt, R.style.CenteredDialogStyle);
        dialogLoseEfficacy.show();
        TextView iv_tv_bluetooth_connect_help_hint = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_hint);
        TextView tv_bluetooth_connect_help_button = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_button);

        dialogLoseEfficacy.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle savedInstanceState) {

            }
        });
        // The error message passed in as title becomes the dialog's hint text.
        iv_tv_bluetooth_connect_help_hint.setText(title);
        tv_bluetooth_connect_help_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止双击
                if (!ButtonUtils.isValidClick(R.id.tv_bluetooth_connect_help_button)) {
                    return;
                }
                // Dismissing here runs the dismiss listener below, which finishes the activity.
                if (dialogLoseEfficacy != null) {
                    dialogLoseEfficacy.dismiss();
                }
            }
        });
        dialogLoseEfficacy.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cleared before finish, so any later showLoseEfficacy call starts from no dialog.
                dialogLoseEfficacy = null;
                finish();
            }
        });
    }

    @Override
    public void onError(String stag, ResponseException responseException) {
        // One specific error code shows a blocking dialog that closes the screen once dismissed;
        // every other error shows only a short toast with the server message.
        if (responseException.getErrorCode().equals("80012")) {
            showLoseEfficacy(responseException.getErrorMessage());
        } else {
            Toast.makeText(HrvReport2Activity.this, responseException.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNext(String tag, Object data) {

    }

    @OnClick({R.id.check_hrv_report_scatter_diagram, R.id.check_hrv_report_broken_line_diagram
            , R.id.iv_hrv_report_get_back, R.id.ll_hrv_report_stressScore, R.id.ll_hrv_report_rateAvg
            , R.id.ll_hrv_report_bodyFatigueScore, R.id.ll_hrv_report_date, R.id.iv_hrv_report_delete
            , R.id.iv_hrv_report_arrows})
    public void onViewClicked(View view) {
        // Mode buttons act only when they change the mode; the eye rows flip their flag and pass
        // setEye a code of 1 for heart rate, 2 for stress or 3 for fatigue.
        switch (view.getId()) {

            case R.id.check_hrv_report_scatter_diagram:
                // Tapping scatter while it is already active does nothing, so the switch states
                // are not saved a second time over their forced-off values.
                if (graph) {
                    graph = false;
                    setGraph();
                }
                break;
            case R.id.check_hrv_report_broken_line_diagram:
                if (!graph) {
                    graph = true;
                    setGraph();
                }
                break;
            case R.id.iv_hrv_report_arrows:
                // The right settings drawer opens with a transparent scrim, so the chart stays
                // fully visible behind it.
                hrvReportDlSetting.setScrimColor(Color.TRANSPARENT);
                hrvReportDlSetting.openDrawer(Gravity.RIGHT);
                break;
            case R.id.iv_hrv_report_delete:
                // Repeated taps rejected by the click guard do nothing; an accepted tap closes the
                // activity.
                if (!ButtonUtils.isValidClick(R.id.iv_hrv_report_delete)) {
                    return;
                }
                finish();
                break;
            case R.id.iv_hrv_report_get_back:
                // Closes only the right settings drawer; the left calendar drawer is not affected.
                hrvReportDlSetting.closeDrawer(Gravity.RIGHT);
                break;

            case R.id.ll_hrv_report_stressScore:
                stressShow = !stressShow;
                setEye(2);
                break;
            case R.id.ll_hrv_report_rateAvg:
                heartRateShow = !heartRateShow;
                setEye(1);
                break;
            case R.id.ll_hrv_report_bodyFatigueScore:
                tiredShow = !tiredShow;
                setEye(3);
                break;
            case R.id.ll_hrv_report_date:
                // The left calendar drawer opens over a dimmed scrim, unlike the transparent one
                // used for the settings drawer.
                hrvReportDlSetting.setScrimColor(getResources().getColor(R.color.color_99171717));
                hrvReportDlSetting.openDrawer(Gravity.LEFT);
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the two mode icons, locks or unlocks the line-only switches, then tells the chart
     * which mode to draw and redraws it.
     */
    private void setGraph() {
        if (graph) {
            checkHrvReportScatterDiagram.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.elect_black_unselected));
            checkHrvReportBrokenLineDiagram.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.elect_white_selected));
        } else {
            checkHrvReportScatterDiagram.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.elect_white_selected));
            checkHrvReportBrokenLineDiagram.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.elect_black_unselected));
        }
        //是否可点击并记录状态
        setClickable(graph);
        mgvHrvReport.setHeartRateGraph(graph);
        mgvHrvReport.notifyDataSetChanged();
    }

    /**
     * Restyles one summary row to match its flag, with the open eye and colored sign when shown
     * and greyed text when hidden, then passes the flag to the chart; other codes only trigger the
     * redraw.
     */
    private void setEye(int type) {
        switch (type) {
            case 1:
                if (heartRateShow) {
                    ivHrvReportRateAvg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_login_open_eye));
                    llHrvReportRateAvg.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_hollow_8c919b_4));
                    tvHrvReportRateAvg.setTextColor(getResources().getColor(R.color.color_171717));
                    tvHrvReportRateAvgSign.setTextColor(getResources().getColor(R.color.color_FF8C00));
                } else {
                    ivHrvReportRateAvg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_login_close_eye));
                    llHrvReportRateAvg.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_hollow_e2e2e2_4));
                    tvHrvReportRateAvg.setTextColor(getResources().getColor(R.color.color_8c919b));
                    tvHrvReportRateAvgSign.setTextColor(getResources().getColor(R.color.color_8c919b));
                }
                mgvHrvReport.getMoreGraphView().setHeartRateShow(heartRateShow);
                break;
            case 2:
                if (stressShow) {
                    ivHrvReportStressScore.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_login_open_eye));
                    llHrvReportStressScore.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_hollow_8c919b_4));
                    tvHrvReportStressScore.setTextColor(getResources().getColor(R.color.color_171717));
                    tvHrvReportStressScoreSign.setTextColor(getResources().getColor(R.color.color_1C84E8));
                } else {
                    ivHrvReportStressScore.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_login_close_eye));
                    llHrvReportStressScore.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_hollow_e2e2e2_4));
                    tvHrvReportStressScoreSign.setTextColor(getResources().getColor(R.color.color_8c919b));
                    tvHrvReportStressScore.setTextColor(getResources().getColor(R.color.color_8c919b));
                }
                mgvHrvReport.getMoreGraphView().setStressShow(stressShow);
                break;
            case 3:
                if (tiredShow) {
                    ivHrvReportBodyFatigueScore.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_login_open_eye));
                    llHrvReportBodyFatigueScore.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_hollow_8c919b_4));
                    tvHrvReportBodyFatigueScore.setTextColor(getResources().getColor(R.color.color_171717));
                    tvHrvReportBodyFatigueScoreSign.setTextColor(getResources().getColor(R.color.color_A26BFF));
                } else {
                    ivHrvReportBodyFatigueScore.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_login_close_eye));
                    llHrvReportBodyFatigueScore.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_hollow_e2e2e2_4));
                    tvHrvReportBodyFatigueScore.setTextColor(getResources().getColor(R.color.color_8c919b));
                    tvHrvReportBodyFatigueScoreSign.setTextColor(getResources().getColor(R.color.color_8c919b));
                }
                mgvHrvReport.getMoreGraphView().setTiredShow(tiredShow);
                break;
        }
        // Redraws after every code, including ones that match no case.
        mgvHrvReport.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hrv_report;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        if (getInstance() != null)
            getInstance().setHrvReportActivity(HrvReport2Activity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the registration so the fragment keeps no reference to this activity while it is
        // stopped.
        if (getInstance() != null)
            getInstance().setHrvReportActivity(null);
    }

    /**
     * Dialog-based calendar, set only while showUpDateModuleDialog's dialog exists.
     */
    UpDateModuleDialog upDateModuleDialog;

    /**
     * Builds the same calendar as initDataAndEvent inside a left-side dialog, overwriting
     * calendarView and dialogDelegate; picking a day reloads the report and dismisses the dialog.
     */
    private void showUpDateModuleDialog() {
        upDateModuleDialog = new UpDateModuleDialog(this, R.layout.dialog_hrv_history_calendar, R.style.LeftRightDialogStyleReverse);
        upDateModuleDialog.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                // Window placement is applied in the dialog's onCreate callback, pinning it to the
                // left at full height and content width.
                Window mWindow = upDateModuleDialog.getWindow();
                mWindow.setGravity(Gravity.LEFT);
                mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        upDateModuleDialog.show();
        calendarView = upDateModuleDialog.findViewById(R.id.calendarView);
        TextView tv_dialog_history_calendar = upDateModuleDialog.findViewById(R.id.tv_dialog_history_calendar);
        ImageView iv_dialog_history_calendar_left = upDateModuleDialog.findViewById(R.id.iv_dialog_history_calendar_left);
        ImageView iv_dialog_history_calendar_right = upDateModuleDialog.findViewById(R.id.iv_dialog_history_calendar_right);
        DisplayMetrics dm = new DisplayMetrics();
        HrvReport2Activity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialogDelegate = calendarView.getDelegate();
        calendarView.setSelectSingleMode();
        calendarView.setWeekStarWithSun();
        int[] dateYearMonthAndDayFromDate = DateUtil.getYearMonthAndDayFromDate(new Date());
        calendarView.setRange(2010, 10, 10, dateYearMonthAndDayFromDate[0], dateYearMonthAndDayFromDate[1] + 1, dateYearMonthAndDayFromDate[2]);
        calendarView.scrollToCalendar(getInstance().Year, getInstance().YearMonth, getInstance().YearDay, true, false);
        tv_dialog_history_calendar.setText(LocaleUtils.getDateYear(getInstance().Year + "-" + getInstance().YearMonth));
        dialogDelegate.setmSelectTextDotColor(getResources().getColor(R.color.theme_color));
        dialogDelegate.setDotList(getInstance().calendarUtils.dateYears);
        calendarView.setTextColor(getResources().getColor(R.color.color_171717), getResources().getColor(R.color.color_171717), getResources().getColor(R.color.color_8c919b),
                getResources().getColor(R.color.color_171717), getResources().getColor(R.color.color_8c919b));
        calendarView.setSelectedColor(getResources().getColor(R.color.theme_color), getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                return false;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean b) {

            }
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean b) {
                getInstance().Year = calendar.getYear();
                getInstance().YearMonth = calendar.getMonth();
                getInstance().YearDay = calendar.getDay();
                getInstance().hoverYear = calendar.getYear();
                getInstance().hoverYearMonth = calendar.getMonth();
                getInstance().setData();
                setData();
                // Dismissal runs the listener below, which clears the field and the delegate.
                upDateModuleDialog.dismiss();
            }
        });
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                String yearMonth = year + "-" + month;
                tv_dialog_history_calendar.setText(LocaleUtils.getDateYear(yearMonth));
                getInstance().hoverYear = year;
                getInstance().hoverYearMonth = month;
                getInstance().requestCalendar();
            }
        });
        iv_dialog_history_calendar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToPre();
            }
        });
        iv_dialog_history_calendar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToNext();
            }
        });

        upDateModuleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                upDateModuleDialog = null;
                // With the delegate cleared, requestCalendar returns early until it is assigned
                // again.
                dialogDelegate = null;
            }
        });
    }

    /**
     * Redraws the calendar so a newly loaded dot list shows; it does nothing when no calendar
     * delegate is set or the fragment has no calendar data yet.
     */
    public void requestCalendar() {
        if (dialogDelegate == null) {
            return;
        }
        if (getInstance().calendarUtils == null) {
            return;
        }
        calendarView.notifyDataSetChanged();
    }

    /**
     * Pushes the fragment's loaded chart data into the chart and redraws it; before any data has
     * loaded it leaves the chart as it is.
     */
    public void upDate() {
        if (getInstance().beanHrvDraw == null) {
            return;
        }
        mgvHrvReport.setData(getInstance().beanHrvDraw);
        mgvHrvReport.notifyDataSetChanged();
    }
}
