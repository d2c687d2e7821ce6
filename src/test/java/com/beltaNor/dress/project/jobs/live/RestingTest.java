/*
 * Covers the resting measurement from end to end. It starts at the signal check screen that gates
 * the measurement, follows the live measurement that ends in a report, and then checks stored
 * reports, their medical report link and the statistics over them. setUp starts a fresh test
 * backend and signs in before every test, so each test begins on the main screen, and tearDown
 * stops the backend. Device data is fed through Live.feed where a test needs the device on.
 * Screens are opened by taps from main, by router requests, or by Robolectric activity
 * controllers.
 */
package com.beltaNor.dress.project.jobs.live;

import static com.beltaNor.dress.project.jobs.live.Live.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.controller.activity.history.AtRestDetectionActivity;
import com.beltaNor.dress.project.module.controller.activity.history.SignalDetectionActivity;
import com.beltaNor.dress.project.module.controller.activity.history.TranquillizationReportActivity;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.regex.Pattern;

import backend.Backend;

/**
 * J25 to J28: the resting measurement from the signal check to its report, the reports and their
 * statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class RestingTest {
    private Backend backend;
    /**
     * The main screen from sign-in, the starting point of every test.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        new LiveDevice();
        main = AppDriver.signIn(backend, "13800000000");
        Live.quietAnimations();
        Live.skipPending();
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    /**
     * Opens the resting screen and waits for its record count to read Records(2), then opens the
     * record list. It waits until the adapter holds both records and at least one row is laid out,
     * so callers can take row 0 straight away.
     */
    private Activity openList() throws Exception {
        Activity resting = Live.open(main, R.id.rl_fine_value);
        Live.await(() -> text(resting, R.id.tv_fine_contrast).equals("Records(2)"));
        Activity list = Live.open(resting, R.id.ll_resting_detection_record);
        RecyclerView rows = list.findViewById(R.id.rv_message_center);
        Live.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2 && rows.getChildCount() > 0);
        return list;
    }

    @Test
    public void j25TheSignalIsCheckedBeforeTheRestingMeasurement() throws Exception {
        Activity resting = Live.open(main, R.id.rl_fine_value);
        // without the device the test cannot start
        Live.tap(resting, R.id.tv_resting_detection_start);
        // With no device data fed yet, the start tap only shows the failure toast and starts
        // nothing.
        assertEquals(resting.getString(R.string.update_module_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(resting).getNextStartedActivity());
        Live.feed(2, true, 70);
        Thread.sleep(1000);
        // Device data is fed first, so this time the start tap opens the signal screen.
        Activity signal = Live.open(resting, R.id.tv_resting_detection_start);
        // a heart rate from the device is the good signal it waits for
        Live.await(() -> signal.isFinishing());
        assertEquals(signal.getString(R.string.gps_signal_is_good), ShadowToast.getTextOfLatestToast());
        // After the good-signal toast the signal screen finishes, and the next screen started is
        // the resting measurement.
        assertTrue(AppDriver.waitForNext() instanceof AtRestDetectionActivity);
    }

    @Test
    public void j25TheGoodSignalsMoveOpensTheMeasurementOnceAndNotAfterBack() throws Exception {
        Live.feed(2, true, 70);
        String good = main.getString(R.string.gps_signal_is_good);
        // the good signal, then jump before its move: one measurement screen
        ActivityController<SignalDetectionActivity> jumped = Robolectric.buildActivity(SignalDetectionActivity.class).setup();
        Live.await(() -> good.equals(ShadowToast.getTextOfLatestToast()));
        Live.tap(jumped.get(), R.id.tv_jump);
        // Moves the main looper's clock on by two seconds so that any delayed move of the screen
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getNextStartedActivity removes the intent it returns, so a non-null first call followed
        // by a null second call shows exactly one screen was started.
        assertNotNull(shadowOf(jumped.get()).getNextStartedActivity());
        assertNull(shadowOf(jumped.get()).getNextStartedActivity());
        jumped.pause().stop().destroy();
        // the good signal, then back: none
        ShadowToast.reset();
        ActivityController<SignalDetectionActivity> left = Robolectric.buildActivity(SignalDetectionActivity.class).setup();
        Live.await(() -> good.equals(ShadowToast.getTextOfLatestToast()));
        Live.tap(left.get(), R.id.btn_back);
        // The screen is destroyed before the clock moves on, so the null check shows that a move
        // scheduled by the good signal starts nothing after back.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void j26TheRestingMeasurementEndsInItsReport() throws Exception {
        Live.feed(2, true, 70);
        // Opens the measurement screen by its route, skipping the signal check; the fed heart rate
        // of 70 shows on it.
        new DefaultUriRequest(main, "/create_at_resting_detection").start();
        Activity rest = AppDriver.waitForNext();
        assertEquals("70", text(rest, R.id.tv_at_rest_detection_hr));
        assertEquals(rest.getString(R.string.main_signal_good), text(rest, R.id.tv_at_rest_detection_signal));
        // the device ends its minute and InformService names it; App fetches the report
        App.getApp().sendBroadcast(new Intent("com.electro.clothes.ApplicationReceiver").putExtra("sdk_type", 8)
                .putExtra("getMinuteReportTime", "2024-05-01 09:00:00"));
        // The measurement screen finishes once the report for that minute has been fetched, and
        // the next started screen is the report.
        Live.await(() -> rest.isFinishing());
        Activity report = AppDriver.waitForNext();
        assertTrue(report instanceof TranquillizationReportActivity);
        assertEquals("40", text(report, R.id.tv_report_stress_value));
        assertEquals("Relaxed", text(report, R.id.tv_report_stress));
        assertEquals("35", text(report, R.id.tv_report_fatigue_value));
        // The average heart rate row is matched as three lines of screen text: its title, its
        // reference range and its value.
        Live.await(() -> AppDriver.screenText(report).contains("Average heart rate\nReference 60-100 bpm\n68 bpm"));
    }

    @Test
    public void j27AStoredRestingReportAndItsMedicalReport() throws Exception {
        // the newer of the two, 2024-05-02
        ((RecyclerView) openList().findViewById(R.id.rv_message_center)).getChildAt(0).findViewById(R.id.ll_item).performClick();
        Activity report = AppDriver.waitForNext();
        // The report values arrive asynchronously, so the stress value is awaited before the rest
        // is checked.
        Live.await(() -> text(report, R.id.tv_report_stress_value).equals("48"));
        assertEquals("42", text(report, R.id.tv_report_fatigue_value));
        Live.tap(report, R.id.tv_medical_report);
        Intent web = shadowOf(report).getNextStartedActivity();
        // The session token in Base64 without line breaks, the form the report URL is expected to
        // carry.
        String token = Base64.encodeToString(CacheManager.getToken().getBytes(), Base64.NO_WRAP);
        // Pattern.quote stops characters such as +, / and = in the token from acting as regex
        // syntax, and \\s* allows whitespace between the token and the date-time.
        assertTrue(web.getStringExtra("url").matches(".*/report/rhr/" + Pattern.quote(token) + "\\s*/2024-05-02 09:00:00"));
        assertEquals(1, web.getIntExtra("type", 0));
        // the other presentation, by its route: the verdict from allAbnormal.json
        new DefaultUriRequest(main, "/create_tranquillization_report2").putExtra("type", 1).putExtra("dataTime", "2024-05-01").start();
        Activity report2 = AppDriver.waitForNext();
        Live.await(() -> text(report2, R.id.tv_tranquillization_report_mental_stress).equals("40"));
        assertEquals("Relaxed, Relaxed", text(report2, R.id.tv_tranquillization_report_result));
        assertEquals("68", text(report2, R.id.tv_tranquillization_report_average_ecg));
    }

    @Test
    public void j28TheRestingReportsAndTheirStatistics() throws Exception {
        Activity list = openList();
        assertTrue(AppDriver.screenText(list).contains("2024-05-02"));
        Activity statistics = Live.open(list, R.id.tv_right_btn);
        // The count label is the localized prefix string followed by the number of reports, 2
        // here. It is awaited because the statistics load after the screen opens.
        Live.await(() -> text(statistics, R.id.tv_tranquillization_statistics_count).equals(statistics.getString(R.string.tranquillization_statistics_count) + "2"));
        assertEquals("Mental stress 44", text(statistics, R.id.tv_tranquillization_statistics_stress));
        assertEquals("Physical fatigue 38", text(statistics, R.id.tv_tranquillization_statistics_fatigue));
    }
}
