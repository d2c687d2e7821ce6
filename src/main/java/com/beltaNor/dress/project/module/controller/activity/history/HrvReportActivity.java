/*
 * Shows one day's report in an HrvView chart. The user picks the day from a calendar in a left
 * drawer and changes chart options from switches in a right drawer. Three requests go out, each
 * carrying a JSON-serialized TagDate as its flag: tag 200 loads the day's chart data, 400 the
 * behavior tags drawn on it, and 300 the marked days of one calendar month. onNext turns the flag
 * back into a TagDate and routes the result by tag. The selected day (Year, YearMonth, YearDay)
 * and the month on screen (hoverYear, hoverYearMonth) are the shared state that every request and
 * response is checked against. initDataAndEvent builds the calendar, then initDate wires the
 * controls and sends the first requests.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.module.business.item.drawHrvCalendar.BeanDrawHrvCalendar;
import com.beltaNor.dress.project.module.business.item.drawHrvCalendar.RequestDrawHrvCalendar;
import com.beltaNor.dress.project.module.business.item.getBehavior.BeanGetBehavior;
import com.beltaNor.dress.project.module.business.item.getBehavior.RequestGetBehavior;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.business.item.hrvDraw.BeanHrvDraw;
import com.beltaNor.dress.project.module.business.item.hrvDraw.RequestHrvDrawNew;
import com.beltaNor.dress.project.module.business.item.shareList.BeanShareList;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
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
import com.haibin.calendarview.CalendarUtils;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.CalendarViewDelegate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description: 历史页面中心
 */
public class HrvReportActivity extends BaseActivity<BaseRequest> {
    @BindView(R.id.tv_hrv_report_date)
    TextView tvHrvReportDate;
    @BindView(R.id.ll_hrv_report_date)
    LinearLayout llHrvReportDate;
    @BindView(R.id.iv_hrv_report_arrows)
    ImageView ivHrvReportArrows;
    @BindView(R.id.iv_hrv_report_delete)
    ImageView ivHrvReportDelete;
    @BindView(R.id.hrv_report_sidebar)
    LinearLayout hrvReportSidebar;
    /**
     * Holds both drawers: onViewClicked opens the calendar at the left edge and the chart settings
     * at the right edge.
     */
    @BindView(R.id.hrv_report_dl_setting)
    DrawerLayout hrvReportDlSetting;
    @BindView(R.id.tv_hrv_report_name)
    TextView tvHrvReportName;
    @BindView(R.id.hrv_report_lly)
    RelativeLayout hrvReportLly;
    /**
     * Container that receives the inflated calendar layout in initDataAndEvent.
     */
    @BindView(R.id.hrv_report_calendar)
    FrameLayout hrvReportCalendar;

    /**
     * Parsed from the "date" intent extra and used only to seed Year, YearMonth and YearDay.
     */
    Date date;
    /**
     * Filled by setBeanGetMinuteReport and blanked by setData while a new day is loading.
     */
    @BindView(R.id.tv_hrv_report_effective_gather)
    TextView tvHrvReportEffectiveGather;


    /**
     * The scatter and broken-line buttons; setGraph swaps their icons to mark whichever mode is
     * active.
     */
    @BindView(R.id.check_hrv_report_scatter_diagram)
    ImageView checkHrvReportScatterDiagram;
    @BindView(R.id.check_hrv_report_broken_line_diagram)
    ImageView checkHrvReportBrokenLineDiagram;


    @BindView(R.id.mgv_hrv_report)
    HrvView mgvHrvReport;
    /**
     * Hidden or shown by the chart's touch callback set up in initDate.
     */
    @BindView(R.id.ll_hrv_report_title)
    LinearLayout llHrvReportTitle;
    /**
     * Visibility of the three chart series. Each starts visible, is flipped by a tap on its
     * summary row, and is applied by setEye.
     */
    private boolean heartRateShow = true;
    private boolean stressShow = true;
    private boolean tiredShow = true;
    /**
     * True while the broken-line button is selected and false for scatter. It is passed to
     * setHeartRateGraph and decides whether the two line-only switches are usable.
     */
    private boolean graph = true;
    /**
     * Saved checked states of the two line-only switches, kept while scatter mode forces the
     * switches off. setClickable restores them when line mode returns.
     */
    private boolean continuous = true;
    private boolean brokenBehavior = true;

