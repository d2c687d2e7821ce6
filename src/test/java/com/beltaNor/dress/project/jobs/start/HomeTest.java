package com.beltaNor.dress.project.jobs.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.beltaNor.dress.project.R;

import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * J07 today's summary on the home screen: weather, messages, the cards and the device header.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static void device(Intent packet) {
        RuntimeEnvironment.getApplication().sendBroadcast(packet.setAction("com.electro.clothes.ApplicationReceiver")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void j07_theHomeScreenShowsTodaysCardsMessagesAndDeviceState() throws Exception {
        Backend backend = TestBackend.start();
        // today's figures are those of Demo's 2024-05-01; he has not exercised today
        TestBackend.today(backend, "13800000000", "dress/mainPage/api/getNewMainPage");
        // the user has allowed location and turned Bluetooth on
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity main = AppDriver.signIn(backend, "13800000000");
        // the cards show once the bound device is known; the day's data is asked for once located
        TestBackend.waitUntil(() -> main.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        Steps.locationFix();
        TestBackend.waitUntil(() -> AppDriver.screenText(main).contains("Good morning"));
        String home = AppDriver.screenText(main);
        for (String shown : new String[]{"22°c", "Sunny", "Good day for a walk", "Your report for 2024-05-01 is ready.",
                "Not connected", "Mental stress\n45\nRelaxed", "Physical fatigue\n38\nNormal", "Last night\n1\nh\n22\nmin",
                "Exercise today\n0\nkm"}) {
            assertTrue(shown + " in\n" + home, home.contains(shown));
        }

        // the device connects, then reports contact, battery and heart rate, as InformService broadcasts them
        device(new Intent().putExtra("sdk_type", 10).putExtra("sdk_state", 2).putExtra("sdk_vol", 80).putExtra("sdk_impedance", false));
        device(new Intent().putExtra("sdk_type", 3).putExtra("sdk_hr", 72));
        TestBackend.waitUntil(() -> AppDriver.screenText(main).contains("Connected"));
        home = AppDriver.screenText(main);
        assertTrue(home, home.contains("Real-time ECG\n72\nbpm") && home.contains("Collecting") && home.contains("Good signal"));
        TestBackend.stop(backend);
    }

    @Test
    public void j57_aUserWithoutMessagesSeesNoUnreadDot() throws Exception {
        Backend backend = TestBackend.start();
        Activity main = AppDriver.signIn(backend, "13700000000");
        TestBackend.waitUntil(() -> main.findViewById(R.id.ll_main_gather_state).isShown());
        assertFalse(main.findViewById(R.id.cv_new_message).isShown());
        TestBackend.stop(backend);
    }
}
