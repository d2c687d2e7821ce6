package com.beltaNor.dress.project.jobs.live;

import static com.beltaNor.dress.project.jobs.live.Live.pixels;
import static com.beltaNor.dress.project.jobs.live.Live.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.ViewGroup;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.controller.activity.main.ElectActivity;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.control.checkBox.SwitchView;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * J19 and J20: the chest device stand-in's ECG and heart rate on the live screen, in portrait and
 * full screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveEcgTest {
    private final SensorManager sensors = (SensorManager) App.getApp().getSystemService(Context.SENSOR_SERVICE);
    /**
     * The colour of the ECG trace; its pixels in the strip show whether anything is being drawn.
     */
    private final int green = App.getApp().getColor(R.color.theme_color_g);
    private Backend backend;
    private LiveDevice device;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.today(backend, "13700000000", "dress/hrate/api/hrateDrawMulti", "dress/abn/api/getAbnormalReport");
        device = new LiveDevice();
        // Without an accelerometer, tilt would have no sensor to send events from.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Turns on auto-rotate in system settings, which the app's rotation handling reads.
        Settings.System.putInt(App.getApp().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
    }

    @After
    public void tearDown() throws Exception {
        device.close();
        TestBackend.stop(backend);
    }

    /**
     * Gravity of 9.8 along y holds the phone upright; along x it lies on its side.
     */
    private void tilt(float x, float y) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{x, y, 0}).build());
    }

    /**
     * Home, the ECG card, then the device is put on.
     */
    private Activity openEcgWithDevice() throws Exception {
        Activity main = AppDriver.signIn(backend, "13700000000");
        Live.quietAnimations();
        Live.skipPending();
        Activity ecg = Live.open(main, R.id.rl_card_main_table_ecg);
        // Before the device is on, the strip has no green at all.
        assertEquals(0, pixels(ecg.findViewById(R.id.elect_layout), green));
        // not worn yet: the one-minute measurement is refused
        Live.tap(ecg, R.id.ll_main_ecg_test_instructions);
        // The toast that refuses to start the measurement while the device is not worn.
        assertEquals("请先佩戴好设备再开始精测", ShadowToast.getTextOfLatestToast());
        device.connect();
        // The device has to report state 2 and a heart rate, and the trace has to appear, before
        // the screen counts as live.
        Live.await(() -> App.getApp().state == 2 && App.getApp().hr > 0 && pixels(ecg.findViewById(R.id.elect_layout), green) > 100);
        return ecg;
    }

    @Test
    public void j19TheDevicesEcgAndHeartRateReachTheLiveScreen() throws Exception {
        Activity ecg = openEcgWithDevice();
        assertEquals(device.device.heartRate(0), App.getApp().hr, 5);
        Live.await(() -> text(ecg, R.id.tv_main_ecg_meanwhile_heart_rate).equals(String.valueOf(App.getApp().hr)));
        assertEquals(ecg.getString(R.string.main_signal_good), text(ecg, R.id.tv_fragment_main_signal));
        // today's lowest and highest rate come from the backend
        assertEquals("52", text(ecg, R.id.tv_main_ecg_minimum_heart_rate));
        assertEquals("158", text(ecg, R.id.tv_main_ecg_highest_heart_rate));
        // each beat stands on a baseline across the middle of the strip, none cut off by its edges
        int[] rows = Live.rows(ecg.findViewById(R.id.elect_layout), green);
        // The baseline is taken as the row with the most green pixels; when rows tie, the earlier
        // row is kept.
        int baseline = 0;
        for (int y = 0; y < rows.length; y++) {
            baseline = rows[y] > rows[baseline] ? y : baseline;
        }
        // For a 240-pixel-high strip, this means row 120 ± 24.
        assertEquals(rows.length / 2f, baseline, rows.length / 10f);
        // Both edge rows have to be empty, so no beat touches the top or the bottom.
        assertEquals(0, rows[0] + rows[rows.length - 1]);
        // the next poll brings today's abnormal list
        Live.nextPoll();
        Live.await(() -> "1".equals(text(ecg, R.id.tv_main_ecg_abnormal)));
    }

    @Test
    public void j20TurningThePhoneShowsTheEcgFullScreenWithItsSettings() throws Exception {
        openEcgWithDevice();
        // An upright reading first, so the sideways one that follows registers as a turn.
        tilt(0, 9.8f);
        tilt(9.8f, 0);
        ElectActivity elect = (ElectActivity) AppDriver.waitForNext();
        // Counts the trace in the strip's first child inside the full-screen layout.
        Live.await(() -> pixels(((ViewGroup) elect.findViewById(R.id.elect_layout)).getChildAt(0), green) > 100);
        assertEquals(String.valueOf(App.getApp().hr), text(elect, R.id.elect_tv_heart_rate));
        assertEquals("52", text(elect, R.id.elect_tv_minimum_heart_rate_value));
        assertEquals("158", text(elect, R.id.elect_tv_highest_heart_rate_value));
        // the gain the strip is drawn at
        assertEquals("10mm/mV", text(elect, R.id.elect_tv_amplitude_value));
        // The full screen also confirms that an ECG was found.
        Live.await(() -> elect.findViewById(R.id.elect_tv_yes_ecg_was_found).isShown());
        // the dark palette is kept for the next time
        Live.tap(elect, R.id.check_elect_black);
        // The read defaults to true, so it only passes if the tap actually stored false.
        assertFalse(SharePreferenceUtil.getBoolean("nightMode", true));
        // capturing needs the screen-capture permission; refused, the switch goes back off
        elect.findViewById(R.id.elect_screenshot).performClick();
        // Answers the screen-capture request with RESULT_CANCELED.
        shadowOf(elect).receiveResult(shadowOf(elect).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(((SwitchView) elect.findViewById(R.id.elect_screenshot)).isChecked());
        // upright again closes the full screen
        tilt(9.8f, 0);
        tilt(0, 9.8f);
        // Turning back upright finishes the full screen.
        assertTrue(elect.isFinishing());
    }
}
