/*
 * Two end-to-end tests drive BleConnectionService against the ChestDevice model on Robolectric's
 * Bluetooth shadows. Setup binds the service, hands it a recording callback, user info and the
 * device serial, and starts a scan. await then idles the main looper so scans and posted work run,
 * while the device's radio thread sends frames. One test checks the decoded live data, the other
 * the history file as it is listed, read and stored as a gzip minute file.
 */
package com.torvoro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.tool.upload.ZipFileUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.torvoro.data.ReadHistory3Entry;
import com.torvoro.data.TorvoroUserInfo;
import com.torvoro.langlangfilter.TorvoroFilter;
import com.torvoro.operation.TorvoroCallback;
import com.torvoro.operation.TorvoroSDKUtils;
import com.torvoro.utils.DateUtilSDF;
import com.torvoro.utils.Program;
import com.torvoro.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPInputStream;

import device.ChestDevice;

/**
 * BleConnectionService with the stand-in chest device, started as TorvoroSDKUtils would start it
 * once its licence check has passed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BleConnectionServiceTest {
    private static final String PHONE = "13800138000";
    /**
     * The map holds callback arguments keyed by method name; it uses concurrent types because both
     * the radio thread and the main looper invoke callbacks.
     */
    private final Map<String, List<Object>> calls = new ConcurrentHashMap<>();
    private final Context context = RuntimeEnvironment.getApplication();
    private ChestDevice device;
    private ServiceController<BleConnectionService> controller;

    @Before
    public void connect() throws Exception {
        // Clears the static TorvoroFilter.obj so each test starts without one left from an earlier
        // test.
        TorvoroFilter.obj = null;
        TorvoroSDKUtils.getInstance().setneedGetDeviceCache(true);
        shadowOf(((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        device = new ChestDevice(context);
        // At speed 4 a live frame goes out every 72 ms instead of 288, so seconds of signal pass
        // quickly.
        device.setSpeed(4);
        device.switchOn();
        // Every callback is recorded by name with its first argument.
        TorvoroCallback callback = (TorvoroCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{TorvoroCallback.class},
                (proxy, method, args) -> {
                    // Methods called with no arguments are stored as an empty string so the call
                    // is still counted.
                    calls.computeIfAbsent(method.getName(), k -> new CopyOnWriteArrayList<>()).add(args == null ? "" : args[0]);
                    return null;
                });
        // What setUserInfo, onServiceConnected and InformService's initComplete do.
        TorvoroUserInfo info = new TorvoroUserInfo(PHONE, 1, 70, 175, "1990-01-01", "Li", "Li Lei");
        info.setUid(info.getMobile());
        info.setAccountCode(info.getOpenId());
        info.setAge(34);
        // The service is created but not started, and it is reached through the binder that onBind
        // returns, as a bound client would reach it.
        controller = Robolectric.buildService(BleConnectionService.class).create();
        BleConnectionService service = ((BleConnectionService.BleBinder) controller.get().onBind(new Intent())).getService();
        service.setCallback(callback);
        service.setUserInfo(info);
        service.setMac(ChestDevice.SN);
        service.setContains((d, mac) -> CompareConstant.MacMatching(d.getName(), mac));
        // The scan finds the device only while the main looper is idled, because its advertising
        // is posted there every half second.
        service.startScan();
    }

    @After
    public void disconnect() throws Exception {
        // The device goes quiet first so that no frame reaches the service after it is destroyed.
        device.switchOff();
        controller.destroy();
    }

    private List<Object> calls(String name) {
        return calls.getOrDefault(name, new ArrayList<>());
    }

    /**
     * Polls for up to 30 s and fails with "no" plus the label; each round advances the main looper
     * by 100 ms and sleeps 20 ms so the radio thread can work.
     */
    private void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("no " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void liveEcgHeartRateBatteryAndContactReachTheCallback() throws Exception {
        await("heart rate", () -> !calls("getHr").isEmpty());
        // Impedance true means the recorded rows have reached a moment without skin contact.
        await("lost contact", () -> calls("getImpedance").contains(true));
        List<Integer> ecg = new ArrayList<>();
        for (Object frame : calls("getOrigEcgResult")) {
            for (int sample : (int[]) frame) {
                ecg.add(sample);
            }
        }
        // 14 seconds at 125 Hz is 1750 samples, each compared with the device's own decoding.
        for (int i = 0; i < 14 * 125; i++) {
            assertEquals("sample " + i, device.ecgSample(i), (int) ecg.get(i));
        }
        // The reported heart rate may differ from the device's first-second value by up to 2.
        assertEquals(device.heartRate(0), (int) calls("getHr").get(0), 2);
        assertEquals(90f, calls("getVoltage").get(0));
        assertEquals(false, calls("getImpedance").get(0));
        assertTrue(calls("getBleState").contains(2));
    }

    @Test
    public void historyFileIsReadIntoItsEntriesAndStoredByMinute() throws Exception {
        await("history read", () -> {
            // The history record is JSON stored under readHistory in shared preferences; it counts
            // only once it parses with a history file.
            ReadHistory3Entry e = ToolJson.toBean(SharePreferenceUtil.getString(context, "readHistory", ""), ReadHistory3Entry.class);
            return e != null && e.getHistoryFile() != null;
        });
        ReadHistory3Entry entry = ToolJson.toBean(SharePreferenceUtil.getString(context, "readHistory", ""), ReadHistory3Entry.class);
        ReadHistory3Entry.HistoryFile file = entry.getHistoryFiles().get(0);
        assertEquals(ChestDevice.HISTORY_FILE, file.getFileName());
        assertEquals(ChestDevice.HISTORY_LENGTH, file.getFileMaxlens());
        // Nothing has been read yet, so the length read is 0 against the full 15192 bytes.
        assertEquals(0, file.getFileReadlens());
        SimpleDateFormat china = new SimpleDateFormat("yyyyMMddHHmm");
        china.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // The times are compared to the minute in GMT+8, because the directory keeps seconds only
        // in two-second steps.
        assertEquals(china.format(device.recordStart), DateUtilSDF.format(file.getFileTime(), "yyyyMMddHHmm"));

        // The minute is stored under its end time.
        String minute = DateUtilSDF.format(new Date(file.getFileTime().getTime() + 60000), "yyyyMMddHHmm");
        File edx = new File(ZipFileUtil.getDataPathByUid(PHONE), minute + "_" + Program.getEcgName("ECGData", 3, 0, 2) + ".edx");
        // A one-element array lets the lambda keep the samples it read.
        int[][] samples = new int[1][];
        await("stored minute", () -> (samples[0] = readEdx(edx)) != null);
        // 7500 samples are one minute at 125 Hz, stored as raw 16-bit values, the 50000 marks
        // included.
        assertEquals(7500, samples[0].length);
        for (int i = 0; i < 7500; i++) {
            assertEquals("sample " + i, device.historySample(i), samples[0][i]);
        }
    }

    private static int[] readEdx(File f) {
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(new FileInputStream(f)))) {
            in.readInt();
            in.readInt();
            in.readLong();
            int[] values = new int[7500];
            for (int i = 0; i < values.length; i++) {
                values[i] = in.readInt();
            }
            return values;
        } catch (Exception notYet) {
            return null;
        }
    }
}