    @BindView(R.id.ll_hrv_report_rateAvg)
    LinearLayout llHrvReportRateAvg;

    @BindView(R.id.ll_hrv_report_stressScore)
    LinearLayout llHrvReportStressScore;

    @BindView(R.id.ll_hrv_report_bodyFatigueScore)
    LinearLayout llHrvReportBodyFatigueScore;

    @BindView(R.id.tv_hrv_report_rateAvg)
    TextView tvHrvReportRateAvg;

    @BindView(R.id.tv_hrv_report_rateAvg_sign)
    TextView tvHrvReportRateAvgSign;

    @BindView(R.id.tv_hrv_report_stressScore)
    TextView tvHrvReportStressScore;

    @BindView(R.id.tv_hrv_report_stressScore_sign)
    TextView tvHrvReportStressScoreSign;

    @BindView(R.id.tv_hrv_report_bodyFatigueScore)
    TextView tvHrvReportBodyFatigueScore;


    @BindView(R.id.tv_hrv_report_bodyFatigueScore_sign)
    TextView tvHrvReportBodyFatigueScoreSign;

    @BindView(R.id.iv_hrv_report_rateAvg)
    ImageView ivHrvReportRateAvg;

    @BindView(R.id.iv_hrv_report_stressScore)
    ImageView ivHrvReportStressScore;

    @BindView(R.id.iv_hrv_report_bodyFatigueScore)
    ImageView ivHrvReportBodyFatigueScore;

    /**
     * Drives MoreGraphView.setMaxMin; initDate starts it unchecked.
     */
    @BindView(R.id.sv_hrv_report_show_peak)
    SwitchView svHrvReportShowPeak;

    @BindView(R.id.sv_hrv_report_broken_line_continuous)
    SwitchView svHrvReportBrokenLineContinuous;

    @BindView(R.id.sv_hrv_report_broken_behavior)
    SwitchView svHrvReportBrokenBehavior;

    @BindView(R.id.tv_broken_line_continuous)
    TextView tvBrokenLineContinuous;
    /**
     * Last tag 200 result accepted for the selected day; upDate draws it.
     */
    public BeanHrvDraw beanHrvDraw;



