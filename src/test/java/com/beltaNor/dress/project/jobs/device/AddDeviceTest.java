package com.beltaNor.dress.project.jobs.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.controller.activity.bluetooth.SnBluetoothSearchActivity;
import com.beltaNor.dress.project.module.controller.activity.history.AtRestDetectionActivity;
import com.beltaNor.dress.project.module.controller.activity.main.EquipmentActivity;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import device.ChestDevice;

/**
 * J12 to J14: a user without a device (Mum) adds the chest device by scanning or by its serial
 * number, then puts it on and checks contact and signal.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    private static final String MUM = "13900000000";
    private Backend backend;
    private DeviceLink link;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        link = new DeviceLink();
    }

    @After
    public void tearDown() throws Exception {
        // A bind leaves this static set for the next Main; the next test is a new start.
        MainActivity.isOperation = false;
        link.close();
        TestBackend.stop(backend);
    }

    @Test
    public void j12ScanningListsTheDeviceTheServerKnowsAndATapBindsIt() throws Exception {
        // Lei, seeded with the device, unbinds it first: a device bound elsewhere is not bound again.
        DeviceLink.unbindLeisDevice(backend);
        Activity main = AppDriver.signIn(backend, MUM);
        DeviceLink.await("no-device home", () -> main.findViewById(R.id.ll_main_add).isShown());
        DeviceLink.click(main.findViewById(R.id.ll_main_add));
        Activity equipment = AppDriver.waitForNext();
        assertTrue(equipment instanceof EquipmentActivity);
        DeviceLink.click(equipment.findViewById(R.id.next_step));
        RecyclerView list = equipment.findViewById(R.id.rv_equip);
        // Each scan result is handled on a thread of its own, so two close ones may list the device twice.
        DeviceLink.await("device list", () -> list.isShown() && list.getAdapter().getItemCount() > 0, () -> ": list shown " + list.isShown()
                + ", " + list.getAdapter().getItemCount() + " rows, dialog open " + (ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()) + ", screen " + AppDriver.screenText(equipment).replace('\n', '|'));
        DeviceLink.await("row", () -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(ChestDevice.SN, ((TextView) row.findViewById(R.id.tv_item_equipment_name)).getText().toString());
        DeviceLink.click(row);
        DeviceLink.await("bound", () -> ChestDevice.SN.equals(link.app.macBean.getMac()));
        TextView title = equipment.findViewById(R.id.tv_equipment2_title);
        DeviceLink.await("wear step", title::isShown);
        assertEquals(equipment.getString(R.string.monitor_title1), title.getText().toString());
    }

    @Test
    public void j13ASerialNumberOfAWrongLengthIsRefusedAndAGoodOneOpensTheSearchForIt() throws Exception {
        Activity main = AppDriver.signIn(backend, MUM);
        new DefaultUriRequest(main, "/create_sn_bluetooth_search").start();
        Activity sn = AppDriver.waitForNext();
        assertTrue(sn instanceof SnBluetoothSearchActivity);
        EditText input = sn.findViewById(R.id.et_please_input);
        input.setText("C2001");
        DeviceLink.click(sn.findViewById(R.id.tv_start_binding));
        TextView error = sn.findViewById(R.id.tv_sn_the_format_is_wrong);
        assertTrue(error.isShown());
        assertEquals(sn.getString(R.string.sn_the_format_is_wrong), error.getText().toString());

        input.setText(" " + ChestDevice.SN + " ");
        Thread.sleep(1000); // a second tap on the same button within a second is taken for a double tap
        DeviceLink.click(sn.findViewById(R.id.tv_start_binding));
        Activity equipment = AppDriver.waitForNext();
        assertTrue(equipment instanceof EquipmentActivity);
        assertEquals(ChestDevice.SN, equipment.getIntent().getStringExtra("snMac"));
    }

    @Test
    public void j14TheWearingStepsWaitForContactAndHeartRateThenOpenMain() throws Exception {
        Activity main = AppDriver.signIn(backend, MUM);
        new DefaultUriRequest(main, "/create_equipment").putExtra("snMac", ChestDevice.SN).start();
        EquipmentActivity equipment = (EquipmentActivity) AppDriver.waitForNext();
        DeviceLink.await("bound by serial number", () -> ChestDevice.SN.equals(link.app.macBean.getMac()));
        link.connect();
        View page = equipment.fragments.get(1).getView();
        TextView title = page.findViewById(R.id.tv_equipment2_title);
        TextView next = page.findViewById(R.id.next_step);
        DeviceLink.await("connected", () -> next.getText().toString().equals(equipment.getString(R.string.next_step)));
        DeviceLink.click(next);
        DeviceLink.await("contact and heart rate", () -> title.getText().toString().equals(equipment.getString(R.string.signal_is_good)));
        DeviceLink.click(next);
        assertEquals(equipment.getString(R.string.ecg_detection_underway), title.getText().toString());
        DeviceLink.await("paired", () -> title.getText().toString().equals(equipment.getString(R.string.matching_success)));
        assertEquals(equipment.getString(R.string.start_test), next.getText().toString());
        Thread.sleep(1000); // a second tap on the same button within a second is taken for a double tap
        DeviceLink.click(next);
        Activity home = AppDriver.waitForNext();
        assertTrue(home instanceof MainActivity);
        // Back on Main after binding: the advice to let the app run in the background, its button
        // counting down.
        TextView ok = ShadowDialog.getLatestDialog().findViewById(R.id.tv_i_see);
        assertTrue(ok.getText().toString().startsWith(home.getString(R.string.i_see) + "("));

        // The signal check before a resting test passes on its own with contact and a heart rate.
        new DefaultUriRequest(home, "/create_signal_detection").putExtra("type", 0).start();
        Activity signal = AppDriver.waitForNext();
        DeviceLink.await("signal checked", signal::isFinishing);
        assertEquals(AtRestDetectionActivity.class.getName(), link.nextStarted().getComponent().getClassName());
    }
}
