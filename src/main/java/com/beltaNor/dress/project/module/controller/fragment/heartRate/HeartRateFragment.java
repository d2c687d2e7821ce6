/*
 * Shows a heart-rate chart for one period picked by the "type" value ("1" day, "2" week, "3"
 * month, "4" year). setMoreGraphHearRate sets the chart's axis labels, tooltip time text and
 * caption for that period, and clears the chart's data. Chart data comes from two places: the
 * report held in App, read by getDate, or a RequestHrateDrawMulti call whose result returns
 * through onNext with tag "100". For the day type, onNext only stores the result in App and calls
 * sethrateDraw, and getDate draws it when App fires the listener that only day instances register.
 * Other types draw the response directly.
 */
package com.beltaNor.dress.project.module.controller.fragment.heartRate;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.application.OnChangeListener;
import com.beltaNor.dress.project.module.business.item.hrateDrawMulti.BeanHrateDrawMulti;
import com.beltaNor.dress.project.module.business.item.hrateDrawMulti.RequestHrateDrawMulti;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.lineChart.MoreGraphHeartRateView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.tool.date.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class HeartRateFragment extends BaseFragment {
    /**
     * These five fields are filled by HeartRateFragment_ViewBinding from the layout ids, and its
     * unbind sets them back to null.
     */
    @BindView(R.id.more_graph_hear_rate)
    MoreGraphHeartRateView moreGraphHearRate;
    @BindView(R.id.tv_main_heart_rate_message_value)
    TextView tvMainHeartRateMessageValue;
    @BindView(R.id.tv_main_heart_rate_message_minute)
    TextView tvMainHeartRateMessageMinute;
    @BindView(R.id.tv_main_heart_rate_message_time)
    TextView tvMainHeartRateMessageTime;
    @BindView(R.id.ll_main_heart_rate_message)
    LinearLayout llMainHeartRateMessage;


    /**
     * Argument keys read in onCreate.
     */
    private static final String ARG_PARAM1 = "type";
    private static final String ARG_PARAM2 = "position";
    /**
     * Checked against the literals "1" to "4" in setMoreGraphHearRate and parsed with
     * Integer.valueOf in request, so a non-numeric value makes request throw
     * NumberFormatException.
     */
    public String type = "1";
    private String mParam1;
    private String mParam2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its default "1" (day) and position stays 0.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            position = getArguments().getInt(ARG_PARAM2);
        }
    }

    int position;

    //实例化组件
    @Override
    protected void initEventAndData() {
        // The chart's period setup runs before data is loaded, so the getDate call at the end
        // draws onto axes that are already set.
        setMoreGraphHearRate();
        moreGraphHearRate.setStartExternalBubble(true);
        moreGraphHearRate.setOnTouchEvent(new MoreGraphHeartRateView.OnTouchEvent() {
            @Override
            public void onTouchEvent(int event) {
                // Event 0 hides the message panel, 1 shows it, and any other value leaves it
                // unchanged.
                if (event != 0) {
                    if (event == 1) {
                        llMainHeartRateMessage.setVisibility(View.VISIBLE);
                    }
                } else {
                    llMainHeartRateMessage.setVisibility(View.GONE);
                }
            }
        });

        // Created here, not in onCreate, so this listener exists only once the views are bound,
        // because getDate writes to them.
        hrateDrawOnChangeListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object obj) {
                getDate();
            }
        };

        // Only day-view instances subscribe to App's report changes. Other types pass this new
        // listener to delecthrateDrawOnChangeListener instead.
        if (type.equals("1"))
            App.getApp().sethrateDrawOnChangeListener(hrateDrawOnChangeListener);
        else
            App.getApp().delecthrateDrawOnChangeListener(hrateDrawOnChangeListener);

        // getDate does not check type, so every period first shows the report held in App, if any.
        getDate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here means App's listener list no longer holds this fragment's callback
        // after it is destroyed.
        App.getApp().delecthrateDrawOnChangeListener(hrateDrawOnChangeListener);
    }

    OnChangeListener hrateDrawOnChangeListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_heart_rate;
    }

    /**
     * Switches the period: stores the new type, sends a request for it, then resets the chart and
     * caption for that period. The reset clears the chart's data.
     */
    public void setDate(String type) {
        this.type = type;
        request();
        setMoreGraphHearRate();
    }

    /**
     * 请求心率图表数据
     */
    private void request() {
        // With no cached user info, no request is sent.
        if (CacheManager.getUserInfo() != null) {
            String dateTime = DateUtil.getDateTimeFormat(new Date());
            // "100" is the tag that onNext matches. The current date-time and the period number (1
            // to 4) are sent, and the last argument is null.
            new RequestHrateDrawMulti(this).work("100", dateTime, Integer.valueOf(type), null);
        }
    }

    private void setMoreGraphHearRate() {
        // Clears the min-max text from the previous period, so a stale range is not shown against
        // new axes.
        tvMainHeartRateMessageValue.setText(""); //先清除旧的数据
        switch (type) {
            case "1": //日
                // Caption is today's date followed by " 0" and the hour suffix, "-24", and the
                // suffix again.
                tvMainHeartRateMessageTime.setText(DateUtil.getStringDate(new Date(), false) + " 0" + getString(R.string.hour_brief) + "-24" + getString(R.string.hour_brief));
                moreGraphHearRate.setData(null);
                moreGraphHearRate.setCentered(true);
                moreGraphHearRate.setPatternSize(6);
                moreGraphHearRate.setPracticalLineWidthSize(24);
                moreGraphHearRate.setSubExcursion(0);
                moreGraphHearRate.setOnAbscissa(new MoreGraphHeartRateView.OnAbscissa() {
                    @Override
                    public String onAbscissa(int position) {
                        return position + getString(R.string.hour_brief);
                    }

                    @Override
                    public String ongetTime(int position) {
                        // Tooltip for slot 9 is today's date, then " 9", the hour suffix, "-10"
                        // and the suffix again.
                        return DateUtil.getStringDate(new Date(), false) + " " + position + getString(R.string.hour_brief)
                                + "-" + (position + 1) + getString(R.string.hour_brief);
                    }
                });
                moreGraphHearRate.notifyDataSetChanged();

                break;
            case "2": //周
                Calendar cal = Calendar.getInstance();

                cal.setTime(new Date());
                Log.d("11111111", "setMoreGraphHearRate: " + cal.get(Calendar.DAY_OF_WEEK));

                // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7. On a Wednesday (4), the offsets
                // passed to getCalcDate are 1-4=-3 and 7-4=+3.
                String startDate = DateUtil.getStringDate(DateUtil.getCalcDate(new Date(), Calendar.SUNDAY - cal.get(Calendar.DAY_OF_WEEK)), false);
                String endDate = DateUtil.getStringDate(DateUtil.getCalcDate(new Date(), Calendar.SATURDAY - cal.get(Calendar.DAY_OF_WEEK)), false);
                tvMainHeartRateMessageTime.setText(startDate + "-" + endDate);

                moreGraphHearRate.setData(null);
                moreGraphHearRate.setPatternSize(1);
                moreGraphHearRate.setPracticalLineWidthSize(7);
                moreGraphHearRate.setCentered(true);
                moreGraphHearRate.setSubExcursion(-1);
                moreGraphHearRate.setOnAbscissa(new MoreGraphHeartRateView.OnAbscissa() {
                    @Override
                    public String onAbscissa(int position) {
                        // Labels come from getWeek, which maps 0 to Sunday through 6 to Saturday.
                        return getWeek(position);
                    }

                    @Override
                    public String ongetTime(int position) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(new Date());
                        // Offset is position minus today's DAY_OF_WEEK. On a Wednesday (4),
                        // position 1 gives -3, the same offset used for the caption's start date.
                        return DateUtil.getStringDate(DateUtil.getCalcDate(new Date(), position - cal.get(Calendar.DAY_OF_WEEK)), false);
                    }
                });
                moreGraphHearRate.notifyDataSetChanged();

                break;
            case "3": //月
                int[] yearMonthAndDayFromDate = DateUtil.getYearMonthAndDayFromDate(new Date());

                // Caption runs from the 1st of the current month to the day given by
                // DateUtil.getCurrentMonthLastDay. The month element is shown plus one, as in
                // ongetTime below.
                tvMainHeartRateMessageTime.setText(yearMonthAndDayFromDate[0] + "年" + (yearMonthAndDayFromDate[1] + 1) + "月1日至" + (yearMonthAndDayFromDate[1] + 1) + "月" + DateUtil.getCurrentMonthLastDay() + "日");

                moreGraphHearRate.setData(null);
                moreGraphHearRate.setCentered(true);
                moreGraphHearRate.setPatternSize(7);
                moreGraphHearRate.setPracticalLineWidthSize(31);
                moreGraphHearRate.setSubExcursion(-1);
                moreGraphHearRate.setOnAbscissa(new MoreGraphHeartRateView.OnAbscissa() {
                    @Override
                    public String onAbscissa(int position) {
                        // Positions 0, 1, 2… are labelled 1日, 2日, 3日….
                        return (position + 1) + "日";
                    }

                    @Override
                    public String ongetTime(int position) {
                        int[] yearMonthAndDayFromDate = DateUtil.getYearMonthAndDayFromDate(new Date());

                        // Tooltip uses the current year and month from a fresh
                        // getYearMonthAndDayFromDate call, with position used unchanged as the
                        // day.
                        return yearMonthAndDayFromDate[0] + "年" + (yearMonthAndDayFromDate[1] + 1) + "月" + position + "日";
                    }
                });
                moreGraphHearRate.notifyDataSetChanged();
                break;
            case "4": //年
                moreGraphHearRate.setData(null);
                moreGraphHearRate.setPatternSize(1);
                moreGraphHearRate.setCentered(true);
                moreGraphHearRate.setPracticalLineWidthSize(12);
                moreGraphHearRate.setSubExcursion(-1);
                int[] yearMonthAndDayFromDate1 = DateUtil.getYearMonthAndDayFromDate(new Date());
                tvMainHeartRateMessageTime.setText(yearMonthAndDayFromDate1[0] + "年");

                moreGraphHearRate.setOnAbscissa(new MoreGraphHeartRateView.OnAbscissa() {
                    @Override
                    public String onAbscissa(int position) {
                        // Positions 0 to 11 are labelled "1" to "12".
                        return (position + 1) + "";
                    }

                    @Override
                    public String ongetTime(int position) {
                        // Tooltip is the current year plus position as the month, with no +1
                        // applied here.
                        return DateUtil.getYearMonthAndDayFromDate(new Date())[0] + "年" + position + "月";
                    }
                });
                moreGraphHearRate.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The report drawn last, taken either from App in getDate or from a response in onNext.
     */
    BeanHrateDrawMulti beanHrateDrawMulti;

    /**
     * Draws App's shared report. If it has entries, shows min-max and the minute label. If the
     * entry list is empty or there is no report, it shows no_data and hides the minute label.
     */
    private void getDate() {
        if (App.getApp().beanGetHrateDrawReport != null) {
            beanHrateDrawMulti = App.getApp().beanGetHrateDrawReport;
            moreGraphHearRate.setData(beanHrateDrawMulti);
            moreGraphHearRate.notifyDataSetChanged();
            if (beanHrateDrawMulti.getVoHrateMlutis().size() != 0) {
                tvMainHeartRateMessageValue.setText(beanHrateDrawMulti.getMaxMinAvg().getMin() + "-" + beanHrateDrawMulti.getMaxMinAvg().getMax());
                tvMainHeartRateMessageMinute.setVisibility(View.VISIBLE);

            } else {
                tvMainHeartRateMessageValue.setText(getString(R.string.no_data));
                tvMainHeartRateMessageMinute.setVisibility(View.GONE);

            }
        } else {
            moreGraphHearRate.setData(null);
            moreGraphHearRate.notifyDataSetChanged();
            tvMainHeartRateMessageValue.setText(getString(R.string.no_data));
            tvMainHeartRateMessageMinute.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void onNext(String tag, Object obj) {
        // Any tag other than "100" is ignored.
        switch (tag) {
            case "100": {
                beanHrateDrawMulti = ((BeanHrateDrawMulti) obj);
                // The day result is not drawn here. It is stored in App and sethrateDraw is
                // called, and the day chart is drawn by getDate, which the listener registered in
                // initEventAndData calls.
                if (type.equals("1")) {
                    App.getApp().beanGetHrateDrawReport = beanHrateDrawMulti;
                    App.getApp().sethrateDraw();
                } else {
                    // Week, month and year results go straight to the chart and are not written to
                    // App.
                    moreGraphHearRate.setData(beanHrateDrawMulti);
                    moreGraphHearRate.notifyDataSetChanged();
                    // Unlike getDate, this path has no empty-list check and leaves the minute
                    // label's visibility as it was.
                    tvMainHeartRateMessageValue.setText(beanHrateDrawMulti.getMaxMinAvg().getMin() + "-" + beanHrateDrawMulti.getMaxMinAvg().getMax());
                }

            }
            break;
        }
    }

    @Override
    public void onError(String tag, ResponseException e) {

    }

    /**
     * Positions outside 0 to 6 return the empty string.
     */
    private String getWeek(int position) {
        String s = "";
        switch (position) {
            case 0:
                s = "周日";
                break;
            case 1:
                s = "周一";
                break;
            case 2:
                s = "周二";
                break;
            case 3:
                s = "周三";
                break;
            case 4:
                s = "周四";
                break;
            case 5:
                s = "周五";
                break;
            case 6:
                s = "周六";
                break;
        }
        return s;
    }
}
