/*
 * Covers the day pagers for mental stress and physical fatigue, opened from the Home cards, and
 * the collection-time screen, opened from the day report, under Robolectric with a fresh backend
 * per test. openFromHomeAndGoBack opens a card on today, waits for the pager's adapter and today's
 * no-data tip, then steps back to 2024-05-02 with back. pager picks the pager id by screen type,
 * so both helpers serve both screens. Tests then check the day ranges and figures, and that
 * recreated screens load their days again.
 */
package com.beltaNor.dress.project.jobs.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.controller.activity.history.GatherDurationActivity;
import com.beltaNor.dress.project.module.controller.activity.history.PhysicalFatigueActivity;
import com.beltaNor.dress.project.module.controller.activity.history.SpiritDetailsActivity;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * J31, J32 and J38: mental stress and physical fatigue day by day (from the Home cards, which open
 * today, then back to the demo day) and the collection time of a day (from the day report).
 */
@RunWith(RobolectricTestRunner.class)
public class DayJobsTest {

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

    /** Home card → the day pager on today, which has no readings yet (its tips show); then back to 2024-05-02. */
    private Activity openFromHomeAndGoBack(int card, String noData) throws InterruptedException {
        // The card may not be laid out yet right after sign-in.
        TestBackend.waitUntil(() -> main.findViewById(card) != null);
        Activity days = Use.open(main, card);
        // Without the adapter there is no current item for back to step from.
        TestBackend.waitUntil(() -> pager(days).getAdapter() != null);
        Use.waitFor(days, noData);
        back(days, "2024-05-02");
        return days;
    }

    private static ViewPager pager(Activity days) {
        // SpiritDetailsActivity has its own pager id; any other screen passed in is taken to be
        // the fatigue one.
        return days.findViewById(days instanceof SpiritDetailsActivity ? R.id.setvp_spirit_details : R.id.setvp_physical_fatigue);
    }

    /** Swipes back one day with data. */
    private static void back(Activity days, String day) throws InterruptedException {
        // One page to the left is one day earlier; waitFor then confirms that day's date shows.
        pager(days).setCurrentItem(pager(days).getCurrentItem() - 1);
        Use.waitFor(days, day);
    }

    @Test
    public void j31ShowsMentalStressOfTheDemoDay() throws Exception {
        // 2024-05-02 holds no readings in its hours, only the day's figures
        Use.state(backend).getJSONObject("records").getJSONObject("hrv/userHrv/api/getMsDetail").getJSONObject(Use.DEMO).getJSONObject("2024-05-02").put("dataList", new JSONArray());
        // Even with dataList emptied, 2024-05-02 still shows its day range, 36-66.
        SpiritDetailsActivity stress = (SpiritDetailsActivity) openFromHomeAndGoBack(R.id.rl_card_main_table_stress, "No stress readings for this day.");
        Use.waitFor(stress, "36-66");
        back(stress, "2024-05-01");
        // 2024-05-01 shows the range 30-60; the text also holds 45 and 55%.
        Use.waitFor(stress, "30-60");
        String text = Use.text(stress);
        System.out.println("J31 stress:\n" + text);
        assertTrue(text.contains("45"));
        assertTrue(text.contains("55%"));
    }

    @Test
    public void j32ShowsPhysicalFatigueOfTheDemoDay() throws Exception {
        PhysicalFatigueActivity fatigue = (PhysicalFatigueActivity) openFromHomeAndGoBack(R.id.rl_card_main_table_fatigued, "No fatigue readings for this day.");
        // Fatigue ranges are 34-58 on 2024-05-02 and 30-52 on 2024-05-01, where 38 shows too.
        Use.waitFor(fatigue, "34-58");
        back(fatigue, "2024-05-01");
        Use.waitFor(fatigue, "30-52");
        System.out.println("J32 fatigue:\n" + Use.text(fatigue));
        assertTrue(Use.text(fatigue).contains("38"));
    }

    @Test
    public void j38ShowsHowLongTheVestCollectedThatDay() throws Exception {
        GatherDurationActivity gather = (GatherDurationActivity) Use.open(Use.dayReport(main), R.id.ll_report_gather_duration);
        // A summary text that appears only once the day's data has arrived.
        Use.waitFor(gather, "Worn most of the day.");
        String text = Use.text(gather);
        System.out.println("J38 collection:\n" + text);
        assertEquals("2024-05-01", Use.textOf(gather, R.id.tv_title_time));
        // The demo day's collection time is 15:30.
        assertTrue(text.contains("15:30'"));
        assertTrue(text, text.contains("Dress Average"));
        // Demo's average of May (15:30 and 12:00) and the app's, with Mum's 10:00
        assertTrue(text, text.contains("13:45'") && text.contains("12:30'"));
        // the hourly histogram (minutes an hour) draws
        View chart = gather.findViewById(R.id.hv_gather_duration);
        // The chart is drawn into a bitmap at least 1×1, since an unlaid view can measure 0; the
        // test passes if drawing throws nothing.
        chart.draw(new Canvas(Bitmap.createBitmap(Math.max(1, chart.getWidth()), Math.max(1, chart.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void j38TheDayComesBackWhenTheScreenIsRecreated() throws Exception {
        // The screen is recreated at once; the day and its 15:30 must come back.
        GatherDurationActivity gather = (GatherDurationActivity) AppDriver.recreate(Use.open(Use.dayReport(main), R.id.ll_report_gather_duration));
        Use.waitFor(gather, "15:30'");
        assertEquals("2024-05-01", Use.textOf(gather, R.id.tv_title_time));
    }

    @Test
    public void j31AndJ32TheDaysComeBackWhenTheScreenIsRecreated() throws Exception {
        SpiritDetailsActivity stress = (SpiritDetailsActivity) AppDriver.recreate(openFromHomeAndGoBack(R.id.rl_card_main_table_stress, "No stress readings for this day."));
        // the pages restored with it load their own days again
        Use.waitFor(stress, "No stress readings for this day.");
        // After recreation the pager again starts from today, so the step back to 2024-05-02 is
        // done once more.
        back(stress, "2024-05-02");
        Use.waitFor(stress, "36-66");
        // The same check for fatigue: recreated on today, then back to 34-58.
        PhysicalFatigueActivity fatigue = (PhysicalFatigueActivity) AppDriver.recreate(openFromHomeAndGoBack(R.id.rl_card_main_table_fatigued, "No fatigue readings for this day."));
        Use.waitFor(fatigue, "No fatigue readings for this day.");
        back(fatigue, "2024-05-02");
        Use.waitFor(fatigue, "34-58");
    }
}