    /**
     * Intent extra that is only tested for null. Null means the signed-in user's own report is
     * shown.
     */
    private String authToken;
    /**
     * Points at whichever calendar is live: the drawer copy from initDataAndEvent, or the dialog
     * copy once showUpDateModuleDialog has run.
     */
    CalendarView calendarView;
    /**
     * Calendar layout inflated in initDataAndEvent and added to hrvReportCalendar.
     */
    View view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hrv_report;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }


    /**
     * Delegate of the live calendarView. onNext refreshes the calendar after a tag 300 reply only
     * while this is non-null, and the calendar dialog's dismiss listener sets it to null.
     */
    CalendarViewDelegate dialogDelegate;
    /**
     * Holds the marked days per month in dateYears. requestCalendar checks it so that a month
     * already loaded is not requested again.
     */
    public CalendarUtils calendarUtils;


    /**
     * Selected day used by every data request. YearMonth is on the same scale as
     * calendar.getMonth(), which onCalendarSelect stores into it directly.
     */
    public int Year;//当前
    public int YearMonth;//当前
    public int YearDay;//当前
    /**
     * Month the calendar is showing. It can differ from the selected day's month after paging, and
     * only requestCalendar sends requests with it.
     */
    public int hoverYear;//月份显示
    public int hoverYearMonth;//月份显示

    /**
     * Left-side dialog version of the calendar, created by showUpDateModuleDialog and set to null
     * when dismissed.
     */
    UpDateModuleDialog upDateModuleDialog;
    /**
     * One-button dialog built by showLoseEfficacy; non-null while it is showing.
     */
    UpDateModuleDialog dialogLoseEfficacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before super.onCreate, so it is already on the window before
        // anything the base class does during creation.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDataAndEvent() {
        calendarUtils = new CalendarUtils();
        date = DateUtil.getDateByDateFormat(getIntent().getStringExtra("date"));
        view = LayoutInflater.from(this).inflate(R.layout.dialog_hrv_history_calendar, null, false);

        /**
         * 设置当前显示的年月日
         */
        int[] yearMonth = DateUtil.getYearMonthAndDayFromDate(DateUtil.getCalcDate(date, 0));
        Year = yearMonth[0];
        YearMonth = yearMonth[1] + 1;
        YearDay = yearMonth[2];
        // The displayed month starts at the selected month, so the first requestCalendar loads the
        // month the user sees.
        hoverYear = Year;
        hoverYearMonth = YearMonth;

        calendarView = view.findViewById(R.id.calendarView);
        TextView monthView = view.findViewById(R.id.tv_dialog_history_calendar);
        ImageView iv_dialog_history_calendar_left = view.findViewById(R.id.iv_dialog_history_calendar_left);
        ImageView iv_dialog_history_calendar_right = view.findViewById(R.id.iv_dialog_history_calendar_right);

        //获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        dialogDelegate = calendarView.getDelegate();
        calendarView.setSelectSingleMode();
        calendarView.setWeekStarWithSun();
        int[] yearMonthAndDayFromDate = DateUtil.getYearMonthAndDayFromDate(new Date());
        // The range runs from a fixed earliest day up to today, so days after today cannot be
        // picked.
        calendarView.setRange(2010, 10, 10, yearMonthAndDayFromDate[0], yearMonthAndDayFromDate[1] + 1, yearMonthAndDayFromDate[2]);
        calendarView.scrollToCalendar(Year, YearMonth, YearDay, true, false);
        monthView.setText(LocaleUtils.getDateYear(Year + "-" + YearMonth));

        dialogDelegate.setmSelectTextDotColor(getResources().getColor(R.color.theme_color));
        // Marked days come from calendarUtils.dateYears, which tag 300 replies fill one month at a
        // time through setDay.
        dialogDelegate.setDotList(calendarUtils.dateYears);
        calendarView.setTextColor(
                getResources().getColor(R.color.color_171717),
                getResources().getColor(R.color.color_171717),
                getResources().getColor(R.color.color_8c919b),
                getResources().getColor(R.color.color_171717),
                getResources().getColor(R.color.color_8c919b)
        );
        calendarView.setSelectedColor(
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.white)
        );

        //单击日历事件
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {

            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                return false;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

            }
        });
        //点击事件
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {//点击事件
                // Picking a day moves both the selected day and the displayed month to it. setData
                // then reloads the report, and the drawer closes.
                Year = calendar.getYear();
                YearMonth = calendar.getMonth();
                YearDay = calendar.getDay();
                hoverYear = calendar.getYear();
                hoverYearMonth = calendar.getMonth();
                setData();
                hrvReportDlSetting.closeDrawer(Gravity.LEFT);
            }
        });
        //月份变化
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Paging updates the header and the displayed month. requestCalendar then fetches
                // marks only if this month has none stored yet.
                String date = year + "-" + month;
                monthView.setText(LocaleUtils.getDateYear(date));
                hoverYear = year;
                hoverYearMonth = month;
                requestCalendar();

            }
        });

        //上月
        iv_dialog_history_calendar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.scrollToPre();
            }
        });
        //下月
        iv_dialog_history_calendar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.scrollToNext();
            }
        });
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
        initDate();

    }

    private void initDate() {
        // For someone else's report, the name is read from the JSON stored under the "authToken"
        // preference key and parsed as a RowsBean, not from the extra itself.
        authToken = getIntent().getStringExtra("authToken");
        if (authToken == null) {
            BeanGetUser userInfo = CacheManager.getUserInfo();
            tvHrvReportName.setText(userInfo.getNickName());
        } else {
            BeanShareList.RowsBean rowsBean = ToolJson.toBean(SharePreferenceUtil.getString("authToken", null), BeanShareList.RowsBean.class);
            tvHrvReportName.setText(rowsBean.getName());
        }
        // Hides the settings arrow and close icon while either drawer is fully open, and shows
        // them again once it closes.
        hrvReportDlSetting.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                ivHrvReportArrows.setVisibility(View.INVISIBLE);
                ivHrvReportDelete.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                ivHrvReportArrows.setVisibility(View.VISIBLE);
                ivHrvReportDelete.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });


        // Each switch passes its new state straight to the chart and redraws it.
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
        // Starting chart state: peaks hidden, continuous line on, behavior markers on. The
        // continuous switch gets its checked state later from setGraph, which restores continuous
        // (true at start).
        svHrvReportShowPeak.setChecked(false);
        mgvHrvReport.getMoreGraphView().setMaxMin(false);
        mgvHrvReport.setBrokenLineContinuous(true);
        mgvHrvReport.setStartBehavior(true);
        svHrvReportBrokenBehavior.setChecked(true);
        svHrvReportBrokenBehavior.setmSelectColor(getResources().getColor(R.color.theme_color));
        svHrvReportShowPeak.setmSelectColor(getResources().getColor(R.color.theme_color));
        svHrvReportBrokenLineContinuous.setmSelectColor(getResources().getColor(R.color.theme_color));
        // behaviorTagRespsBeans is still its initial empty list here, so the chart starts with no
        // tags.
        setBehaviorTagRespsBean(behaviorTagRespsBeans);
        mgvHrvReport.setStartExternalBubble(true);

        mgvHrvReport.getMoreGraphView().setOnTouchEvent(new MoreGraphView.OnTouchEvent() {
            @Override
            public void onTouchEvent(int position) {
                // Position 0 hides the title row, 1 shows it, and any other value leaves it as is.
                switch (position) {
                    case 0:
                        llHrvReportTitle.setVisibility(View.GONE);
                        break;
                    case 1:
                        llHrvReportTitle.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
        mgvHrvReport.getMoreGraphView().setTwoOperation(true);
        // setGraph applies the mode and switch states. setData labels the day and sends the 400
        // and 200 requests. getBehavior sends another 400 request, and requestCalendar loads the
        // current month's marks.
        setGraph();
        setData();
        getBehavior();
        requestCalendar();
    }


    /**
     * 设置是否可以点击
     *
     * @param graph 是否可以点击
     */
    private void setClickable(boolean graph) {
        // Both line-only switches are enabled only in line mode. Leaving line mode saves their
        // checked states and forces them off; returning restores them. Example: continuous is on,
        // switching to scatter saves true and shows it off, and switching back shows it on again.
        svHrvReportBrokenLineContinuous.setIsClickEvent(graph);
        svHrvReportBrokenBehavior.setIsClickEvent(graph);
        if (graph) {
            svHrvReportBrokenLineContinuous.setBgColor(getResources().getColor(R.color.white));
            svHrvReportBrokenLineContinuous.setCircleColor(getResources().getColor(R.color.white));
            svHrvReportBrokenLineContinuous.setChecked(continuous);

            svHrvReportBrokenBehavior.setBgColor(getResources().getColor(R.color.white));
            svHrvReportBrokenBehavior.setCircleColor(getResources().getColor(R.color.white));
            svHrvReportBrokenBehavior.setChecked(brokenBehavior);

            tvBrokenLineContinuous.setTextColor(getResources().getColor(R.color.white));
        } else {
            svHrvReportBrokenLineContinuous.setBgColor(getResources().getColor(R.color.color_212121));
            svHrvReportBrokenLineContinuous.setCircleColor(getResources().getColor(R.color.color_7B7B7B));
            // The state is read before setChecked(false); reading it after would always save
            // false.
            continuous = svHrvReportBrokenLineContinuous.isChecked();
            svHrvReportBrokenLineContinuous.setChecked(false);

            svHrvReportBrokenBehavior.setBgColor(getResources().getColor(R.color.color_212121));
            svHrvReportBrokenBehavior.setCircleColor(getResources().getColor(R.color.color_7B7B7B));
            brokenBehavior = svHrvReportBrokenBehavior.isChecked();
            svHrvReportBrokenBehavior.setChecked(false);

            tvBrokenLineContinuous.setTextColor(getResources().getColor(R.color.color_7B7B7B));
        }

    }


    public void setBeanGetMinuteReport(BeanHrvDraw beanHrvDraw) {
        // A missing bean or max/min block leaves the effective-time text empty.
        if (beanHrvDraw == null || beanHrvDraw.getMaxMin() == null) {
            tvHrvReportEffectiveGather.setText("");
            return;
        }
        // Index 0 is written with the hour label and index 1 with the minute label, and a zero
        // part is skipped. So [1, 30] gives "1" + hour + "30" + minute, and [0, 0] gives an empty
        // string.
        int[] timerMinuteInt = DateUtil.getTimerMinuteInt(beanHrvDraw.getMaxMin().getValidTime());
        StringBuilder text = new StringBuilder();
        if (timerMinuteInt[0] != 0) {
            text.append(timerMinuteInt[0]).append(getString(R.string.hour));
        }
        if (timerMinuteInt[1] != 0) {
            text.append(timerMinuteInt[1]).append(getString(R.string.minute));
        }
        tvHrvReportEffectiveGather.setText(text.toString());
    }

    public void getHrvDraw() {
        RequestHrvDrawNew requestGetAllCalendar = new RequestHrvDrawNew(this);
        BeanGetUser userInfo = CacheManager.getUserInfo();
        // Sent only when a cached user exists. The tag 200 TagDate records the selected day so
        // onNext can drop a reply that arrives after the user picked another day. Authentication
        // uses CompareConstant.getAuthToken(), not the authToken field.
        if (userInfo != null) {
            String map = getDate();
            TagDate date = new TagDate();
            date.setTag("200");
            date.setYear(Year);
            date.setYearMonth(YearMonth);
            date.setYearDay(YearDay);
            requestGetAllCalendar.work(ToolJson.toJson(date), map, CompareConstant.getAuthToken());
        }
    }

    public void setBehaviorTagRespsBean(List<BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean> behaviorTagRespsBeans) {
        // The list can be null between getBehavior and its reply; it is passed on as it is.
        mgvHrvReport.setBehaviorTagRespsBeans(behaviorTagRespsBeans);
        mgvHrvReport.notifyDataSetChanged();
    }

    private int onHistoryCalendarBehavior = 0;
    public List<BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean> behaviorTagRespsBeans = new ArrayList<>();

    private void setData() {
        // Builds the "month-day" string from the selected day for the header. The effective-time
        // text is cleared so the previous day's value does not stay up while both requests run.
        String s = YearMonth + "-" + YearDay;
        tvHrvReportDate.setText(LocaleUtils.getDateMonth(s));
        tvHrvReportEffectiveGather.setText("");
        getBehavior();
        getHrvDraw();
    }


    public void getBehavior() {
        // The tag list is dropped before the request, so until the 400 reply arrives the list is
        // null.
        onHistoryCalendarBehavior = 0;
        behaviorTagRespsBeans = null;
        RequestGetBehavior requestGetAllCalendar = new RequestGetBehavior(this);
        BeanGetUser userInfo = CacheManager.getUserInfo();
        if (userInfo != null) {
            String date = getDate();
            TagDate date1 = new TagDate();
            date1.setTag("400");
            date1.setYear(Year);
            date1.setYearMonth(YearMonth);
            date1.setYearDay(YearDay);
            requestGetAllCalendar.work(ToolJson.toJson(date1), date, 0, 0, 0, CompareConstant.getAuthToken());
        }
    }

    public void requestCalendar() {
        // Requests a month only when calendarUtils holds no entry for the displayed month, so each
        // month is fetched until it has been stored once.
        if (CalendarUtils.getDay(hoverYear, hoverYearMonth, calendarUtils.dateYears) == null) {
            RequestDrawHrvCalendar requestGetAllCalendar = new RequestDrawHrvCalendar(this);
            BeanGetUser userInfo = CacheManager.getUserInfo();
            if (userInfo != null) {
                // The month and day are not padded, and the displayed month is paired with the
                // selected day's number. For example, hoverYearMonth 5 and YearDay 8 give
                // "<year>-5-8 23:59:59".
                String date = hoverYear + "-" + hoverYearMonth + "-" + YearDay + " 23:59:59";
                TagDate date1 = new TagDate();
                // The tag records the displayed year and month, so the reply is stored under the
                // month it was asked for even if the user has paged on since.
                date1.setTag("300");
                date1.setYear(hoverYear);
                date1.setYearMonth(hoverYearMonth);
                date1.setYearDay(YearDay);
                requestGetAllCalendar.work(ToolJson.toJson(date1), date, CompareConstant.getAuthToken());
            }
        }

    }


    @Override
    public void onNext(String flag, Object result) {
        // Flag "100" is ignored. Every other flag is parsed as a TagDate, and its tag picks the
        // handler.
        switch (flag) {
            case "100":


                break;
            default:
                TagDate date1 = ToolJson.toBean(flag, TagDate.class);
                switch (date1.getTag()) {
                    case "200":
                        // Applied only if the selected day still matches the request. A null
                        // result clears the effective-time text, and upDate then leaves the chart
                        // as it was.
                        if (date1.getYear() == Year && date1.getYearMonth() == YearMonth && date1.getYearDay() == YearDay) {
                            beanHrvDraw = (BeanHrvDraw) result;
                            setBeanGetMinuteReport(beanHrvDraw);
                            upDate();
                        }
                        break;
                    case "300":
                        //获取日历
                        if (result != null) {
                            BeanDrawHrvCalendar hrvCalendar = (BeanDrawHrvCalendar) result;
                            // Stored under the tag's year and month. The calendar view is
                            // refreshed only while dialogDelegate is non-null.
                            calendarUtils.setDay(date1.getYear(), date1.getYearMonth(), hrvCalendar.getMonth());
                            if (dialogDelegate != null) {
                                calendarView.notifyDataSetChanged();
                            }
                        }
                        break;
                    case "400":
                        // A null reply returns early, leaving the list null as getBehavior left
                        // it.
                        if (result == null) {
                            return;
                        }
                        // Replaces the list with a fresh one. Only the first entry of
                        // getBehaviorTagRespList() is read; a null or empty list gives an empty
                        // set of tags.
                        behaviorTagRespsBeans = new ArrayList<>();
                        BeanGetBehavior getBehavior = (BeanGetBehavior) result;
                        if (getBehavior.getBehaviorTagRespList() != null && !getBehavior.getBehaviorTagRespList().isEmpty()) {
                            behaviorTagRespsBeans.addAll(getBehavior.getBehaviorTagRespList().get(0).getBehaviorTagResps());
                        }
                        setBehaviorTagRespsBean(behaviorTagRespsBeans);
                        break;
                }
        }
    }

    public void showLoseEfficacy(String messages) {
        // The dialog is built only when ButtonUtils.isValidClick() returns true.
        if (ButtonUtils.isValidClick()) {
            // The old dialog's dismiss listener is removed first, so closing it here does not
            // finish the activity.
            if (dialogLoseEfficacy != null) {
                dialogLoseEfficacy.setOnDismissListener(null);
                dialogLoseEfficacy.dismiss();
            }
            dialogLoseEfficacy = new UpDateModuleDialog(this, R.layout.dialog_one_bt, R.style.CenteredDialogStyle);
            dialogLoseEfficacy.show();
            // The views are looked up after show() so the dialog's content is already in place.
            TextView message = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_hint);
            TextView button = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_button);
            dialogLoseEfficacy.setOnCreate(new UpDateModuleDialog.OnCreate() {
                @Override
                public void onCreate(Bundle savedInstanceState) {

                }
            });
            message.setText(messages);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isValidClick(R.id.tv_bluetooth_connect_help_button)) {
                        if (dialogLoseEfficacy != null) {
                            dialogLoseEfficacy.dismiss();

                        }
                    }
                }
            });
            // However this dialog is closed, the field is cleared and the activity finishes.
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
    public void onError(String flag, ResponseException e) {

        // One specific error code opens the finishing dialog; any other error is shown as a short
        // toast.
        if (e.getErrorCode().equals("80012")) {
            showLoseEfficacy(e.getErrorMessage());
        } else {
            Toast.makeText(this, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.iv_hrv_report_delete, R.id.iv_hrv_report_get_back, R.id.iv_hrv_report_arrows, R.id.ll_hrv_report_rateAvg, R.id.ll_hrv_report_stressScore, R.id.ll_hrv_report_bodyFatigueScore, R.id.check_hrv_report_scatter_diagram, R.id.check_hrv_report_broken_line_diagram, R.id.ll_hrv_report_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_hrv_report_delete:
                if (ButtonUtils.isValidClick(R.id.iv_hrv_report_delete)) {
                    finish();
                }
                break;
            case R.id.iv_hrv_report_arrows:
                // The settings drawer opens with no dimming behind it, while the calendar drawer
                // below uses a tinted scrim.
                hrvReportDlSetting.setScrimColor(Color.TRANSPARENT);
                hrvReportDlSetting.openDrawer(Gravity.RIGHT);
                break;
            case R.id.iv_hrv_report_get_back:
                hrvReportDlSetting.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.ll_hrv_report_date:
                hrvReportDlSetting.setScrimColor(getResources().getColor(R.color.color_99171717));
                hrvReportDlSetting.openDrawer(Gravity.LEFT);
                break;
            case R.id.ll_hrv_report_rateAvg:
                // Each summary row flips its series flag, then setEye applies it: 1 is heart rate,
                // 2 stress, 3 fatigue.
                heartRateShow = !heartRateShow;
                setEye(1);
                break;
            case R.id.ll_hrv_report_stressScore:
                stressShow = !stressShow;
                setEye(2);
                break;
            case R.id.ll_hrv_report_bodyFatigueScore:
                tiredShow = !tiredShow;
                setEye(3);
                break;
            case R.id.check_hrv_report_scatter_diagram:
                // The mode buttons act only when the mode actually changes, so tapping the active
                // one does nothing.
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
            default:
                break;
        }
    }

    private void setGraph() {
        // The selected icon goes on the button of the active mode, and the unselected icon on the
        // other.
        if (graph) {
            checkHrvReportScatterDiagram.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.elect_black_unselected));
            checkHrvReportBrokenLineDiagram.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.elect_white_selected));
        } else {
            checkHrvReportScatterDiagram.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.elect_white_selected));
            checkHrvReportBrokenLineDiagram.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.elect_black_unselected));
        }
        // setClickable must run here so the line-only switches follow the mode before the chart
        // redraws.
        setClickable(graph);
        mgvHrvReport.setHeartRateGraph(graph);
        mgvHrvReport.notifyDataSetChanged();
    }

    private void setEye(int mode) {
        // A visible series gets the open-eye icon, a dark outline and its own accent color on the
        // sign. A hidden one is greyed. The flag is then passed to MoreGraphView. Any other mode
        // value only triggers the redraw.
        switch (mode) {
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
        mgvHrvReport.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void showUpDateModuleDialog() {
        // Dialog version of the calendar with the same setup as initDataAndEvent. It replaces
        // calendarView and dialogDelegate with the dialog's own, and places the window at the left
        // edge at full height.
        upDateModuleDialog = new UpDateModuleDialog(this, R.layout.dialog_hrv_history_calendar, R.style.LeftRightDialogStyleReverse);
        upDateModuleDialog.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                Window dialogWindow = upDateModuleDialog.getWindow();
                dialogWindow.setGravity(Gravity.LEFT);  //此处可以设置dialog显示的位置
                dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);  //设置宽高
            }
        });
        upDateModuleDialog.show();

        calendarView = upDateModuleDialog.findViewById(R.id.calendarView);
        TextView monthView = upDateModuleDialog.findViewById(R.id.tv_dialog_history_calendar);
        ImageView iv_dialog_history_calendar_left = upDateModuleDialog.findViewById(R.id.iv_dialog_history_calendar_left);
        ImageView iv_dialog_history_calendar_right = upDateModuleDialog.findViewById(R.id.iv_dialog_history_calendar_right);

        //获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        dialogDelegate = calendarView.getDelegate();
        calendarView.setSelectSingleMode();
        calendarView.setWeekStarWithSun();
        int[] yearMonthAndDayFromDate = DateUtil.getYearMonthAndDayFromDate(new Date());
        calendarView.setRange(2010, 10, 10, yearMonthAndDayFromDate[0], yearMonthAndDayFromDate[1] + 1, yearMonthAndDayFromDate[2]);
        calendarView.scrollToCalendar(Year, YearMonth, YearDay, true, false);
        monthView.setText(LocaleUtils.getDateYear(Year + "-" + YearMonth));

        dialogDelegate.setmSelectTextDotColor(getResources().getColor(R.color.theme_color));
        dialogDelegate.setDotList(calendarUtils.dateYears);
        calendarView.setTextColor(
                getResources().getColor(R.color.color_171717),
                getResources().getColor(R.color.color_171717),
                getResources().getColor(R.color.color_8c919b),
                getResources().getColor(R.color.color_171717),
                getResources().getColor(R.color.color_8c919b)
        );
        calendarView.setSelectedColor(
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.white)
        );

        //单击日历事件
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                return false;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

            }
        });
        //点击事件
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {//点击事件
                // Same selection handling as the drawer calendar, except that it closes this
                // dialog instead of the drawer.
                Year = calendar.getYear();
                YearMonth = calendar.getMonth();
                YearDay = calendar.getDay();
                hoverYear = calendar.getYear();
                hoverYearMonth = calendar.getMonth();
                setData();
                upDateModuleDialog.dismiss();
            }
        });
        //月份变化
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                String date = year + "-" + month;
                monthView.setText(LocaleUtils.getDateYear(date));
                hoverYear = year;
                hoverYearMonth = month;
                requestCalendar();

            }
        });

        //上月
        iv_dialog_history_calendar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.scrollToPre();
            }
        });
        //下月
        iv_dialog_history_calendar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.scrollToNext();
            }
        });

        upDateModuleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears both fields on dismissal; from then on, tag 300 replies update
                // calendarUtils without refreshing any calendar view.
                upDateModuleDialog = null;
                dialogDelegate = null;
            }
        });
    }


    public void upDate() {
        // Draws only a non-null result, so the chart keeps its previous data otherwise.
        if (beanHrvDraw != null) {
            mgvHrvReport.setData(beanHrvDraw);
            mgvHrvReport.notifyDataSetChanged();
        }

    }

    /**
     * 获取时间
     */
    private String getDate() {
        // Builds the "year-month-day" date key for the 200 and 400 requests, with the month and
        // day passed through DateUtil.zeroize.
        return Year + "-" + DateUtil.zeroize(YearMonth, 10) + "-" + DateUtil.zeroize(YearDay, 10);
    }

    /**
     * Serialized to JSON as the request flag and parsed back in onNext. The tag picks the handler,
     * and the date tells whether the reply still matches the selected day or which month to store.
     */
    private static class TagDate {
        private String tag;
        private int year;
        private int yearDay;
        private int yearMonth;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getYearDay() {
            return yearDay;
        }

        public void setYearDay(int yearDay) {
            this.yearDay = yearDay;
        }

        public int getYearMonth() {
            return yearMonth;
        }

        public void setYearMonth(int yearMonth) {
            this.yearMonth = yearMonth;
        }
    }
}
