/*
 * Follows the abnormal-ECG path under Robolectric with a fresh backend per test. It goes from the
 * day report to EcgAbnormalActivity for the day's findings, then to HeartAbnormalActivity, a pager
 * of days listing their episodes, then to AbnormalEcgActivity for one episode and
 * AbnormalEcgPlaybackActivity for its replay. findings() and episodes() are shared shortcuts that
 * open each level and wait for a text proving its data arrived. Some tests edit the backend's
 * records through Use.state to create extra days.
 */
package com.beltaNor.dress.project.jobs.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getReportDayNumber.BeanGetReportDayNumber;
import com.beltaNor.dress.project.module.controller.activity.history.EcgAbnormalActivity;
import com.beltaNor.dress.project.module.controller.activity.history.HeartAbnormalActivity;
import com.beltaNor.dress.project.module.controller.activity.main.AbnormalEcgActivity;
import com.beltaNor.dress.project.module.controller.activity.main.AbnormalEcgPlaybackActivity;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.activity.mine.WebViewContainerActivity;
import com.beltaNor.dress.project.module.controller.fragment.history.HeartAbnormalFragment;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.control.combination.abnormalEcg.AbnormalEcgView;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

/**
 * J36 and J37: the abnormal-ECG findings of a day (from the day report), one episode's ECG and its
 * replay.
 */
@RunWith(RobolectricTestRunner.class)
public class AbnormalJobsTest {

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

    /**
     * Opens the findings from the day report and waits for the 2024/05/01 date, the day the report
     * opens on.
     */
    private EcgAbnormalActivity findings() throws InterruptedException {
        EcgAbnormalActivity day = (EcgAbnormalActivity) Use.open(Use.dayReport(main), R.id.ll_report_abnormal);
        Use.waitFor(day, "2024/05/01");
        return day;
    }

    private HeartAbnormalActivity episodes() throws InterruptedException {
        HeartAbnormalActivity episodes = (HeartAbnormalActivity) Use.open(findings(), R.id.ll_ecg_abnormal_date);
        Use.waitFor(episodes, "Premature atrial beat");
        return episodes;
    }

