/*
 * These Robolectric tests drive the signed-in app through a meditation session and its record
 * list, against a TestBackend that setUp starts fresh and tearDown stops. Workout's helpers reach
 * the Exercise tab, send the device broadcast and start each screen the app asks for. The first
 * test finds that a short session is refused. It then plants a start time six minutes back in
 * preferences, so MainActivity reopens the session and a hold saves it. The second test plants the
 * same start but stops the server first, so the saved start must survive. The third test opens the
 * list from the page.
 */
package com.beltaNor.dress.project.jobs.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.beltaNor.dress.MeditationActivity;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.controller.activity.exercise.MeditationRecordActivity;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.fragment.main.exercise.MeditationFragment;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.tool.date.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import backend.Backend;

/**
 * J48 and J49: a timed meditation that is saved, and the list of meditation sessions.
 */
@RunWith(RobolectricTestRunner.class)
public class MeditationJobsTest {

    /**
     * A fresh server for each test; the second test stops it partway, and tearDown stops it again.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    /** Holds the finish button until the app reacts (the hold takes 1.2 s). */
    private static void holdToFinish(Activity meditation) {
        // Only an ACTION_DOWN at (10, 10) is sent, with no matching up event, so the press stays
        // held; callers then wait for whatever the hold triggers.
        meditation.findViewById(R.id.ll_meditation_stop).dispatchTouchEvent(
                MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void j48AMeditationIsTimedPausedAndSavedFromFiveMinutesOn() throws Exception {
        // Signs in as 13800000000 and waits for "Meditated 1 times", the one meditation the
        // backend already holds.
        MainActivity main = Workout.exerciseTab(backend);
        // State 2 with 64 bpm; the broadcast is delivered twice because the rate only counts from
        // the second packet.
        Workout.device(2, 64);
        Workout.page(main, MeditationFragment.class).findViewById(R.id.rl_meditation_go).performClick();
        // Waits for the first explicit intent any activity started and launches it.
        Activity meditation = Workout.next();
        assertTrue(meditation instanceof MeditationActivity);
        // Screen text joins the visible lines with newlines; 00:01 shows the timer has ticked
        // once.
        TestBackend.waitUntil(() -> AppDriver.screenText(meditation).startsWith("Meditation\n00:01\nPause"));
        meditation.findViewById(R.id.ll_meditation_pause_state).performClick();
        assertTrue(AppDriver.screenText(meditation).endsWith("Continue\nHold to finish"));

        // under five minutes it is not saved; the user may go on
        holdToFinish(meditation);
        // The null check is needed because no dialog may have been shown yet.
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Meditation too short", ((TextView) dialog.findViewById(R.id.tv_text_two_context)).getText().toString());
        // The right-hand button closes the dialog and leaves the session running, which the next
        // line checks.
        dialog.findViewById(R.id.tv_text_two_right).performClick();
        assertTrue(!dialog.isShowing() && !meditation.isFinishing());

        // The app stopped six minutes into the session: Main opens it again where it was.
        meditation.finish();
        // 6 × 60000 = 360000 ms earlier, written in the same format the app stores, which puts the
        // session past five minutes.
        SharePreferenceUtil.putString("beganToMeditation", DateUtil.getDateTimeFormat(new Date(System.currentTimeMillis() - 6 * 60000)));
        MainActivity again = (MainActivity) AppDriver.start(new Intent(App.getApp(), MainActivity.class));
        Activity resumed = Workout.next();
        // Only "06:0" is matched because a few seconds pass before the text is read.
        TestBackend.waitUntil(() -> AppDriver.screenText(resumed).startsWith("Meditation\n06:0"));
        holdToFinish(resumed);
        // A successful save opens the record list.
        Activity record = Workout.next();
        assertTrue(record instanceof MeditationRecordActivity);
        // Saving clears the stored start, so no session is reopened on the next launch.
        assertEquals("", SharePreferenceUtil.getString("beganToMeditation", ""));
        String today = DateUtil.getDateFormat(new Date());
        TestBackend.waitUntil(() -> AppDriver.screenText(record).contains(today));
        // The backend's earlier session is still listed beside the new one.
        assertTrue(AppDriver.screenText(record).contains("2024-05-01\n21:00\n64\n"));
        again.switchFragment(1);
        // The tab's count goes from 1 to 2.
        TestBackend.waitUntil(() -> AppDriver.screenText(again).contains("Meditated 2 times"));
        // the session took the next free number, after the run's 1 and the meditation's 2
        com.alibaba.fastjson.JSONArray motions = ((com.alibaba.fastjson.JSONObject) Workout.field(backend, "state")).getJSONObject("motions").getJSONArray("13800000000");
        // Reads the backend's private state by reflection; motions are keyed by phone number, and
        // the last entry is the new session.
        assertEquals(3, motions.getJSONObject(motions.size() - 1).getIntValue("currentNumber"));
    }

    @Test
    public void j48AMeditationWhoseSaveFailsIsKeptToBeSavedAgain() throws Exception {
        Workout.exerciseTab(backend);
        // Kept in a variable so the stored value can be compared exactly after the failed save.
        String began = DateUtil.getDateTimeFormat(new Date(System.currentTimeMillis() - 6 * 60000));
        SharePreferenceUtil.putString("beganToMeditation", began);
        AppDriver.start(new Intent(App.getApp(), MainActivity.class));
        Activity meditation = Workout.next();
        TestBackend.waitUntil(() -> AppDriver.screenText(meditation).startsWith("Meditation\n06:0"));
        // the server out of reach: the upload fails, and the session stays open with its start kept
        backend.stop();
        // Clears earlier dialogs so that getLatestDialog only sees one shown during this save.
        ShadowDialog.reset();
        holdToFinish(meditation);
        // Waits for a dialog that has appeared and closed again, which marks the upload attempt as
        // over.
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(began, SharePreferenceUtil.getString("beganToMeditation", ""));
        assertFalse(meditation.isFinishing());
    }

    @Test
    public void j49MeditationSessionsAreListedFromTheExerciseTab() throws Exception {
        MainActivity main = Workout.exerciseTab(backend);
        View page = Workout.page(main, MeditationFragment.class);
        // The session count area opens the list.
        page.findViewById(R.id.ll_meditation_number).performClick();
        Activity record = Workout.next();
        assertTrue(record instanceof MeditationRecordActivity);
        // Waits for the backend's session of 2024-05-01 to load.
        TestBackend.waitUntil(() -> AppDriver.screenText(record).contains("2024-05-01"));
        String screen = AppDriver.screenText(record);
        // The screen text is passed as the failure message so a mismatch shows what was actually
        // drawn.
        assertTrue(screen, screen.contains("Meditation\n2024-05-01\n21:00\n64\nbpm\n22\n"));
        assertTrue(screen, screen.contains("\n30\n"));
    }
}
