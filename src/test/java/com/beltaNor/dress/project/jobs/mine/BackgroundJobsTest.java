/*
 * Checks the work the app does with no screen driving it. This covers the device service started
 * after sign-in and its uploads, the fetch of today's figures, push messages that become an
 * authorization banner, and the reactions to network and Bluetooth broadcasts. setUp starts a
 * fresh test backend, passes it three endpoint paths through TestBackend.today and then signs in
 * the demo user; tearDown stops the backend. Tests watch the backend's received requests and
 * files, the app's shared fields and preferences, and Robolectric's records of started services,
 * activities and dialogs.
 */
package com.beltaNor.dress.project.jobs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.controller.activity.history.AuthorizationListActivity;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.service.DemoIntentService;
import com.beltaNor.dress.project.module.controller.service.InformService;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.torvoro.service.UploadWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;

import backend.Backend;

/**
 * J59 to J62: what runs without a screen asking for it.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * The phone number the demo user signs in with; the upload worker also receives it as the
     * user.
     */
    private static final String DEMO = "13800000000";
    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.today(backend, DEMO, "dress/hrate/api/hrateDrawMulti", "dress/heartStati/api/ecgCollection", "hrv/userHrv/api/mspfRatio");
        main = Steps.signIn(backend, DEMO);
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    @Test
    public void j59RunsTheDeviceServiceAndUploadsItsData() throws Exception {
        App app = App.getApp();
        // A one-element array lets the lambda below hand out the matched intent.
        // getNextStartedService removes each intent it returns, so other services started earlier
        // are passed over and dropped.
        Intent[] start = new Intent[1];
        TestBackend.waitUntil(() -> (start[0] = shadowOf(app).getNextStartedService()) != null
                && start[0].getComponent().getClassName().equals(InformService.class.getName()));
        // The service is run by hand from the intent the app used, because Robolectric only
        // records the start. Creating it and delivering one start command puts it in the
        // foreground with notification id 1215.
        InformService service = Robolectric.buildService(InformService.class, start[0]).create().startCommand(0, 1).get();
        assertEquals(1215, shadowOf(service).getLastForegroundNotificationId());

        // the device state the app reports goes to the server
        app.uploadingBluetooth(1);
        // the service may already have sent its own state (0) on starting
        JSONObject[] sent = new JSONObject[1];
        // The sync endpoint may have received several posts, so the wait keeps looking until one
        // has status "1", the state just reported.
        TestBackend.waitUntil(() -> (sent[0] = (JSONObject) Steps.received(backend, "dress/device/api/sync").stream()
                .filter(o -> "1".equals(((JSONObject) o).getString("status"))).findFirst().orElse(null)) != null);
        JSONObject sync = sent[0];
        System.out.println("J59 sync: " + sync);
        assertEquals("AB00112233", sync.getString("deviceSn"));

        // a minute of ECG the device service stored is packed and uploaded, then removed
        UploadWorker worker = new UploadWorker();
        // Stores three ECG values for the demo user under the minute 202405010800; startTransmit
        // then gives the directory that holds that minute's files.
        worker.submit(DEMO, "ECGData", "202405010800", Arrays.asList(1, 2, 3));
        File dir = new File(worker.startTransmit("202405010800"));
        for (File file : dir.listFiles()) {
            // Backdates every file by 120000 ms, which is two minutes, before the upload runs.
            file.setLastModified(System.currentTimeMillis() - 120000);
        }
        // what the SDK's getUploadPath callback does when it has written a minute (the licence check keeps the SDK closed here)
        Method upload = InformService.class.getDeclaredMethod("upDataBean", String.class, String.class);
        upload.setAccessible(true);
        upload.invoke(service, DEMO, CacheManager.getToken());
        // The upload counts as done once the directory is empty and the backend has received a zip
        // file.
        TestBackend.waitUntil(() -> dir.listFiles().length == 0);
        assertTrue(Steps.files(backend).stream().anyMatch(name -> name.endsWith(".zip")));
    }

    @Test
    public void j60KeepsTodaysFiguresFresh() throws Exception {
        App app = App.getApp();
        // The three fields are filled by the app's own background fetch. rateMax is compared with
        // 0 so that a report object which exists but is not yet filled does not end the wait.
        TestBackend.waitUntil(() -> app.beanGetMinuteReport != null && app.beanGetMinuteReport.getRateMax() != 0 && app.beanGetHrateDrawReport != null);
        String day = SharePreferenceUtil.getString("beanHrateDraw", "");
        System.out.println("J60 day record: " + day);
        // The day's maximum of 158 and minimum of 52 must appear both in the stored preference
        // JSON and on the in-memory object.
        assertTrue(day.contains("158") && day.contains("52"));
        assertEquals(158, app.beanHrateDraw.getHrMax());
        assertEquals(52, app.beanHrateDraw.getHrMin());
        // today's stress and fatigue come with the same poll
        TestBackend.waitUntil(() -> app.beanMspfRatio != null);
        assertEquals(45, app.beanMspfRatio.getMentalStress());
        assertEquals(38, app.beanMspfRatio.getPhysicalFatigue());
    }

    @Test
    public void j61ShowsAnAuthorizationRequestFromAPush() throws Exception {
        // A push with another title leaves the authorization banner hidden; only the second title
        // below makes it show.
        push("Weekly report", "Your weekly report is ready.");
        assertFalse(main.findViewById(R.id.ll_main_authorization_inform).isShown());
        push("授权申请", "Mum asks to see your reports.");
        assertTrue(main.findViewById(R.id.ll_main_authorization_inform).isShown());
        Steps.pause();
        Steps.tap(main.findViewById(R.id.tv_main_to_deal_with));
        // Tapping the banner's deal-with button opens the authorization list, which loads the
        // waiting request from Mum.
        AuthorizationListActivity list = (AuthorizationListActivity) Steps.next();
        TestBackend.waitUntil(() -> Steps.text(list).contains("Mum"));
    }

    /** The push service hands a notification to the app's intent service. */
    private void push(String title, String content) {
        // Builds the intent service with the message and delivers one start command directly, as
        // the push service would.
        Intent message = new Intent(App.getApp(), DemoIntentService.class).putExtra("title", title).putExtra("content", content);
        Robolectric.buildService(DemoIntentService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void j62ReactsToNetworkAndBluetoothChanges() throws Exception {
        App app = App.getApp();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be restored after the offline part.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the main screen started next shows the dialog asking to check
        // the network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity offline = (MainActivity) AppDriver.start(new Intent(app, MainActivity.class));
        Dialog hint = ShadowDialog.getLatestDialog();
        System.out.println("J62 offline hint:\n" + Steps.text(hint));
        assertTrue(hint.isShowing() && Steps.text(hint).contains(app.getString(R.string.examine_network)));

        // Restores the saved info, or a connected Wi-Fi one when there was none; the connectivity
        // broadcast then makes the app look again and close the hint.
        shadowOf(connectivity).setActiveNetworkInfo(online != null ? online
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestBackend.waitUntil(() -> !hint.isShowing());
        // back online, Main checks the session and fetches the bound device
        TestBackend.waitUntil(() -> offline.isDevice);

        // Bluetooth switched off on the device screen: the app asks to switch it on again
        offline.switchFragment(3);
        TestBackend.waitUntil(() -> offline.findViewById(R.id.mine_ll_add_module) != null);
        Steps.pause();
        Steps.tap(offline.findViewById(R.id.mine_ll_add_module));
        Activity equipment = Steps.next();
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        // Runs the broadcast receiver on the main looper before the check; the device screen
        // answers STATE_OFF by starting the system enable request for a result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(equipment).getNextStartedActivityForResult().intent.getAction());
    }
}
