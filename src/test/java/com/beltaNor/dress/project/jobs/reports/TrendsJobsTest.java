/*
 * Checks the trends screen, the two HRV report screens, the history calendar and behaviour
 * recording, each against a freshly started test backend with the demo user signed in. Charts are
 * inspected in two ways: by drawing them onto a canvas that records the text labels it is asked to
 * draw, or by reading a chart's private point list through reflection. Some steps edit the
 * backend's stored records, or make its next answer fail, to show how the screens react to an
 * empty day, an empty month and a server error.
 */
package com.beltaNor.dress.project.jobs.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.controller.activity.history.HealthTrendsActivity;
import com.beltaNor.dress.project.module.controller.activity.history.HistoryCalendarActivity;
import com.beltaNor.dress.project.module.controller.activity.history.HrvReport2Activity;
import com.beltaNor.dress.project.module.controller.activity.history.HrvReportActivity;
import com.beltaNor.dress.project.module.controller.activity.history.RecordBehaviorActivity;
import com.beltaNor.dress.project.module.controller.activity.history.RecordBehaviorListActivity;
import com.beltaNor.dress.project.module.controller.activity.history.RecordSucceedActivity;
import com.beltaNor.dress.project.module.controller.activity.history.SpiritDetailsActivity;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.fragment.main.HistoryCalendarFragment;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.control.combination.hrv.MoreGraphView;
import com.haibin.calendarview.CalendarView;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * J39 to J42: long-term trends, the HRV reports, the history calendar and behaviour records.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendsJobsTest {

    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        main = Use.signIn(backend);
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    @Test
    public void j39ShowsTheTrendsOfTheLastMonthWithData() throws Exception {
        Use.reports(main);
        HealthTrendsActivity trends = (HealthTrendsActivity) Use.open(main, R.id.scv_report_trend);
        // The screen opens on May 2024, the latest month that holds data.
        Use.waitFor(trends, "2024-05-01 ~ 2024-05-31");
        System.out.println("J39 trends:\n" + Use.text(trends));
        for (int chart : new int[]{R.id.hrtv_health_hr, R.id.hrvtv_health_hrv, R.id.stv_health_sleep, R.id.atv_abnormal_trend}) {
            assertEquals(View.VISIBLE, trends.findViewById(chart).getVisibility());
            // the points are dated by their days, once the month's data has come
            View view = trends.findViewById(chart);
            List<String> drawn = new ArrayList<>();
            // Each attempt clears the list first, so labels from an earlier drawing made before
            // the data came cannot satisfy the check.
            TestBackend.waitUntil(() -> {
                drawn.clear();
                // The anonymous Canvas records each label instead of rendering it. The 1080 by 800
                // bitmap gives the chart a surface to draw on.
                view.draw(new Canvas(Bitmap.createBitmap(1080, 800, Bitmap.Config.ARGB_8888)) {
                    @Override
                    public void drawText(String text, float x, float y, Paint paint) {
                        drawn.add(text);
                    }
                });
                // Labels are dated as month.day, so 05.01 and 05.02 are the first two days of May.
                return drawn.contains("05.01") && drawn.contains("05.02");
            });
        }
        // a month before has nothing
        Use.tap(trends.findViewById(R.id.iv_health_trends_left));
        Use.waitFor(trends, "2024-04-01 ~ 2024-04-30");
        // With no data for April, the whole chart scroll area is hidden.
        TestBackend.waitUntil(() -> trends.findViewById(R.id.sv_health_trends).getVisibility() == View.GONE);
        // back to May, one day of which holds no heart rates: the month is shown all the same
        Use.state(backend).getJSONObject("records").getJSONObject("dress/heartDetail/api/heartRateTrend").getJSONArray(Use.DEMO).getJSONObject(1).put("heartRateList", new JSONArray());
        Use.tap(trends.findViewById(R.id.iv_health_trends_right));
        TestBackend.waitUntil(() -> trends.findViewById(R.id.sv_health_trends).getVisibility() == View.VISIBLE);
        // Drawing the heart-rate chart with that empty day must complete without throwing; there
        // is no other assertion.
        trends.findViewById(R.id.hrtv_health_hr).draw(new Canvas(Bitmap.createBitmap(1080, 800, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void j40ShowsTheHrvReportOfTheDayPickedInTheCalendar() throws Exception {
        // the calendar page, as the Reports tab once was
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HistoryCalendarFragment calendar = new HistoryCalendarFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, calendar).commitNow();
        ((CalendarView) host.findViewById(R.id.calendarView)).scrollToCalendar(2024, 5, 1, false, true);
        // Scrolling to 2024-05-01 selects that day, and its 15:30 duration is awaited before
        // anything is read.
        Use.waitFor(host, "15:30");
        System.out.println("J40 calendar:\n" + Use.text(host));

        HrvReport2Activity hrv = (HrvReport2Activity) Use.open(host, R.id.ll_history_calendar_hr);
        Use.waitFor(hrv, "15");
        System.out.println("J40 HRV report:\n" + Use.text(hrv));
        assertEquals("Demo", Use.textOf(hrv, R.id.tv_hrv_report_name));
        // The fragment keeps the day's HRV drawing data, three entries here.
        assertEquals(3, calendar.beanHrvDraw.getHrvDrawResps().size());
    }

    @Test
    public void j41PicksADayInTheHistoryCalendarAndOpensItsStress() throws Exception {
        // no screen opens the history calendar any more: reached by its route
        new DefaultUriRequest(main, "/create_history_calendar").start();
        HistoryCalendarActivity history = (HistoryCalendarActivity) AppDriver.waitForNext();
        ((CalendarView) history.findViewById(R.id.calendarView)).scrollToCalendar(2024, 5, 1, false, true);
        // 15h30min is the selected day's duration, which shows that its data has loaded.
        Use.waitFor(history, "15h30min");
        String text = Use.text(history);
        System.out.println("J41 history:\n" + text);
        assertEquals("45", Use.textOf(history, R.id.tv_history_mental_stress));
        assertEquals("72", Use.textOf(history, R.id.tv_history_average_heart_rate));
        // each small chart holds the day's points
        Field points = MoreGraphView.class.getDeclaredField("dataList");
        points.setAccessible(true);
        for (int chart : new int[]{R.id.mgtv_history_mental_stress, R.id.mgtv_history_physical_fatigue, R.id.mgtv_history_average_heart_rate}) {
            assertEquals(3, ((List<?>) points.get(history.findViewById(chart))).size());
        }

        SpiritDetailsActivity stress = (SpiritDetailsActivity) Use.open(history, R.id.rl_history_mental_stress);
        Use.waitFor(stress, "2024-05-01");
    }

    @Test
    public void j42RecordsWhatIDidAndOpensTheHrvReport() throws Exception {
        // The behaviour list is reached from the day report and already holds an earlier entry.
        RecordBehaviorListActivity list = (RecordBehaviorListActivity) Use.open(Use.dayReport(main), R.id.ll_report_behavior);
        Use.waitFor(list, "Evening run");
        RecordBehaviorActivity record = (RecordBehaviorActivity) Use.open(list, R.id.tv_record_behavior_list_add);
        // confirm before the times are chosen does nothing
        Use.tap(record.findViewById(R.id.tv_record_behavior_yes));
        assertFalse(record.isFinishing());

        // the end before the start: the app asks for the start first
        Use.tap(record.findViewById(R.id.record_behavior_stop_time));
        assertEquals(record.getString(R.string.please_choose_start_time), Use.toast());

        // Row 1 of the behaviour grid picks the type, which is stored as tagType 1 as checked
        // below.
        Use.tapRow(record.findViewById(R.id.rlv_record_behavior), 1);
        // Each time field opens a dialog that is confirmed through its tv_dialog_record_behavior
        // button, start before stop.
        Use.tap(record.findViewById(R.id.record_behavior_start_time));
        Dialog start = ShadowDialog.getLatestDialog();
        Use.tap(start.findViewById(R.id.tv_dialog_record_behavior));
        Use.pause();
        Use.tap(record.findViewById(R.id.record_behavior_stop_time));
        Use.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_record_behavior));
        ((EditText) record.findViewById(R.id.et_record_behavior)).setText("Lunch with Mum");
        // the server fails the first save; confirm again saves it
        backend.failNext("dress/tag/api/addBehavior", 500);
        Use.tap(record.findViewById(R.id.tv_record_behavior_yes));
        TestBackend.waitUntil(() -> Use.toast() != null && Use.toast().contains("server error"));
        Use.pause();
        Use.tap(record.findViewById(R.id.tv_record_behavior_yes));

        // A successful save opens the confirmation screen, whose text must include the
        // description.
        RecordSucceedActivity done = (RecordSucceedActivity) AppDriver.waitForNext();
        String text = Use.text(done);
        System.out.println("J42 recorded:\n" + text);
        assertTrue(text.contains("Lunch with Mum"));
        // The saved behaviour is the last entry of the demo user's stored list.
        JSONArray tags = Use.state(backend).getJSONObject("behaviors").getJSONArray(Use.DEMO);
        JSONObject tag = tags.getJSONObject(tags.size() - 1);
        assertEquals(1, tag.getIntValue("tagType"));
        assertEquals("Lunch with Mum", tag.getString("tagDescr"));

        HrvReportActivity hrv = (HrvReportActivity) Use.open(done, R.id.tv_record_succeed_examine);
        // The HRV report's behaviour tags are polled until they are non-empty, and the new record
        // must come first.
        TestBackend.waitUntil(() -> hrv.behaviorTagRespsBeans != null && !hrv.behaviorTagRespsBeans.isEmpty());
        System.out.println("J42 HRV report:\n" + Use.text(hrv));
        assertEquals("Lunch with Mum", hrv.behaviorTagRespsBeans.get(0).getTagDescr());
    }
}
