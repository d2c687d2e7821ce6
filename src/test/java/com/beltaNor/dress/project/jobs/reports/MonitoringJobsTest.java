/*
 * Opens the daily monitoring report through its router path with a date, checks its heading, loads
 * its heart-rate and HRV sections and opens one listed abnormality, then asks for a day without
 * records and checks the empty figures. Each test gets its own freshly started backend with the
 * demo user signed in, and stops that backend afterwards.
 */
package com.beltaNor.dress.project.jobs.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.controller.activity.main.AbnormalEcgActivity;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.activity.mine.DailyMonitoringReportActivity;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * J43: the daily dynamic-ECG monitoring report (no screen opens it: reached by its route).
 */
@RunWith(RobolectricTestRunner.class)
public class MonitoringJobsTest {

    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The backend is started before signing in because signIn is handed the running backend,
        // and the main screen it returns is where every request in the test starts.
        backend = TestBackend.start();
        main = Use.signIn(backend);
    }

    @After
    public void tearDown() {
        // Stopped after each test so that the next test's start() begins from a fresh backend.
        TestBackend.stop(backend);
    }

    @Test
    public void j43ReadsTheMonitoringReportAndOpensAnAbnormality() throws Exception {
        // The date extra is the last second of the day, and the range asserted below covers that
        // whole day: 2024.05.01 00:00 to 23:59.
        new DefaultUriRequest(main, "/create_daily_monitoring_report").putExtra("date", "2024-05-01 23:59:59").start();
        DailyMonitoringReportActivity report = (DailyMonitoringReportActivity) AppDriver.waitForNext();
        RecyclerView sections = report.findViewById(R.id.rv_report);
        // Waiting for the 158 figure ensures the report data has arrived before the name and date
        // fields are read.
        Use.waitFor(report, "158");
        assertEquals("Demo", Use.textOf(report, R.id.tv_report_name));
        assertEquals("2024.05.01 00:00～2024.05.01 23:59", Use.textOf(report, R.id.tv_report_date));

        // the heart-rate and HRV sections load when opened
        Use.tap(Use.row(sections, 1).findViewById(R.id.ll_item_report_title));
        Use.tap(Use.row(sections, 4).findViewById(R.id.ll_item_report_title));
        Use.waitFor(report, "Highest heart rate  158 bpm  18:15");
        Use.waitFor(report, "SDNN  48 ms");
        System.out.println("J43 report:\n" + Use.text(report));

        // Row 2 holds the abnormality list. The first child of its first entry's item layout is
        // the text the user taps, so it is checked to be a TextView before it is opened.
        View abnormal = ((ViewGroup) Use.row(Use.row(sections, 2).findViewById(R.id.rl_daily_monitoring_report_abnormal), 0)
                .findViewById(R.id.ll_item_rv_report_abnormal)).getChildAt(0);
        assertTrue(abnormal instanceof android.widget.TextView);
        // Opening that text leads to the episode screen, which is awaited until it names the
        // abnormality type.
        AbnormalEcgActivity episode = (AbnormalEcgActivity) Use.open(report, 0, abnormal);
        Use.waitFor(episode, "Premature atrial beat");

        // a day without records: the report's own empty figures
        new DefaultUriRequest(main, "/create_daily_monitoring_report").putExtra("date", "2024-04-30 23:59:59").start();
        DailyMonitoringReportActivity empty = (DailyMonitoringReportActivity) AppDriver.waitForNext();
        // Polls until the abnormality line equals the app's own no-abnormality string, which shows
        // that this day's empty answer has replaced the figures.
        TestBackend.waitUntil(() -> empty.getString(R.string.no_obvious_abnormality_was_found).equals(Use.textOf(empty, R.id.tv_report_abnormal)));
        assertEquals("0", Use.textOf(empty, R.id.tv_report_collection));
    }
}
