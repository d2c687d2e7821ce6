/*
 * Drives the one-minute ECG measurement screens from start to finish against a test backend that
 * is started fresh for each test and stopped after it. Each test signs in and reaches the
 * measurement start screen through openStart. It then works the screens with taps and router
 * requests and checks what they show, the stored music choice and the control broadcasts the app
 * sends. measureSent reads those broadcasts back from Robolectric's record of sent intents.
 */
package com.beltaNor.dress.project.jobs.live;

import static com.beltaNor.dress.project.jobs.live.Live.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.Backend;

/**
 * J23 and J24: a one-minute measurement with background music, and the measurements looked back at.
 */
@RunWith(RobolectricTestRunner.class)
public class MinuteMeasureTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own backend.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        new LiveDevice();
        for (int track : new int[]{R.raw.music_rain, R.raw.music_waves}) {
            // Registers each of the two raw music tracks, by its android.resource URI under the
            // app's package, with Robolectric's shadow media player as a 2000 ms clip with no
            // preparation delay, so the music screen can load them without real audio.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + App.getApp().getPackageName() + "/" + track),
                    new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    /**
     * Home, the ECG card and its one-minute measurement, with the device on.
     */
    private Activity openStart() throws Exception {
        // Order matters here. Animations are quieted and pending work skipped after sign-in, and
        // device data is fed before the ECG card is opened, so the start screen sees the device
        // on.
        Activity main = AppDriver.signIn(backend, "13800000000");
        Live.quietAnimations();
        Live.skipPending();
        Live.feed(2, true, 70);
        return Live.open(Live.open(main, R.id.rl_card_main_table_ecg), R.id.ll_main_ecg_test_instructions);
    }

    /**
     * True if any broadcast the app has sent carries controlType 4 and a measure flag equal to the
     * argument. The default given to getBooleanExtra is the opposite of the wanted value, so an
     * intent without the flag never matches. For example, measureSent(false) matches only an
     * intent whose measure extra is false.
     */
    private static boolean measureSent(boolean measure) {
        for (Intent i : shadowOf(App.getApp()).getBroadcastIntents()) {
            if (i.getIntExtra("controlType", 0) == 4 && i.getBooleanExtra("measure", !measure) == measure) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void j23MeasureAMinuteWithBackgroundMusic() throws Exception {
        Activity start = openStart();
        Activity music = Live.open(start, R.id.tv_start_minute_measure_music);
        RecyclerView tracks = music.findViewById(R.id.background_music);
        // Waits until both registered tracks are laid out as rows, since getChildAt(0) is null
        // before that.
        Live.await(() -> tracks.getChildCount() == 2);
        tracks.getChildAt(0).performClick();
        // Clicking the first row stores the choice as JSON under background_music; the check looks
        // only at its name field.
        assertTrue(SharePreferenceUtil.getString("background_music", "").contains("\"name\":\"Rain\""));
        Live.tap(music, R.id.rl_background_music_pull_up);
        assertTrue(music.isFinishing());

        Activity measure = Live.open(start, R.id.tv_start_minute_measure_start);
        // after the 3 s countdown the device is asked to measure, and the minute counts down
        Live.await(() -> measureSent(true) && text(measure, R.id.tv_measure_count_down_value).equals("00:58"));
        // closed early, the device is told to stop
        Live.tap(measure, R.id.iv_minute_measure_delete);
        Live.await(() -> measureSent(false));

        // after its minute the screen opens the result for the measured minute (here the backend's)
        new DefaultUriRequest(start, "/create_minute_measure_value").putExtra("type", 0).putExtra("time", "2024.5.1 9.0").start();
        Activity value = AppDriver.waitForNext();
        // The heart rate is awaited because the values reach the screen from the backend after it
        // opens; once it shows, the range and stress lines are checked at once.
        Live.await(() -> text(value, R.id.tv_minute_measure_value_hr).equals("68 bpm"));
        assertEquals("Min 64  Average 68  Max 72", text(value, R.id.tv_minute_measure_value_range));
        assertEquals("Mental stress 40", text(value, R.id.tv_minute_measure_value_stress));
    }

    @Test
    public void j24LookBackAtOneMinuteMeasurements() throws Exception {
        Activity history = Live.open(openStart(), R.id.tv_start_minute_measure_history);
        RecyclerView rows = history.findViewById(R.id.rv_second_60);
        // The row text is awaited on the whole screen before row 0 is clicked, so the list has
        // loaded and its first row exists.
        Live.await(() -> AppDriver.screenText(history).contains("2024-05-01 09:00  68 bpm"));
        rows.getChildAt(0).performClick();
        Activity value = AppDriver.waitForNext();
        assertEquals("2024-05-01 09:00", text(value, R.id.tv_minute_measure_value_time));
        assertEquals("68 bpm", text(value, R.id.tv_minute_measure_value_hr));
        assertEquals("Physical fatigue 35", text(value, R.id.tv_minute_measure_value_fatigue));
    }
}
