/*
 * Robolectric tests that sign in a user whose chest device is bound, then check the low-battery
 * warning and the notice shown when that binding was removed on the server. setUp gives each test
 * its own backend, readies the phone side of the device link, signs in and blocks until the app's
 * stored MAC equals the device serial. tearDown stops that backend. report delivers a reading the
 * way the app receives it and runs the main looper, and warnings picks the low-battery dialogs out
 * of every dialog shown.
 */
package com.beltaNor.dress.project.jobs.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.controller.dialog.BluetoothDialog;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import device.ChestDevice;

/**
 * Rules the device jobs rest on: the low-battery warning and the notice when the bound device was
 * unbound elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRulesTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private Backend backend;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        DeviceLink.phoneReady(app);
        main = AppDriver.signIn(backend, DeviceConnectionTest.LEI);
        // Sign-in returns before the binding is stored, so tests that rely on app.macBean would
        // race without this wait.
        DeviceLink.await("bound device", () -> ChestDevice.SN.equals(app.macBean.getMac()));
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    /** What InformService broadcasts to App. */
    private void report(String extra, int value, int type) throws InterruptedException {
        // The sdk_type extra selects the kind of reading and the named extra carries its value, so
        // one receiver handles both state and voltage.
        app.sendBroadcast(new Intent("com.electro.clothes.ApplicationReceiver").putExtra("sdk_type", type).putExtra(extra, value));
        // The broadcast is only delivered when the main looper runs, so without idling the
        // assertions would see the screen before the reading arrived.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The low-battery warnings shown so far. */
    private static List<BluetoothDialog> warnings() {
        List<BluetoothDialog> shown = new ArrayList<>();
        // Robolectric keeps dialogs here after they are dismissed, so the count only grows when a
        // new warning is created.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof BluetoothDialog) {
                shown.add((BluetoothDialog) d);
            }
        }
        return shown;
    }

    @Test
    public void aLowBatteryIsToldOnceUntilItRisesAgain() throws Exception {
        // A state report of 2 comes first, then a voltage of 25 that must raise exactly one
        // warning.
        report("sdk_state", 2, 1);
        report("sdk_vol", 25, 0);
        assertEquals(1, warnings().size());
        BluetoothDialog warning = warnings().get(0);
        assertEquals(main.getString(R.string.low_battery), warning.tvBluetoothHintTitle.getText().toString());
        assertEquals(main.getString(R.string.low_power), ((TextView) main.findViewById(R.id.tv_main_gather_state)).getText().toString());
        DeviceLink.click(warning.tvBluetoothHintLeft);
        assertTrue(!warning.isShowing());
        // 24 is still low but the warning was already given, so the count stays at one even though
        // the first dialog was closed.
        report("sdk_vol", 24, 0);
        assertEquals(1, warnings().size());
        // Rising to 31 re-arms the warning, so dropping back to 30 shows a second dialog that is
        // still open.
        report("sdk_vol", 31, 0);
        report("sdk_vol", 30, 0);
        assertEquals(2, warnings().size());
        assertTrue(warnings().get(1).isShowing());
    }

    @Test
    public void aDeviceUnboundElsewhereIsNoticedOnTheNextStart() throws Exception {
        // The binding is removed on the backend only, so the running app still believes the device
        // is bound until it starts again.
        DeviceLink.unbindLeisDevice(backend);
        AppDriver.launch();
        Activity again = AppDriver.waitForNext();
        DeviceLink.await("notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(main.getString(R.string.detection_unbind_module),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_bluetooth_connect_help_hint)).getText().toString());
        // After the notice the app has cleared the stored MAC to an empty string, and the main
        // screen offers to add a device.
        assertEquals("", app.macBean.getMac());
        assertTrue(again.findViewById(R.id.ll_main_add).isShown());
    }
}
