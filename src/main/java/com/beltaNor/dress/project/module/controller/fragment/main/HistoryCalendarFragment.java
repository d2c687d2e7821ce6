/*
 * Builds the history page: a calendar where one day is selected, with that day's figures, stress
 * and fatigue scales, sleep split and behaviour icons, each opening a detail screen.
 * initEventAndData selects today, wires the calendar listeners and makes the first loads. Changing
 * the selected day goes through setData, which requests the day survey and behaviours, while
 * paging to another month goes through requestCalendar, which asks for that month's dots only if
 * calendarUtils lacks them. Every request reports back to this fragment, and onNext uses the tag's
 * prefix to choose the handler and its date to drop stale replies before filling views and
 * informing hrvReportActivity when one is set.
 */
package com.beltaNor.dress.project.module.controller.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.drawHrvCalendar.BeanDrawHrvCalendar;
import com.beltaNor.dress.project.module.business.item.drawHrvCalendar.RequestDrawHrvCalendar;
import com.beltaNor.dress.project.module.business.item.getBehavior.BeanGetBehavior;
import com.beltaNor.dress.project.module.business.item.getBehavior.RequestGetBehavior;
import com.beltaNor.dress.project.module.business.item.getDaySurvey.BeanGetDaySurvey;
import com.beltaNor.dress.project.module.business.item.getDaySurvey.RequestGetDaySurvey;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.business.item.hrvDraw.BeanHrvDraw;
import com.beltaNor.dress.project.module.business.item.hrvDraw.RequestHrvDrawNew;
import com.beltaNor.dress.project.module.business.item.shareList.BeanShareList;
import com.beltaNor.dress.project.module.controller.activity.history.HrvReport2Activity;
import com.beltaNor.dress.project.module.controller.activity.history.ScanCodeActivity;
import com.beltaNor.dress.project.module.controller.beanUtil.BeanGetDaySurveyUtils;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;
import com.beltaNor.dress.project.tool.control.animation.scrollView.RecordScrollView;
import com.beltaNor.dress.project.tool.control.combination.sole.ScaleplateView;
import com.beltaNor.dress.project.tool.control.combination.sole.SleepProportionView;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.beltaNor.dress.project.tool.control.imageView.CircleView;
import com.beltaNor.dress.project.tool.control.imageView.MoreCircleImageView;
import com.beltaNor.dress.project.tool.control.imageView.ShadowContainerView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.bumptech.glide.Glide;
import com.google.zxing.integration.android.IntentIntegrator;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarUtils;
import com.haibin.calendarview.CalendarView;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 历史日历：日历选一天（有数据的日子带圆点），显示当天采集时长、异常数、平均心率、压力与疲劳标尺、睡眠比例和行为记录，各项可进入详情。
 * HrvReport2Activity reads and writes the selected day, the calendar dots and the chart data through the static instance.
 * Reply tags: "100:date" day survey, "200:year-month" calendar, "300:date" behaviours, "400:date" HRV chart.
 */
public class HistoryCalendarFragment extends BaseFragment<BaseRequest> {

    /**
     * Set in initEventAndData and cleared in onDestroy only while it still points at this
     * fragment, so destroying an older fragment cannot clear a newer one.
     */
    public static HistoryCalendarFragment instance;

    /**
     * initEventAndData uses these views straight away, so they must be set before it runs.
     */
    CalendarLayout calendarLayout;
    CalendarView calendarView;
    CircleView cvHistoryDeepSleep;
    CircleView cvHistoryLightSleep;
    CircleView cvHistoryRemSleep;
    FrameLayout flContainer;
    ImageView ivHistorySleep;
    CircleImageView ivHistoryVisibleHead;
    ImageView ivHistoryVisibleShare;
    ImageView ivReportExampleNull;
    LinearLayout llHistoryCalendarBehaviorAdd;
    LinearLayout llHistoryInstructions;
    LinearLayout llHistorySleep;
    LinearLayout llReportExampleDate;
    MoreCircleImageView moreCircleImageView;
    RecordScrollView recordHistory;
    SmartRefreshLayout refreshLayout;
    RelativeLayout rlHistoryCalendarBehavior;
    RelativeLayout rlRefreshLayout;
    ShadowContainerView scvHistoryCalendarBehavior;
    SleepProportionView slvHistorySleep;
    ScaleplateView slvMentalStress;
    ScaleplateView slvPhysicalFatigue;
    View statusBar;
    TextView tvHistoryCalendarAbnormal;
    TextView tvHistoryCalendarDuration;
    TextView tvHistoryCalendarHr;
    TextView tvHistoryDeepSleep;
    TextView tvHistoryLightSleep;
    TextView tvHistoryMentalStressText;
    TextView tvHistoryPhysicalFatigueText;
    TextView tvHistoryRemSleep;
    TextView tvHistorySleepText;
    TextView tvHistoryVisibleName;
    UMExpandLayout umeHistoryCalendarGuidance;
    View vKeepOut;

