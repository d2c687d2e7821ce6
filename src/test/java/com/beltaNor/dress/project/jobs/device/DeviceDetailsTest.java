package com.beltaNor.dress.project.jobs.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.ota.BeanOta;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.activity.mine.ModuleInformationActivity;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import device.ChestDevice;

/**
 * J15 and J16: Lei's connected device on the Mine tab and its own screen: details, new name,
 * unbinding, and the firmware update the backend offers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class DeviceDetailsTest {
    private Backend backend;
    private DeviceLink link;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        link = new DeviceLink();
        main = (MainActivity) AppDriver.signIn(backend, DeviceConnectionTest.LEI);
        link.connect();
        // Once connected, the device's firmware version goes to the backend, which offers an update.
        DeviceLink.await("update offered", () -> main.beanOta != null && link.app.vol == 90);
    }

    @After
    public void tearDown() throws Exception {
        link.close();
        TestBackend.stop(backend);
    }

    /** Mine tab, then the device row. */
    private ModuleInformationActivity openDevice() throws Exception {
        assertTrue(main.findViewById(R.id.iv_main_bar_hint4).isShown());
        DeviceLink.click(main.findViewById(R.id.tv_main_bar4));
        RecyclerView rows = main.findViewById(R.id.mine_rlv_add_module);
        DeviceLink.await("device row", () -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("Chest strap", text(row, R.id.item_mine_tv_module_name));
        assertEquals(main.getString(R.string.dump_energy) + "90%", text(row, R.id.item_mine_tv_state));
        assertTrue(row.findViewById(R.id.item_mine_iv_update).isShown());
        DeviceLink.click(row);
        ModuleInformationActivity device = (ModuleInformationActivity) AppDriver.waitForNext();
        DeviceLink.await("firmware", () -> text(device, R.id.tv_module_information_firmware_version).endsWith("3.0.1"));
        return device;
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Types into the name dialog and confirms. */
    private static void rename(ModuleInformationActivity device, String name) {
        DeviceLink.click(device.findViewById(R.id.iv_module_information_name));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppDriver.find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        DeviceLink.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void j15TheDeviceScreenShowsItsDetailsTakesANewNameAndUnbindsIt() throws Exception {
        ModuleInformationActivity device = openDevice();
        assertEquals("Chest strap", text(device, R.id.tv_module_information_name));
        assertEquals(device.getString(R.string.dump_energy) + "90%", text(device, R.id.tv_module_information_name_vol));
        assertEquals(device.getString(R.string.module_sn_code) + ChestDevice.SN, text(device, R.id.tv_module_information_sn_code));
        assertEquals(device.getString(R.string.module_bluetooth_address) + "C2:00:11:22:33:44", text(device, R.id.tv_module_information_bluetooth_address));

        rename(device, "  ");
        assertEquals(device.getString(R.string.name_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        rename(device, "Lei's strap");
        DeviceLink.await("new name", () -> text(device, R.id.tv_module_information_name).equals("Lei's strap"));
        assertEquals("Lei's strap", link.app.macBean.getMac_name_title());

        DeviceLink.click(device.findViewById(R.id.tv_module_information_remove_binding));
        DeviceLink.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        DeviceLink.await("unbound", device::isFinishing);
        assertEquals("", link.app.macBean.getMac());
        assertEquals(main.getString(R.string.device_unbound), ShadowToast.getTextOfLatestToast());
        // back on Home: the unbound page
        assertEquals(View.VISIBLE, main.findViewById(R.id.lly_no_binding).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_main).getVisibility());
    }

    @Test
    public void j16TheUpdateFileFromTheBackendIsSentToTheDevice() throws Exception {
        ModuleInformationActivity device = openDevice();
        DeviceLink.click(device.findViewById(R.id.tv_module_information_detection_of_update));
        assertTrue(device.findViewById(R.id.ll_montmorillonite_layer).isShown());
        DeviceLink.await("update done", () -> device.getString(R.string.module_update_done).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!device.findViewById(R.id.ll_montmorillonite_layer).isShown());
        // the device restarts on the new firmware: the screen shows its version and no update is offered any more
        DeviceLink.await("new version", () -> text(device, R.id.tv_module_information_firmware_version).endsWith("3.1.0"));
        DeviceLink.await("no offer", () -> main.beanOta != null && main.beanOta.getUrl() == null && !main.findViewById(R.id.iv_main_bar_hint4).isShown());
    }

    @Test
    public void j16AnUpdateFileTheServerDoesNotHaveIsNotSentToTheDevice() throws Exception {
        ModuleInformationActivity device = openDevice();
        BeanOta offer = (BeanOta) DeviceLink.get(device, "beanOta");
        offer.setUrl(offer.getUrl().replace("firmware.bin", "missing.bin"));
        DeviceLink.click(device.findViewById(R.id.tv_module_information_detection_of_update));
        DeviceLink.await("update failed", () -> device.getString(R.string.update_module_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!device.findViewById(R.id.ll_montmorillonite_layer).isShown());
        assertTrue(shadowOf(link.app).getBroadcastIntents().stream().noneMatch(i -> i.getIntExtra("controlType", 0) == 12));
    }
}