    @Test
    public void j36ShowsTheDaysFindingsAndItsReport() throws Exception {
        EcgAbnormalActivity day = findings();
        Use.waitFor(day, "15:30");
        String text = Use.text(day);
        System.out.println("J36 findings:\n" + text);
        // Three findings on the demo day, with the first summary title.
        assertEquals("3", Use.textOf(day, R.id.tv_ecg_abnormal_number));
        assertEquals(day.getString(R.string.abnormal_value_title1), Use.textOf(day, R.id.tv_abnormal_synthesize_result));

        WebViewContainerActivity pdf = (WebViewContainerActivity) Use.open(day, R.id.tv_ecg_abnormal_report);
        String url = shadowOf((WebView) pdf.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The report URL is the current server base, then report/a4/, then a part in the middle,
        // ending in the day and ?pdf=1.
        assertTrue(url, url.startsWith(ApiClient.getInstance().getBaseURl() + "report/a4/") && url.endsWith("/2024-05-01?pdf=1"));

        HeartAbnormalActivity episodes = (HeartAbnormalActivity) Use.open(day, R.id.ll_ecg_abnormal_date);
        Use.waitFor(episodes, "Premature atrial beat");
        System.out.println("J36 episodes:\n" + Use.text(episodes));
        // The episodes screen is titled with the day it was opened for.
        assertEquals("2024-05-01", Use.textOf(episodes, R.id.tv_title_time));
    }

    @Test
    public void j36AtTheFirstDayItFetchesTheEarlierDaysTheServerHasMoreOf() throws Exception {
        EcgAbnormalActivity day = findings();
        // the server tells of an earlier day and that it has yet more before it
        BeanGetReportDayNumber earlier = new BeanGetReportDayNumber();
        earlier.setDayList(new ArrayList<>(Arrays.asList("20240425")));
        earlier.setStatus(true);
        // The activity is handed a day-list answer directly: one earlier day, 20240425, with
        // status true.
        day.onNext("100", earlier);
        JSONObject days = Use.state(backend).getJSONObject("records").getJSONObject("hrv/draw/api/hrv").getJSONObject(Use.DEMO);
        // A copy of the 2024-05-01 record placed under 2024-04-20 gives the backend yet an earlier
        // day with data.
        days.put("2024-04-20", days.get("2024-05-01"));
        View left = day.findViewById(R.id.iv_ecg_abnormal_left);
        Use.tap(left);
        // One tap left reaches the day the answer listed.
        Use.waitFor(day, "2024/04/25");
        TestBackend.waitUntil(() -> {
            // The condition taps left on every try, so it passes once the day fetched from the
            // server can be reached.
            Use.tap(left);
            return Use.text(day).contains("2024/04/20");
        });
    }

    @Test
    public void j36EpisodesComeBackWhenTheScreenIsRecreated() throws Exception {
        // The activity is recreated after its episodes loaded; they must load again, on the same
        // day.
        HeartAbnormalActivity episodes = (HeartAbnormalActivity) com.beltaNor.dress.project.support.AppDriver.recreate(episodes());
        Use.waitFor(episodes, "Premature atrial beat");
        assertEquals("2024-05-01", Use.textOf(episodes, R.id.tv_title_time));
    }

    @Test
    public void j36TodayWithoutDataShowsNoPie() throws Exception {
        // The today card must be shown before it can be opened.
        TestBackend.waitUntil(() -> main.findViewById(R.id.rl_card_main_table_abnormal_ecg).isShown());
        HeartAbnormalActivity episodes = (HeartAbnormalActivity) Use.open(Use.open(main, R.id.rl_card_main_table_abnormal_ecg), R.id.ll_ecg_abnormal_date);
        String noData = episodes.getString(R.string.noDataToday);
        Use.waitFor(episodes, noData);
        // The pager keeps several day fragments; only those showing the no-data text are checked.
        for (Fragment day : episodes.getSupportFragmentManager().getFragments()) {
            if (((TextView) day.getView().findViewById(R.id.tv_bitmap_null_abnormal)).getText().toString().equals(noData)) {
                assertFalse(day.getView().findViewById(R.id.pv_heart_abnormal).isShown());
            }
        }
    }

    @Test
    public void j37EachEpisodeOfADayShowsItsOwnEcg() throws Exception {
        // Position 0 of the day report opens 2024-05-02, the day with both a premature atrial and
        // a premature ventricular beat.
        EcgAbnormalActivity day = (EcgAbnormalActivity) Use.open(Use.dayReport(main, 0), R.id.ll_report_abnormal);
        Use.waitFor(day, "2024/05/02");
        HeartAbnormalActivity episodes = (HeartAbnormalActivity) Use.open(day, R.id.ll_ecg_abnormal_date);
        Use.waitFor(episodes, "Premature ventricular beat");
        // the day's page (the pager holds the days around it too)
        View page = episodes.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HeartAbnormalFragment && ((HeartAbnormalFragment) f).beanGetDevice.size() == 2).findFirst().get().getView();
        // the premature atrial beat of 10:40, then the ventricular one of 14:05: each its own strip
        int[] starts = {4, 3};
        for (int row = 0; row < 2; row++) {
            // Runs before each tap, so the second row's tap is not swallowed after the first.
            Use.pause();
            Use.tapRow(page.findViewById(R.id.rlv_heart_abnormal), row);
            AbnormalEcgView strip = com.beltaNor.dress.project.support.AppDriver.waitForNext().findViewById(R.id.abnormal_ecg_view);
            // The strip is read only once it has a date, that is, once its data has loaded.
            TestBackend.waitUntil(() -> !strip.getDate().isEmpty());
            assertEquals(starts[row], strip.getAbnStartNumber());
        }
    }

    @Test
    public void j37InspectsAnEpisodeAndReplaysIt() throws Exception {
        HeartAbnormalActivity episodes = episodes();
        Use.tapRow(episodes.findViewById(R.id.rlv_heart_abnormal), 0);
        AbnormalEcgActivity episode = (AbnormalEcgActivity) com.beltaNor.dress.project.support.AppDriver.waitForNext();
        Use.waitFor(episode, "usually harmless");
        System.out.println("J37 episode:\n" + Use.text(episode));
        // The first episode is timed 2024-05-01 03:12:00.
        assertEquals("2024-05-01 03:12:00", Use.textOf(episode, R.id.tv_abnormal_ecg_time));

        AbnormalEcgPlaybackActivity replay = (AbnormalEcgPlaybackActivity) Use.open(episode, R.id.tv_abnormal_ecg_playback);
        Use.tap(replay.findViewById(R.id.tv_abnormal_ecg_playback_amplitude_40));
        // The 40 amplitude choice is stored in SyConfig.
        assertEquals("40", SyConfig.getInstance().getAmplitude());
        Use.tap(replay.findViewById(R.id.playback_play));
        // Advances the main looper clock ten seconds so that playback moves its timer past 00:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        System.out.println("J37 replay:\n" + Use.text(replay));
        assertNotEquals("00:00", Use.textOf(replay, R.id.tv_abnormal_ecg_playback_amplitude_time));
        assertTrue(Use.text(replay).contains("Premature atrial beat 2024-05-01 03:12:00"));
    }
}
