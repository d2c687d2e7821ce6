/*
 * Covers the sleep screens reached from the day report. It reads a night and saves its share
 * picture, repeats that after the screen is recreated, checks the per-stage percentages, runs a
 * live sleep session ended by holding its end control, and corrects a night's end time, including
 * a save retried after a network failure. The session keeps its start time in shared preferences
 * under beganToSleep; the tests expect it cleared when a session ends, and read back when the app
 * relaunches. nights() reads the backend's stored sleep list so that saves can be counted, and
 * holdEnd drives the press-and-hold end gesture until a dialog shows.
 */
package com.beltaNor.dress.project.jobs.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.controller.activity.history.AmendSleepActivity;
import com.beltaNor.dress.project.module.controller.activity.history.SleepActivity;
import com.beltaNor.dress.project.module.controller.activity.history.StartSleepActivity;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.tool.date.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import backend.Backend;

/**
 * J33 to J35: the sleep report of a night and its share picture, a sleep-monitoring session, and
 * correcting the recorded sleep times.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SleepJobsTest {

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
     * Opens the sleep screen of the default day report. It returns once the 25% stage share is
     * visible, the sign that the night has loaded.
     */
    private SleepActivity demoNight() throws InterruptedException {
        SleepActivity sleep = (SleepActivity) Use.open(Use.dayReport(main), R.id.ll_report_sleep);
        Use.waitFor(sleep, "25%");
        return sleep;
    }

    @Test
    public void j33ReadsTheNightAndSharesItsPicture() throws Exception {
        SleepActivity sleep = demoNight();
        String text = Use.text(sleep);
        System.out.println("J33 sleep:\n" + text);
        assertEquals("2024-05-01", Use.textOf(sleep, R.id.tv_title_time));
        assertTrue(text.contains("02:00"));

        Use.tap(sleep.findViewById(R.id.ll_share_sleep));
        Dialog share = ShadowDialog.getLatestDialog();
        Use.tap(share.findViewById(R.id.ll_maintain_picture));
        assertEquals(sleep.getString(R.string.picture_conserve_path), Use.toast());
    }

    @Test
    public void j33TheNightAndItsShareComeBackWhenTheScreenIsRecreated() throws Exception {
        // recreate hands back the new instance, so every check runs against it, and the wait is
        // repeated for the night to appear there.
        SleepActivity sleep = (SleepActivity) AppDriver.recreate(demoNight());
        Use.waitFor(sleep, "25%");
        assertEquals("2024-05-01", Use.textOf(sleep, R.id.tv_title_time));
        Use.tap(sleep.findViewById(R.id.ll_share_sleep));
        // The share card shows the same date written with slashes.
        assertEquals("2024/05/01", Use.textOf(sleep, R.id.tv_sleep_share_date));
    }

    @Test
    public void j33EachStageShowsItsRoundedShareOfTheNight() throws Exception {
        // 90, 250 and 80 minutes of 420
        SleepActivity night = (SleepActivity) Use.open(Use.dayReport(main, 0), R.id.ll_report_sleep);
        // Each stage is a rounded share of 420 minutes. 90/420 = 21.4% gives 21, 250/420 = 59.5%
        // gives 60, and 80/420 = 19.0% gives 19. The light stage's 250 minutes also appear as
        // 04:10.
        Use.waitFor(night, "Deep 21%");
        assertTrue(Use.text(night).contains("Light 60%\n04:10\nREM 19%"));
    }

    /** Holds the end button down until the three-second countdown is over. */
    private void holdEnd(StartSleepActivity session) throws InterruptedException {
        // a finger held on the middle of the control as the screen shows it
        View screen = session.getWindow().getDecorView(), control = session.findViewById(R.id.el_start_sleep_end);
        // Laid out first so the control has a real size and window position; otherwise its size
        // and location would be zero and the touch would miss it.
        Use.layout(screen);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // Only ACTION_DOWN is sent and never ACTION_UP, so the press stays held for the whole
        // countdown.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                at[0] + control.getWidth() / 2f, at[1] + control.getHeight() / 2f, 0));
        // Six seconds allows twice the three-second countdown before the "countdown" assertion
        // fails.
        long end = System.currentTimeMillis() + 6000;
        while (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            assertTrue("countdown", System.currentTimeMillis() < end);
            Thread.sleep(50);
            // Idling the main looper every 50 ms lets queued main-thread work, such as the
            // countdown's steps and the dialog, run while the test thread waits.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void j34EndsATooShortSessionUnsavedAndSavesALongOne() throws Exception {
        // today's sleep page has no night yet and offers to start one
        SleepActivity today = (SleepActivity) Use.open(main, R.id.rl_card_main_table_sleep);
        // startButton returns null until the page shows its start control, so it is polled.
        TestBackend.waitUntil(() -> startButton(today) != null);
        assertTrue(Use.text(today).contains(today.getString(R.string.no_data)));
        StartSleepActivity session = (StartSleepActivity) Use.open(today, 0, startButton(today));
        // Starting a session stores the current time, to the minute, under beganToSleep.
        assertEquals(DateUtil.dateFormat(new Date(), "yyyy-MM-dd HH:mm"), SharePreferenceUtil.getString("beganToSleep", ""));
        // Among all broadcasts whose controlType extra is 15, reduce((a, b) -> b) keeps the last
        // one sent, and its behavior extra must be 1.
        Intent behaviour = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> i.getIntExtra("controlType", 0) == 15).reduce((a, b) -> b).get();
        assertEquals(1, behaviour.getIntExtra("behavior", -1));

        // ended at once: too short for a report, nothing is saved
        holdEnd(session);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(session.getString(R.string.start_sleep_end_short), Use.textOf(dialog, R.id.tv_bluetooth_connect_help_hint));
        Use.tap(dialog.findViewById(R.id.tv_bluetooth_connect_help_button));
        // An immediate end clears the stored start time, and the backend still holds only its two
        // earlier nights.
        assertEquals("", SharePreferenceUtil.getString("beganToSleep", ""));
        assertEquals(2, nights().size());

        // a session begun 40 minutes ago survives a restart of the app and is saved when ended
        String began = DateUtil.dateFormat(new Date(System.currentTimeMillis() - 40 * 60000), "yyyy-MM-dd HH:mm");
        // Writing the start time directly makes it look as if a session has been running since
        // before the relaunch.
        SharePreferenceUtil.putString("beganToSleep", began);
        // Resetting the recorded dialogs means holdEnd waits for a new dialog instead of finding
        // the earlier one.
        ShadowDialog.reset();
        Use.drain();
        AppDriver.launch();
        AppDriver.waitForNext();
        // The first screen after the relaunch is skipped. The second is expected to be the
        // session, resumed from the stored start.
        StartSleepActivity resumed = (StartSleepActivity) AppDriver.waitForNext();
        holdEnd(resumed);
        // Forty minutes is long enough to be kept: a third night appears, beginning at the stored
        // start time.
        TestBackend.waitUntil(() -> nights().size() == 3);
        assertEquals(began, nights().getJSONObject(2).getString("beginDateTime"));
        assertEquals(resumed.getString(R.string.start_sleep_end_generate), Use.textOf(ShadowDialog.getLatestDialog(), R.id.tv_bluetooth_connect_help_hint));
        assertEquals("", SharePreferenceUtil.getString("beganToSleep", ""));
    }

    @Test
    public void j35CorrectsWhenTheNightEnded() throws Exception {
        AmendSleepActivity amend = (AmendSleepActivity) Use.open(demoNight(), R.id.ll_amend_sleep);
        Use.waitFor(amend, "06:30");
        // Row 0's end field opens a time picker, where 07:15 replaces the loaded 06:30.
        Use.tap(Use.row(amend.findViewById(R.id.rlv_tv_amend_sleep), 0).findViewById(R.id.tv_item_sleep_amend_end));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Use.waitFor(amend, "07:15");
        Use.tap(amend.findViewById(R.id.tv_amend_sleep_accomplish));
        TestBackend.waitUntil(amend::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(amend).getResultCode());
        // The night ends the next morning, so the saved end carries 2024-05-02.
        assertEquals("2024-05-02 07:15:00", nights().getJSONObject(0).getString("endDateTime"));
    }

    @Test
    public void j35ANightSavedAgainAfterAFailedSaveIsStoredOnce() throws Exception {
        // a night whose times were not recorded: the server holds no list, the app an empty row to fill
        Use.state(backend).getJSONObject("records").getJSONObject("hrv/sleep/api/list").put(Use.DEMO, null);
        AmendSleepActivity amend = (AmendSleepActivity) Use.open(demoNight(), R.id.ll_amend_sleep);
        Use.waitFor(amend, "--:--");
        Use.tap(Use.row(amend.findViewById(R.id.rlv_tv_amend_sleep), 0).findViewById(R.id.tv_item_sleep_amend_end));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(6, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the server out of reach: the save fails and the screen stays; once reachable again, done saves
        String server = System.getProperty(ApiClient.SERVERS_PROPERTY);
        // Nothing listens on port 1 of the loopback address, so the save fails while this property
        // is set.
        System.setProperty(ApiClient.SERVERS_PROPERTY, "http://127.0.0.1:1/");
        Use.tap(amend.findViewById(R.id.tv_amend_sleep_accomplish));
        // Waits until the latest dialog is no longer showing, which marks the failed attempt as
        // over.
        TestBackend.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        System.setProperty(ApiClient.SERVERS_PROPERTY, server);
        Use.pause();
        Use.tap(amend.findViewById(R.id.tv_amend_sleep_accomplish));
        TestBackend.waitUntil(amend::isFinishing);
        // One stored night shows that the retry did not add a second copy next to anything left by
        // the failed attempt.
        assertEquals(1, nights().size());
    }

    /**
     * Returns the demo user's stored nights. When the demo user has none, as after the null
     * written by the failed-save test, it falls back to the list kept under the "*" key.
     */
    private JSONArray nights() {
        JSONArray mine = Use.state(backend).getJSONObject("records").getJSONObject("hrv/sleep/api/list").getJSONArray(Use.DEMO);
        return mine != null ? mine : Use.state(backend).getJSONObject("records").getJSONObject("hrv/sleep/api/list").getJSONArray("*");
    }

    /** The start button of the sleep page that offers one (today's). */
    private static View startButton(SleepActivity sleep) {
        // Each fragment is a page. Only a page that has a view and a visible start control counts,
        // and the first such match is returned.
        for (Fragment page : sleep.getSupportFragmentManager().getFragments()) {
            View start = page.getView() == null ? null : page.getView().findViewById(R.id.ll_start_sleep_details_null);
            if (start != null && start.getVisibility() == View.VISIBLE) {
                return start;
            }
        }
        // Null lets callers keep polling until a page shows its start control.
        return null;
    }
}
