package com.beltaNor.dress.project.jobs.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import backend.Backend;
import device.ChestDevice;

/**
 * J11 and J18: Lei's account is bound to the chest device; Main connects to it on its own and the
 * home header follows the device; when it does not connect, help is at hand.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectionTest {
    static final String LEI = "13700000000";
    private Backend backend;
    private DeviceLink link;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        link = new DeviceLink();
    }

    @After
    public void tearDown() throws Exception {
        link.close();
        TestBackend.stop(backend);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lays the list out by hand: with frames not driven, nothing else does. */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void j11MainConnectsToTheBoundDeviceAndTheHeaderFollowsIt() throws Exception {
        Activity main = AppDriver.signIn(backend, LEI);
        link.connect();
        App app = link.app;
        DeviceLink.await("connected", () -> app.state == 2 && app.vol == 90 && app.isFoll == 1);
        assertEquals(main.getString(R.string.connected), text(main, R.id.tv_main_bluetooth_state));
        View ring = main.findViewById(R.id.qv_main_bluetooth);
        assertTrue(ring.isShown());
        assertEquals(90, DeviceLink.get(ring, "progress"));
        assertEquals(main.getString(R.string.main_signal_good), text(main, R.id.tv_fragment_main_signal));
        assertEquals(main.getString(R.string.main_collect_underway), text(main, R.id.tv_main_gather_state));
        assertTrue(SharePreferenceUtil.getString("moduleCache", "").contains(ChestDevice.SN));

        // The electrodes lose the skin for two seconds of the device's recording.
        DeviceLink.await("contact lost", () -> app.isFoll == 0);
        assertEquals(main.getString(R.string.main_signal_no), text(main, R.id.tv_fragment_main_signal));
        assertEquals(main.getString(R.string.main_collect_unfinished), text(main, R.id.tv_main_gather_state));
        DeviceLink.await("contact back", () -> app.isFoll == 1);
        assertEquals(main.getString(R.string.main_collect_underway), text(main, R.id.tv_main_gather_state));
    }

    @Test
    public void j18TheHelpListsTheCausesWhenTheDeviceDoesNotConnect() throws Exception {
        Activity main = AppDriver.signIn(backend, LEI);
        DeviceLink.await("bound device", () -> ChestDevice.SN.equals(link.app.macBean.getMac()));
        // What InformService reports when its scan finds nothing: scanning, then after 30 s not connected.
        for (int state : new int[]{3, 0}) {
            link.app.sendBroadcast(new Intent("com.electro.clothes.ApplicationReceiver").putExtra("sdk_type", 1).putExtra("sdk_state", state));
            DeviceLink.await("state " + state, () -> link.app.state == state);
        }
        assertTrue(main.findViewById(R.id.tv_fragment_main_help).isShown());
        assertEquals(main.getString(R.string.ununited), text(main, R.id.tv_main_bluetooth_state));
        DeviceLink.click(main.findViewById(R.id.tv_fragment_main_help));
        Dialog help = ShadowDialog.getLatestDialog();
        RecyclerView causes = help.findViewById(R.id.rv_bluetooth_connect_help_context);
        DeviceLink.await("causes", () -> causes.getChildCount() == 3);
        assertEquals(main.getString(R.string.main_ununited_title), ((TextView) help.findViewById(R.id.tv_bluetooth_connect_help_title)).getText().toString());
        assertEquals("1. " + main.getString(R.string.main_ununited_title1),
                ((TextView) causes.getChildAt(0).findViewById(R.id.tv_item_bluetooth_connect_help_title)).getText().toString());
        DeviceLink.click(help.findViewById(R.id.tv_bluetooth_connect_help_button));
        assertTrue(!help.isShowing());

        new DefaultUriRequest(main, "/create_help_bluetooth_abnormal").start();
        Activity more = AppDriver.waitForNext();
        RecyclerView steps = more.findViewById(R.id.rv_help_bluetooth_abnormal);
        assertEquals(4, laidOut(steps).getChildCount());

        // Last, the ECG screen's list of what to check. Its animations run forever, so frames are
        // not driven from here on (nor taps, which wait for a frame).
        ShadowView.setUseRealViewAnimations(true);
        ShadowChoreographer.setPaused(true);
        DeviceLink.click(main.findViewById(R.id.rl_card_main_table_ecg));
        Activity ecg = AppDriver.waitForNext();
        RecyclerView troubles = ecg.findViewById(R.id.rcl_second_level_trouble_shooting);
        assertEquals(3, laidOut(troubles).getChildCount());
        assertEquals("1. " + main.getString(R.string.trouble_shooting_ecg_title1),
                ((TextView) troubles.getChildAt(0).findViewById(R.id.tv_item_bluetooth_connect_help_title)).getText().toString());
        ShadowView.setUseRealViewAnimations(false);
    }
}
