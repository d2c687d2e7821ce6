/*
 * These tests pin down two rules of App that the live screens depend on. The first is how ECG
 * samples broadcast from the device fill App's queue: template values for an ordinary account,
 * real samples capped at 1500 for a realFlag 1 account, and negated samples when the device is
 * worn upside down. The second is when AtRestDetectionActivity gives up: either a "-1" result
 * arrives and its notice returns to the main screen, or the device state drops to 0.
 */
package com.beltaNor.dress.project.jobs.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.controller.activity.history.AtRestDetectionActivity;
import com.beltaNor.dress.project.module.controller.bean.BeanPersonalInformation;
import com.beltaNor.dress.project.module.controller.service.MacBean;
import com.beltaNor.dress.project.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * The rules the live screens rest on: what of the device's ECG reaches App's queue, and when a
 * resting measurement gives up.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRulesTest {
    private final App app = App.getApp();

    @Before
    public void setUp() {
        MacBean mac = new MacBean();
        mac.setMac("C200112233");
        // Gives App a device MAC through startTorvoRoSDK before each test.
        app.startTorvoRoSDK(mac);
    }

    private void ecg(int... samples) {
        // After broadcasting, the main looper is idled so the receiver runs before the queue is
        // checked.
        app.sendBroadcast(new Intent("com.electro.clothes.HrData").putExtra("sdk_ecg", samples));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theQueueHoldsTheDevicesSamplesOnlyForARealEcgAccountAndAtMost1500() {
        // an account without realFlag 1 is shown a template wave, one value per sample
        ecg(11, 12, 13);
        // There is one queued value per sample, but the values are not the samples themselves.
        assertEquals(3, app.queue.size());
        assertNotEquals(Arrays.asList(11, 12, 13), new LinkedList<>(app.queue));
        BeanPersonalInformation real = new BeanPersonalInformation();
        real.setRealFlag(1);
        app.setSdkBreakpointContinuinglyBean(real);
        app.queue.clear();
        // Sends samples 0 to 1999.
        int[] samples = new int[2000];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = i;
        }
        ecg(samples);
        assertEquals(1500, app.queue.size());
        // 2000 samples against a cap of 1500: the first 500 are dropped, so the head is 500 and
        // 500 to 1999 remain.
        assertEquals(500, (int) app.queue.peek());
        // worn upside down, the trace is flipped
        app.direction = false;
        ecg(7);
        // Sample 7 is queued as -7.
        assertEquals(-7, (int) ((LinkedList<Integer>) app.queue).getLast());
    }

    @Test
    public void aRestingMeasurementEndsWhenTheDeviceDropsOrNoReportComes() throws Exception {
        // Reports the device as worn at 70 bpm before the resting measurement starts.
        Live.feed(2, true, 70);
        Activity rest = AppDriver.start(new Intent(app, AtRestDetectionActivity.class));
        // App found no report for the minute
        app.sendBroadcast(new Intent("com.electro.clothes.serv.result").putExtra("type", "-1"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(rest.getString(R.string.start_tranquillization_end_generate),
                ((TextView) notice.findViewById(R.id.tv_bluetooth_connect_help_hint)).getText().toString());
        // The notice's button closes the screen and starts MainActivity, which the next lines
        // check.
        notice.findViewById(R.id.tv_bluetooth_connect_help_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rest.isFinishing());
        assertTrue(shadowOf(rest).getNextStartedActivity().getComponent().getClassName().endsWith(".MainActivity"));

        Activity again = AppDriver.start(new Intent(app, AtRestDetectionActivity.class));
        // Device state 0 ends the second measurement at once, with a toast.
        Live.feed(0, false, 0);
        assertTrue(again.isFinishing());
        assertEquals(again.getString(R.string.update_module_failed), ShadowToast.getTextOfLatestToast());
    }
}
