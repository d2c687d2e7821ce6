package com.beltaNor.dress.project.jobs.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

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

    /** Home card → the day pager on today; swipes back one day with data. */
    private Activity openFromHomeAndGoBack(int card) throws InterruptedException {
        TestBackend.waitUntil(() -> main.findViewById(card) != null);
        Activity days = Use.open(main, card);
        ViewPager pager = days.findViewById(days instanceof SpiritDetailsActivity ? R.id.setvp_spirit_details : R.id.setvp_physical_fatigue);
        TestBackend.waitUntil(() -> pager.getAdapter() != null);
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        Use.waitFor(days, "2024-05-01");
        return days;
    }

    @Test
    public void j31ShowsMentalStressOfTheDemoDay() throws Exception {
        SpiritDetailsActivity stress = (SpiritDetailsActivity) openFromHomeAndGoBack(R.id.rl_card_main_table_stress);
        Use.waitFor(stress, "45");
        String text = Use.text(stress);
        System.out.println("J31 stress:\n" + text);
        assertTrue(text.contains("30-60"));
        assertTrue(text.contains("55%"));
    }

    @Test
    public void j32ShowsPhysicalFatigueOfTheDemoDay() throws Exception {
        PhysicalFatigueActivity fatigue = (PhysicalFatigueActivity) openFromHomeAndGoBack(R.id.rl_card_main_table_fatigued);
        Use.waitFor(fatigue, "38");
        String text = Use.text(fatigue);
        System.out.println("J32 fatigue:\n" + text);
        assertTrue(text.contains("30-52"));
    }

    @Test
    public void j38ShowsHowLongTheVestCollectedThatDay() throws Exception {
        GatherDurationActivity gather = (GatherDurationActivity) Use.open(Use.dayReport(main), R.id.ll_report_gather_duration);
        Use.waitFor(gather, "Worn most of the day.");
        String text = Use.text(gather);
        System.out.println("J38 collection:\n" + text);
        assertEquals("2024-05-01", Use.textOf(gather, R.id.tv_title_time));
        assertTrue(text.contains("15:30'"));
    }
}
