/*
 * Robolectric tests of the Exercise tab, a tracked workout, past workouts and reminder settings,
 * each against its own backend started in setUp and stopped in tearDown. Tests work through the
 * Workout helper: gpsOn and fix feed locations, seconds advances the clock, page and next find
 * fragments and newly started activities, and sounds records the audio played. Assertions mostly
 * match the text AppDriver.screenText reads off a screen. Some tests read or extend the backend's
 * in-memory motions for user 13800000000 through Workout.field. Others seed or read the cached
 * reminder settings under exerciseGetSetting in SharePreferenceUtil.
 */
package com.beltaNor.dress.project.jobs.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.view.WindowManager;

import com.amap.api.maps.model.Polyline;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.business.item.getSetting.BeanGetSetting;
import com.beltaNor.dress.project.module.controller.activity.exercise.ExerciseDateListActivity;
import com.beltaNor.dress.project.module.controller.activity.exercise.ExerciseResultDetailsActivity;
import com.beltaNor.dress.project.module.controller.activity.exercise.ExerciseSettingActivity;
import com.beltaNor.dress.project.module.controller.activity.exercise.ExerciseUnderwayMapActivity;
import com.beltaNor.dress.project.module.controller.activity.exercise.RunningOutsideActivity;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.fragment.main.exercise.RunningOutsideFragment;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.control.checkBox.SwitchView;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * J44 to J47: the Exercise tab, a run with live tracking, past workouts and workout reminders.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseJobsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    @Test
    public void j44TheExerciseTabShowsTotalsPerWorkoutTypeAndTheGpsSignal() throws Exception {
        LocationManager gps = Workout.gpsOn();
        MainActivity main = Workout.exerciseTab(backend);
        // A fix is needed before the tab can report a good GPS signal.
        Workout.fix(gps, 31.2304, 121.4737);
        Workout.seconds(1);
        String screen = AppDriver.screenText(main);
        // The 5.2 km comes from the backend's seeded run. Cycling has no workouts and shows 0.
        assertTrue(screen, screen.contains("Total exercise\n5.2\nkm"));
        assertTrue(screen, screen.contains("Total Outdoor run\n5.2\nkm\nGPS signal is good"));
        assertTrue(screen, screen.contains("Total Cycling\n0\nkm"));

        // The fourth item of the bar shows meditation, whose seeded total is 10 minutes.
        main.findViewById(R.id.fragment_exercise_exercise_bar).findViewById(R.id.ll_report_bar4).performClick();
        assertTrue(AppDriver.screenText(main).contains("Meditation time\n10\nmin"));

        // GO with no device connected only says so
        Workout.page(main, RunningOutsideFragment.class).findViewById(R.id.rl_running_outside_go).performClick();
        Workout.seconds(1);
        assertEquals("Connect module", ShadowToast.getTextOfLatestToast());
        // Every activity start recorded must be implicit, so none of the app's own screens was
        // opened by GO.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertEquals(null, i.getComponent());
        }
    }

    @Test
    public void j45ARunIsTrackedWithPromptsAndSavedAsAWorkout() throws Exception {
        LocationManager gps = Workout.gpsOn();
        MainActivity main = Workout.exerciseTab(backend);
        Workout.fix(gps, 31.2304, 121.4737);
        // The 170 is the heart rate that the run screen later shows as 170 bpm.
        Workout.device(2, 170);
        // Sounds from earlier steps are cleared, so the checks below only see what this run
        // played.
        Workout.sounds().clearPlayed();
        Workout.page(main, RunningOutsideFragment.class).findViewById(R.id.rl_running_outside_go).performClick();
        Activity run = Workout.next();
        assertTrue(run instanceof RunningOutsideActivity);
        // a fix every 2 s, 33 m apart, for 80 s
        for (int i = 1; i <= 40; i++) {
            Workout.fix(gps, 31.2304 + i * 0.0003, 121.4737);
            Workout.seconds(2);
        }
        String screen = AppDriver.screenText(run);
        assertTrue(screen, screen.startsWith("Outdoor run\n1.33\nkm\n00:01:") && screen.contains("\"" + " min/km\n170 bpm"));
        // kilometre and heart rate above the 160 set in the reminders
        assertTrue(Workout.sounds().wasResourcePlayed(R.raw.exercise_kilometre));
        assertTrue(Workout.sounds().wasResourcePlayed(R.raw.exercise_heart_rate_high));
        // The pace is far faster than the reminder limit, so no slow-pace prompt is expected.
        assertFalse(Workout.sounds().wasResourcePlayed(R.raw.exercise_pace_slow));

        run.findViewById(R.id.tv_running_outside_map).performClick();
        Activity map = Workout.next();
        assertTrue(map instanceof ExerciseUnderwayMapActivity);
        Workout.seconds(1);
        // The route holds the starting fix plus the 40 fixes of the loop, 41 points.
        assertEquals(41, ((Polyline) Workout.field(map, "polyline")).getPoints().size());
        map.finish();

        run.findViewById(R.id.tv_running_outside_stop).performClick();
        Activity result = Workout.next();
        assertTrue(result instanceof ExerciseResultDetailsActivity);
        // The result screen loads its data from the backend asynchronously, so the test waits
        // instead of reading at once.
        TestBackend.waitUntil(() -> AppDriver.screenText(result).contains("Outdoor·Outdoor run"));
        assertTrue(AppDriver.screenText(result).contains("1.33"));
        TestBackend.waitUntil(() -> ((ExerciseResultDetailsActivity) result).latLngs.size() == 41);
        assertEquals(2, App.getApp().behavior);
        // the run took the next free number, after the run's 1 and the meditation's 2
        com.alibaba.fastjson.JSONArray motions = ((com.alibaba.fastjson.JSONObject) Workout.field(backend, "state")).getJSONObject("motions").getJSONArray("13800000000");
        assertEquals(3, motions.getJSONObject(motions.size() - 1).getIntValue("currentNumber"));
    }

    @Test
    public void j45ARideIsSavedWithItsRouteAndAddsToTheTotals() throws Exception {
        LocationManager gps = Workout.gpsOn();
        MainActivity main = Workout.exerciseTab(backend);
        // Type 1 opens the tracking screen directly as a ride, without going through GO.
        Activity ride = AppDriver.start(new Intent(App.getApp(), RunningOutsideActivity.class).putExtra("type", 1));
        // a fix every 2 s, 33 m apart, for 68 s: 1.10 km
        for (int i = 0; i <= 33; i++) {
            Workout.fix(gps, 31.2304 + i * 0.0003, 121.4737);
            Workout.seconds(2);
        }
        ride.findViewById(R.id.tv_running_outside_stop).performClick();
        // its result asks for the route by the ride's number
        ExerciseResultDetailsActivity result = (ExerciseResultDetailsActivity) Workout.next();
        // The route has one point per fix, 34.
        TestBackend.waitUntil(() -> result.latLngs.size() == 34);
        result.finish();
        // J46: the totals add the ride to the run's 5.2 km
        Workout.page(main, RunningOutsideFragment.class).findViewById(R.id.ll_running_outside_value).performClick();
        Activity list = Workout.next();
        // 5.2 km plus 1.1 km is 6.3 km over the two outdoor workouts.
        TestBackend.waitUntil(() -> AppDriver.screenText(list).contains("6.3\nkm\n2\nWorkouts"));
    }

    @Test
    public void j45PromptsFollowTheSettingsAPauseStopsClockAndDistanceAndUnderAMinuteNothingIsSaved() throws Exception {
        LocationManager gps = Workout.gpsOn();
        // Seeds the cached reminder settings, so the run uses them without asking the backend.
        SharePreferenceUtil.putString("exerciseGetSetting", "{\"heartRate\":160,\"pace\":180,\"speed\":360,\"remindSpeed\":true,\"remindPace\":true,\"remindLight\":true}");
        Workout.sounds().clearPlayed();
        // Type 2 is the workout the screen titles Walking.
        Activity run = AppDriver.start(new Intent(App.getApp(), RunningOutsideActivity.class).putExtra("type", 2));
        Workout.fix(gps, 31.2304, 121.4737);
        Workout.seconds(2);
        // 5 m in 2 s: far slower than the 6'00" set
        Workout.fix(gps, 31.230445, 121.4737);
        Workout.seconds(2);
        run.findViewById(R.id.tv_running_outside_pause).performClick();
        String paused = AppDriver.screenText(run);
        // A fix far away while paused must not add distance.
        Workout.fix(gps, 31.2400, 121.4737);
        Workout.seconds(10);
        String screen = AppDriver.screenText(run);
        // Ten seconds later the screen is unchanged, which shows that clock and distance both
        // stopped.
        assertEquals(paused, screen);
        // the looper's clock drifts a few ms a tick, so the fourth second may or may not have passed
        assertTrue(screen, screen.matches("(?s)Walking\n0.00\nkm\n00:00:0[34]\n1[03]'\\d\\d\" min/km\n-- bpm\nMap\nContinue.*"));
        assertTrue(Workout.sounds().wasResourcePlayed(R.raw.exercise_pace_slow));
        assertFalse(Workout.sounds().wasResourcePlayed(R.raw.exercise_kilometre));
        assertTrue(Workout.sounds().wasResourcePlayed(R.raw.beep));
        // The tracking screen keeps the display on while it is open.
        assertTrue((run.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        run.findViewById(R.id.tv_running_outside_stop).performClick();
        // The run lasted only a few seconds, so stopping gives this toast and closes the screen
        // without a result.
        assertEquals("Workouts under one minute are not saved", ShadowToast.getTextOfLatestToast());
        assertTrue(run.isFinishing());
    }

    @Test
    public void j46PastWorkoutsShowTotalsTheListAndADetailWithItsRoute() throws Exception {
        MainActivity main = Workout.exerciseTab(backend);
        Workout.page(main, RunningOutsideFragment.class).findViewById(R.id.ll_running_outside_value).performClick();
        Activity list = Workout.next();
        assertTrue(list instanceof ExerciseDateListActivity);
        TestBackend.waitUntil(() -> list.findViewById(R.id.ll_item_item_exercise_date_list) != null);
        String screen = AppDriver.screenText(list);
        assertTrue(screen, screen.startsWith("All workouts\n"));
        // These values come from the backend's single seeded run.
        assertTrue(screen, screen.contains("2024-05-01\n5.2\nkm\nRecovery time 2\n40\n"));
        assertTrue(screen, screen.contains("88\n-\n158\nbpm"));
        assertTrue(screen, screen.contains("5.2\nkm\n1\nWorkouts\n30\nmin\nDuration\n5'46\"\nAverage pace\n320\nkcal"));

        list.findViewById(R.id.ll_item_item_exercise_date_list).performClick();
        ExerciseResultDetailsActivity detail = (ExerciseResultDetailsActivity) Workout.next();
        // The detail asks the backend for the route, and the seeded run has three points.
        TestBackend.waitUntil(() -> detail.latLngs.size() == 3);
        screen = AppDriver.screenText(detail);
        for (String s : new String[]{"Outdoor·Outdoor run", "2024-05-01", "00:30:00", "320", "5'46\"", "10.4", "158", "132", "88"}) {
            assertTrue(s + " in " + screen, screen.contains(s));
        }
    }

    @Test
    public void j46PullingUpPastTheLastWorkoutsEndsTheList() throws Exception {
        MainActivity main = Workout.exerciseTab(backend);
        // eleven runs: more than a page of ten
        com.alibaba.fastjson.JSONArray motions = ((com.alibaba.fastjson.JSONObject) Workout.field(backend, "state")).getJSONObject("motions").getJSONArray("13800000000");
        // Appends ten copies of the seeded run to the backend's list, giving eleven workouts.
        for (int i = 0; i < 10; i++) {
            motions.add(motions.get(0));
        }
        Workout.page(main, RunningOutsideFragment.class).findViewById(R.id.ll_running_outside_value).performClick();
        Activity list = Workout.next();
        TestBackend.waitUntil(() -> AppDriver.screenText(list).contains("11\nWorkouts"));
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // pulled up: the page after the last workouts holds no list, and the list stays with its end reached
        assertTrue(refresh.autoLoadMore());
        // The clock must advance for the load to finish, so each poll steps one second until the
        // layout settles.
        TestBackend.waitUntil(() -> {
            Workout.seconds(1);
            return refresh.getState() == RefreshState.None;
        });
        // Once the end is reached, a further pull-up starts no load.
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void j47RemindersAreSetAndStoredOnTheServer() throws Exception {
        MainActivity main = Workout.exerciseTab(backend);
        Workout.page(main, RunningOutsideFragment.class).findViewById(R.id.rl_running_outside_setting).performClick();
        ExerciseSettingActivity settings = (ExerciseSettingActivity) Workout.next();
        SwitchView voice = settings.findViewById(R.id.sv_exercise_setting_voice_broadcast);
        SwitchView speed = settings.findViewById(R.id.sv_exercise_setting_speed_remind);
        // Defaults from the backend: voice prompts are on and speed reminders are off. Both are
        // toggled below.
        assertTrue(voice.isChecked());
        assertFalse(speed.isChecked());
        voice.performClick();
        speed.performClick();
        // Going back saves the settings to the server and finishes the screen only after the save.
        settings.findViewById(R.id.btn_back).performClick();
        TestBackend.waitUntil(settings::isFinishing);

        // a new Exercise tab takes the settings from the server again
        SharePreferenceUtil.putString("exerciseGetSetting", "");
        MainActivity again = (MainActivity) AppDriver.start(new Intent(App.getApp(), MainActivity.class));
        again.switchFragment(1);
        // The empty cache is filled again only once the tab's request returns, so the values below
        // come from the server.
        TestBackend.waitUntil(() -> !SharePreferenceUtil.getString("exerciseGetSetting", "").isEmpty());
        BeanGetSetting saved = ToolJson.toBean(SharePreferenceUtil.getString("exerciseGetSetting", ""), BeanGetSetting.class);
        assertFalse(saved.isRemindVoice());
        assertTrue(saved.isRemindSpeed());
        // The speed limit set earlier is kept unchanged alongside the toggled switches.
        assertEquals(360, saved.getSpeed());
    }

    @Test
    public void j47ASaveThatFailsKeepsTheScreenOpenWithItsChanges() throws Exception {
        SharePreferenceUtil.putString("exerciseGetSetting", "{\"heartRate\":160,\"pace\":180,\"speed\":360,\"remindVoice\":true}");
        ExerciseSettingActivity settings = (ExerciseSettingActivity) AppDriver.start(new Intent(App.getApp(), ExerciseSettingActivity.class));
        // Stopping the backend makes the save on back fail.
        backend.stop();
        settings.findViewById(R.id.sv_exercise_setting_voice_broadcast).performClick();
        settings.findViewById(R.id.btn_back).performClick();
        TestBackend.waitUntil(() -> ShadowToast.getLatestToast() != null);
        // After the failed save the screen stays open and no dialog is left showing.
        assertFalse(settings.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The cached settings keep remindVoice true, because the toggle was never saved.
        assertTrue(SharePreferenceUtil.getString("exerciseGetSetting", "").contains("\"remindVoice\":true"));
    }
}
