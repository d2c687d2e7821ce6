/*
 * These tests cover the heart-rate screen reached from the ECG card, drawn with native graphics so
 * that the colour of its curve can be counted in pixels. setUp starts a backend and prepares its
 * hrateDrawMulti reply for 13800000000 with TestBackend.today. Each test signs in, fakes the
 * device's broadcasts through Live and opens the screen, then checks today's figures, the
 * carry-over of a stale day record, or the day and minute record lists.
 */
package com.beltaNor.dress.project.jobs.live;

import static com.beltaNor.dress.project.jobs.live.Live.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.cache.BeanHrateDraw;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.ToolJson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

/**
 * J21 and J22: today's heart-rate curve and figures, then the records by day and by minute.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeartRateTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.today(backend, "13800000000", "dress/hrate/api/hrateDrawMulti");
        // The instance is not kept: the constructor only switches on Bluetooth and GPS and grants
        // location permission, and these tests send readings through broadcasts instead of
        // connecting.
        new LiveDevice();
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    /**
     * Home, the ECG card, its heart-rate area; the device reports 70 bpm.
     */
    private Activity openHeartRate() throws Exception {
        Activity main = AppDriver.signIn(backend, "13800000000");
        // Pauses the choreographer so the screens' endless animations don't hold up the looper.
        Live.quietAnimations();
        // Drops the permission prompt already requested, so the next open finds the screen the
        // card starts.
        Live.skipPending();
        Live.feed(2, true, 70);
        // Opens the ECG card, then its heart-rate area, each opened from the screen before it.
        return Live.open(Live.open(main, R.id.rl_card_main_table_ecg), R.id.lly_heart_rate_statistics);
    }

    @Test
    public void j21TodaysCurveWithItsFiguresAndTheLastReading() throws Exception {
        Activity hr = openHeartRate();
        View curve = hr.findViewById(R.id.more_graph_hear_rate);
        // the four hourly bars of today's hrateDrawMulti
        Live.await(() -> Live.pixels(curve, App.getApp().getColor(R.color.color_FEAF01)) > 100);
        assertEquals("70", text(hr, R.id.tv_main_heart_rate_message_value));
        assertEquals("Min 52", text(hr, R.id.tv_main_heart_rate_minimum));
        assertEquals("Max 158", text(hr, R.id.tv_main_heart_rate_highest));
        // taken off: the last-reading message goes
        Live.feed(2, false, 0);
        Live.await(() -> hr.findViewById(R.id.ll_main_heart_rate_message).getVisibility() == View.GONE);
    }

    @Test
    public void j21ANewDayStartsWithoutYesterdaysFigures() throws Exception {
        // the app has run since yesterday: the day record it holds and the one it stored are yesterday's
        BeanHrateDraw yesterday = new BeanHrateDraw();
        // Yesterday's record is placed both in preferences and in App's memory; its 190 maximum
        // and 40 minimum would show if they were carried over.
        yesterday.setToday(DateUtil.getYesterday());
        yesterday.setHrMax(190);
        yesterday.setHrMin(40);
        yesterday.setSum(80);
        yesterday.setHrTime(1);
        SharePreferenceUtil.putString("beanHrateDraw", ToolJson.toJson(yesterday));
        App.getApp().beanHrateDraw = yesterday;
        Activity hr = openHeartRate();
        // today's first reports hold the curve's figures and no average
        Live.await(() -> App.getApp().beanGetMinuteReport != null && App.getApp().beanGetHrateDrawReport != null);
        Live.feed(2, true, 72);
        // 158 comes from today's curve, not yesterday's 190.
        assertEquals("Max 158", text(hr, R.id.tv_main_heart_rate_highest));
        // Yesterday's sum and count give no average on the new day.
        assertEquals("Average --", text(hr, R.id.tv_main_heart_rate_average));
    }

    @Test
    public void j22RecordsByDayThenByMinute() throws Exception {
        Activity days = Live.open(openHeartRate(), R.id.ll_heart_rate_details);
        // Each day row shows its date, then its minimum and maximum range.
        Live.await(() -> AppDriver.screenText(days).contains("2024-05-01\n52-158 bpm"));
        assertTrue(AppDriver.screenText(days).contains("2024-05-02\n56-132 bpm"));
        ((RecyclerView) days.findViewById(R.id.rv_heart_rate_details)).getChildAt(1).performClick();
        // Waits for the screen the row click starts and launches it.
        Activity minutes = AppDriver.waitForNext();
        // The second row opens the minute records of 2024-05-01, listed in time order.
        Live.await(() -> AppDriver.screenText(minutes).contains("2024-05-01 08:00\n66 bpm\n2024-05-01 12:00\n78 bpm"));
        assertTrue(AppDriver.screenText(minutes).contains("2024-05-01 23:00\n58 bpm"));
    }
}