    /**
     * Selected day, month 1-based.
     */
    public int Year;
    /**
     * The calendar listener copies the library's month unchanged, so that month is taken as
     * 1-based too.
     */
    public int YearMonth;
    public int YearDay;
    /**
     * Month shown in the calendar.
     */
    public int hoverYear;
    /**
     * Equal to the selected month until the user pages the calendar; requestCalendar and the "200"
     * tag use it, not the selected month.
     */
    public int hoverYearMonth;
    /**
     * dateYears is handed to the calendar as its dot list once, and requestCalendar checks it to
     * skip months already loaded.
     */
    public CalendarUtils calendarUtils = new CalendarUtils();
    /**
     * Each load assigns a new list instead of clearing this one, so a list already passed to the
     * icon view or the activity is not altered by a later load.
     */
    public List<BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean> behaviorTagRespsBeans = new ArrayList<>();
    /**
     * Null until the first "400" reply, and not reset when the selected day changes.
     */
    public BeanHrvDraw beanHrvDraw;
    /**
     * Optional; every call to it is guarded by a null check.
     */
    private HrvReport2Activity hrvReportActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_calendar;
    }

    @Override
    protected BaseRequest getPresenter() {
        // No presenter: each request is built with this fragment as its callback, so replies
        // arrive in onNext and onError.
        return null;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    protected void initEventAndData() {
        // Set first so the activity can reach the fragment as soon as data starts coming back.
        instance = this;
        int[] today = DateUtil.getYearMonthAndDayFromDate(new Date());
        Year = hoverYear = today[0];
        // today[1] is treated as a 0-based month index, so the +1 makes it the 1-based month used
        // everywhere else, e.g. index 2 becomes 3.
        YearMonth = hoverYearMonth = today[1] + 1;
        YearDay = today[2];
        calendarView.setSelectSingleMode();
        // Days before the range start or after today cannot be selected.
        calendarView.setRange(2010, 10, 10, Year, YearMonth, YearDay);
        calendarView.getDelegate().setDotList(calendarUtils.dateYears);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Selecting a day also moves the shown month to it, keeping the two in step.
                Year = hoverYear = calendar.getYear();
                YearMonth = hoverYearMonth = calendar.getMonth();
                YearDay = calendar.getDay();
                setData();
            }
        });
        // Paging only changes the shown month; the selection and its figures stay as they are.
        calendarView.setOnMonthChangeListener((year, month) -> {
            hoverYear = year;
            hoverYearMonth = month;
            requestCalendar();
        });
        initDateMentalStress(slvMentalStress);
        initDatePhysicalFatigue(slvPhysicalFatigue);
        // These colours match the deep, light and REM parts drawn in setDaySurvey.
        cvHistoryDeepSleep.setColor(getResources().getColor(R.color.color_533fe8));
        cvHistoryLightSleep.setColor(getResources().getColor(R.color.color_8170ff));
        cvHistoryRemSleep.setColor(getResources().getColor(R.color.color_f2b64b));
        setHead();
        // The guidance shows until the user has closed it once.
        boolean guided = SharePreferenceUtil.getBoolean("historyCalendarGuidance", false);
        vKeepOut.setVisibility(guided ? View.GONE : View.VISIBLE);
        // Expanded only while the guidance has never been closed.
        umeHistoryCalendarGuidance.initExpand(!guided);
        // The refresh indicator is stopped by the "100" reply or its error.
        refreshLayout.setOnRefreshListener(layout -> setData());
        setData();
        // The first load: the selected day's data and the current month's dots.
        requestCalendar();
    }

    /**
     * Name and avatar of the person whose data is shown: the user, or the friend stored under "authToken".
     */
    private void setHead() {
        // A stored friend takes precedence; otherwise the user's own profile is used, and with
        // neither the name is empty and the avatar falls back to ic_test_avatar.
        BeanShareList.RowsBean friend = ToolJson.toBean(SharePreferenceUtil.getString("authToken", null), BeanShareList.RowsBean.class);
        BeanGetUser user = CacheManager.getUserInfo();
        String name = friend != null ? friend.getName() : user != null ? user.getNickName() : "";
        String head = friend != null ? friend.getHeadImageUrl() : user != null ? user.getHeadImgUrl() : null;
        tvHistoryVisibleName.setText(name);
        Glide.with(this).load(head).placeholder(R.mipmap.ic_test_avatar).error(R.mipmap.ic_test_avatar).into(ivHistoryVisibleHead);
    }

    private String getDate() {
        // Zero-pads month and day, e.g. month 3 and day 7 become "03" and "07"; the same string
        // goes into request tags so onNext can compare it with the current selection.
        return String.format("%d-%02d-%02d", Year, YearMonth, YearDay);
    }

    public void setHrvReportActivity(HrvReport2Activity hrvReportActivity) {
        this.hrvReportActivity = hrvReportActivity;
    }

    /**
     * Loads everything for the selected day.
     */
    public void setData() {
        // Keeps the calendar on the selection when setData is called from a refresh or from
        // outside.
        calendarView.scrollToCalendar(Year, YearMonth, YearDay, false, false);
        upDate();
        getBehavior();
    }

    /**
     * Requests the selected day's survey; the reply fills the day figures.
     */
    public void upDate() {
        // The date in the tag lets onNext drop the reply if the user has picked another day
        // meanwhile.
        new RequestGetDaySurvey(this).work("100:" + getDate(), getDate(), CompareConstant.getAuthToken());
    }

    /**
     * Asks for the dots of the shown month unless they are already stored.
     */
    public void requestCalendar() {
        // getDay returns null for a month not yet stored in dateYears; only then is the request
        // made.
        if (CalendarUtils.getDay(hoverYear, hoverYearMonth, calendarUtils.dateYears) == null) {
            // The tag's month is not zero-padded; onNext splits it on "-" and parses both parts
            // back to store the dots.
            new RequestDrawHrvCalendar(this).work("200:" + hoverYear + "-" + hoverYearMonth,
                    hoverYear + "-" + hoverYearMonth + "-" + YearDay + " 23:59:59", CompareConstant.getAuthToken());
        }
    }

    public void getBehavior() {
        // Reset before the request, so an error leaves the icon view showing an empty list.
        behaviorTagRespsBeans = new ArrayList<>();
        new RequestGetBehavior(this).work("300:" + getDate(), getDate(), 0, 0, 0, CompareConstant.getAuthToken());
    }

    public void getHrvDraw() {
        // The reply is stored in beanHrvDraw and the activity, if set, is told to update.
        new RequestHrvDrawNew(this).work("400:" + getDate(), getDate(), CompareConstant.getAuthToken());
    }

    public void initDateMentalStress(ScaleplateView scaleplateView) {
        initScale(scaleplateView, CompareConstant.getInstance().getMentalStress(getContext()), R.mipmap.icon_stress_sign);
    }

    public void initDatePhysicalFatigue(ScaleplateView scaleplateView) {
        initScale(scaleplateView, CompareConstant.getInstance().getPhysicalFatigue(getContext()), R.mipmap.icon_tired_sign);
    }

    /**
     * One colour per level of {upper bound, title}; the bottom texts are the bounds, the top texts the titles.
     */
    private void initScale(ScaleplateView scaleplateView, List<String[]> levels, int sign) {
        // One colour per level, so the level list may have at most four entries; a fifth would
        // index past this array.
        int[] colors = {R.color.color_90df5b, R.color.color_ffd26c, R.color.color_ffb671, R.color.color_eb4c5d};
        List<ScaleplateView.Colour> colours = new ArrayList<>();
        for (int i = 0; i < levels.size(); i++) {
            ScaleplateView.Colour colour = new ScaleplateView.Colour();
            colour.setColor(colors[i]);
            // The bound is parsed as a float, so a non-numeric bound throws NumberFormatException.
            colour.setValue(Float.parseFloat(levels.get(i)[0]));
            colour.setBitMap(sign);
            colours.add(colour);
        }
        scaleplateView.setColours(colours);
        scaleplateView.setDrawText(new ScaleplateView.DrawText() {
            @Override
            public String drawBottomText(int pos) {
                // Bounds sit at the tick marks: with four levels, pos 0 shows "0", pos 1 to 4 show
                // the four upper bounds, and later positions are blank.
                return pos == 0 ? "0" : pos <= levels.size() ? levels.get(pos - 1)[0] : "";
            }

            @Override
            public String drawTopText(int pos) {
                // Titles go between ticks: pos i shows level i's title, so each title sits above
                // the span ending at its bound.
                return pos < levels.size() ? levels.get(pos)[1] : "";
            }
        });
        // Redraws after colours and texts are replaced.
        scaleplateView.notifyDataSetChanged();
    }

    private void setDaySurvey(BeanGetDaySurvey survey) {
        // Without a survey or a valid time the figures are hidden and the empty image shows; the
        // hidden views keep the previous day's values.
        boolean has = survey != null && survey.getValidTime() != null;
        llReportExampleDate.setVisibility(has ? View.VISIBLE : View.GONE);
        ivReportExampleNull.setVisibility(has ? View.GONE : View.VISIBLE);
        if (!has) {
            return;
        }
        tvHistoryCalendarDuration.setText(survey.getValidTime());
        tvHistoryCalendarAbnormal.setText(String.valueOf(survey.getHeartAbnNumber()));
        tvHistoryCalendarHr.setText(SyConfig.isNull(survey.getHeartRateAvg()));
        // Places the sign icon on the scale at the day's score.
        slvMentalStress.setBitmap(survey.getStressScoreValue());
        tvHistoryMentalStressText.setText(survey.getStressScore());
        slvPhysicalFatigue.setBitmap(survey.getFatigueScoreValue());
        tvHistoryPhysicalFatigueText.setText(survey.getFatigueScore());
        BeanGetDaySurvey.MspfRatioRespBean sleep = survey.getMspfRatioResp();
        // A zero total hides the sleep block and also prevents division by zero in the percentages
        // below.
        int total = sleep == null ? 0 : sleep.getDeepSleep() + sleep.getLightSleep() + sleep.getRemSleep();
        llHistorySleep.setVisibility(total == 0 ? View.GONE : View.VISIBLE);
        if (total == 0) {
            return;
        }
        // Deep, light and REM, the order and colours of the legend dots.
        int[][] parts = {{R.color.color_533fe8, sleep.getDeepSleep()}, {R.color.color_8170ff, sleep.getLightSleep()}, {R.color.color_f2b64b, sleep.getRemSleep()}};
        List<SleepProportionView.Colour> list = new ArrayList<>();
        for (int[] part : parts) {
            SleepProportionView.Colour colour = new SleepProportionView.Colour();
            colour.setColor(part[0]);
            // Ratios are raw amounts; the view is given the parts, not percentages.
            colour.setRatio(part[1]);
            list.add(colour);
        }
        slvHistorySleep.setColours(list);
        slvHistorySleep.notifyDataSetChanged();
        tvHistorySleepText.setText(sleep.getSleepTips());
        // Integer percentages, with REM taking the remainder so the three always add to 100: deep
        // 1, light 1, REM 1 gives 33, 33 and 34.
        int deep = sleep.getDeepSleep() * 100 / total;
        int light = sleep.getLightSleep() * 100 / total;
        tvHistoryDeepSleep.setText(getString(R.string.depth) + " " + deep + "%");
        tvHistoryLightSleep.setText(getString(R.string.shallow) + " " + light + "%");
        tvHistoryRemSleep.setText(getString(R.string.rem) + " " + (100 - deep - light) + "%");
    }

    @Override
    public void onNext(String tag, Object data) {
        // The date part holds no ":", so the split leaves the prefix in parts[0] and the date or
        // month in parts[1].
        String[] parts = tag.split(":");
        // Replies for a day that is no longer selected are dropped.
        if (!parts[0].equals("200") && !parts[1].equals(getDate())) {
            return;
        }
        // Month replies pass the check above whatever day is selected, since their key is a month.
        switch (parts[0]) {
            case "100":
                refreshLayout.finishRefresh();
                // Cached by date for the report pages; a null reply is cached too, which reads the
                // same as an unloaded day.
                BeanGetDaySurveyUtils.getInstance().putBeanGetDaySurvey(parts[1], (BeanGetDaySurvey) data);
                setDaySurvey((BeanGetDaySurvey) data);
                break;
            case "200":
                // A null month reply leaves the month unloaded, so the next requestCalendar for it
                // asks again.
                if (data == null) {
                    return;
                }
                String[] month = parts[1].split("-");
                calendarUtils.setDay(Integer.parseInt(month[0]), Integer.parseInt(month[1]), ((BeanDrawHrvCalendar) data).getMonth());
                calendarView.notifyDataSetChanged();
                if (hrvReportActivity != null) {
                    // The activity refreshes its own calendar from the same stored dots.
                    hrvReportActivity.requestCalendar();
                }
                break;
            case "300":
                BeanGetBehavior behavior = (BeanGetBehavior) data;
                behaviorTagRespsBeans = new ArrayList<>();
                if (behavior != null && behavior.getBehaviorTagRespList() != null && !behavior.getBehaviorTagRespList().isEmpty()) {
                    // Only the first group is used, as the request covers the single selected day.
                    behaviorTagRespsBeans.addAll(behavior.getBehaviorTagRespList().get(0).getBehaviorTagResps());
                }
                // The add prompt shows only when the day has no behaviours.
                llHistoryCalendarBehaviorAdd.setVisibility(behaviorTagRespsBeans.isEmpty() ? View.VISIBLE : View.GONE);
                moreCircleImageView.setBehaviorTagRespsBeans(behaviorTagRespsBeans);
                moreCircleImageView.notifyDataSetChanged();
                if (hrvReportActivity != null) {
                    hrvReportActivity.setBehaviorTagRespsBean(behaviorTagRespsBeans);
                }
                break;
            case "400":
                // Stored even when null, and the activity then rereads it.
                beanHrvDraw = (BeanHrvDraw) data;
                if (hrvReportActivity != null) {
                    hrvReportActivity.upDate();
                }
                break;
        }
    }

    @Override
    public void onError(String tag, ResponseException e) {
        // Any survey error, even one for a day no longer selected, stops the refresh and shows the
        // no-data toast.
        if (tag.startsWith("100")) {
            refreshLayout.finishRefresh();
            toastMessage(R.string.no_data);
        } else if (tag.equals("300:" + getDate())) {
            llHistoryCalendarBehaviorAdd.setVisibility(View.VISIBLE);
            // The list was reset in getBehavior, so the view now shows no icons.
            moreCircleImageView.setBehaviorTagRespsBeans(behaviorTagRespsBeans);
            moreCircleImageView.notifyDataSetChanged();
        }
    }

    private void open(String route) {
        // Every detail screen opened here gets the selected date and the viewed person's token.
        new DefaultUriRequest(getContext(), route).putExtra("date", getDate()).putExtra("authToken", CompareConstant.getAuthToken()).start();
    }

    public void onViewClicked(View view) {
        if (!ButtonUtils.isValidClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_history_scan_code:
                // Built on the activity, so the scan result is delivered to the activity, not to
                // this fragment.
                IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
                intentIntegrator.setBeepEnabled(true);
                intentIntegrator.setCaptureActivity(ScanCodeActivity.class);
                intentIntegrator.initiateScan();
                break;
            case R.id.iv_history_visible_calendar:
                calendarLayout.setVisibility(calendarLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_history_visible_share:
                // The day report screen has the share actions.
                new DefaultUriRequest(getContext(), "/create_report").putExtra("dataTime", getDate()).putExtra("authToken", CompareConstant.getAuthToken()).start();
                break;
            case R.id.ll_history_calendar_abnormal:
                open("/create_heart_abnormal");
                break;
            case R.id.ll_history_calendar_duration:
                open("/create_gather_duration");
                break;
            case R.id.ll_history_calendar_hr:
                // Unlike the other detail rows, the heart rate row passes a type and no date.
                new DefaultUriRequest(getContext(), "/create_hrv_report2").putExtra("type", 1).putExtra("authToken", CompareConstant.getAuthToken()).start();
                break;
            case R.id.ll_history_mental_stress:
                open("/create_spirit_details");
                break;
            case R.id.ll_history_physical_fatigue:
                open("/create_physical_fatigue");
                break;
            case R.id.ll_history_sleep:
                open("/create_sleep");
                break;
            case R.id.rl_history_calendar_behavior:
                open("/create_record_behavior_list");
                break;
            case R.id.ll_history_instructions:
            case R.id.v_keep_out:
                // Both the instructions row and the shade close the guidance and store the flag,
                // so initEventAndData shows it closed from then on.
                vKeepOut.setVisibility(View.GONE);
                if (umeHistoryCalendarGuidance.isExpand()) {
                    umeHistoryCalendarGuidance.collapse();
                }
                SharePreferenceUtil.putBoolean("historyCalendarGuidance", true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Clears the shared reference only if no newer fragment has replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
