package com.beltaNor.dress.project.jobs.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import android.view.View;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.controller.bean.BeanPersonalInformation;
import com.beltaNor.dress.project.module.controller.service.InformService;
import com.beltaNor.dress.project.support.TestBackend;
import com.torvoro.data.TorvoroUserInfo;
import com.torvoro.langlangfilter.TorvoroFilter;
import com.torvoro.operation.TorvoroCallback;
import com.torvoro.operation.TorvoroInitCallback;
import com.torvoro.operation.TorvoroSDKUtils;
import com.torvoro.service.BleConnectionService;
import com.torvoro.utils.DateUtilSDF;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import backend.Backend;
import device.ChestDevice;

/**
 * The device link as it runs once TorvoroSDKUtils' licence check has passed. The check stays in
 * force, so the app's own start stops at it: here the host starts the InformService the app asked
 * for, TorvoroSDKUtils gets what setUserInfo, init and setMac store after the check (init's callback
 * is InformService's own), and BleConnectionService is bound through TorvoroSDKUtils' own
 * connection. From there on everything runs through the app with the stand-in chest device.
 */
final class DeviceLink {
    final App app = (App) RuntimeEnvironment.getApplication();
    final ChestDevice device;
    ServiceController<InformService> inform;
    ServiceController<BleConnectionService> ble;

    DeviceLink() throws Exception {
        phoneReady(app);
        device = new ChestDevice(app);
        device.setSpeed(4);
        device.switchOn();
    }

    /** Bluetooth on, location allowed: what the app asks for before it starts the device link. */
    static void phoneReady(App app) {
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    /** Waits for the app to start InformService, starts it, then links it to the device. */
    void connect() throws Exception {
        Intent[] start = new Intent[1];
        TestBackend.waitUntil(() -> {
            Intent i = shadowOf(app).getNextStartedService();
            if (i != null && i.getComponent().getClassName().equals(InformService.class.getName())) {
                start[0] = i;
            }
            return start[0] != null;
        });
        running(InformService.class, BleConnectionService.class);
        // The beep InformService plays on the alarm stream.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.beep),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        inform = Robolectric.buildService(InformService.class, start[0]).create().startCommand(0, 1);
        InformService service = inform.get();

        TorvoroFilter.obj = null;
        TorvoroSDKUtils sdk = TorvoroSDKUtils.getInstance();
        BeanGetUser user = (BeanGetUser) get(service, "userBean");
        String phone = (String) get(service, "phoneNumber");
        TorvoroUserInfo info = new TorvoroUserInfo(phone, CompareConstant.getInstance().transitionSex(user.getSex()), user.getWeight(),
                user.getHeight(), user.getBirthDate(), user.getNickName(), user.getUserName());
        info.setUid(info.getMobile());
        info.setAccountCode(info.getOpenId());
        info.setAge((int) ((System.currentTimeMillis() - DateUtilSDF.parse(user.getBirthDate(), "yyyy-MM-dd").getTime()) / 365 / 24 / 60 / 60 / 1000));
        set(sdk, "userInfo", info);
        set(sdk, "callback", informCallback(service));
        set(sdk, "mac", app.macBean.getMac());
        sdk.setBehavior(service.behavior);
        BeanPersonalInformation flags = BeanPersonalInformation.getBeanPersonalInformation();
        sdk.setneedGetDeviceCache(flags.getTransmitFlag() == 1);
        sdk.setGrade(flags.getStrictFlag());
        ble = Robolectric.buildService(BleConnectionService.class).create();
        ((ServiceConnection) get(sdk, "mServiceConnection")).onServiceConnected(new ComponentName(app, BleConnectionService.class),
                ble.get().onBind(new Intent()));
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds. */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        await(what, condition, () -> "");
    }

    /** As above; a failed wait also says what it saw. */
    static void await(String what, BooleanSupplier condition, Supplier<String> seen) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) {
                throw new AssertionError("no " + what + seen.get());
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Lei's device is unbound on the backend (as from another phone of Lei's). */
    static void unbindLeisDevice(Backend backend) throws Exception {
        HttpURLConnection unbind = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/dress/device/api/unbind").openConnection();
        unbind.setRequestMethod("POST");
        unbind.setRequestProperty("token", "lei-token");
        unbind.setDoOutput(true);
        unbind.getOutputStream().write(("{\"deviceSn\": \"" + ChestDevice.SN + "\"}").getBytes());
        assertEquals(200, unbind.getResponseCode());
    }

    /** The next activity the app asked for (through the router or an intent), waited for. */
    Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        await("next screen", () -> {
            next[0] = shadowOf(app).getNextStartedActivity();
            for (Activity a : app.getActivities()) {
                next[0] = next[0] != null ? next[0] : shadowOf(a).getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** A tap; the looper then runs, which also lets ButterKnife's click listeners take the next tap. */
    static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    void close() throws Exception {
        TestBackend.endReconnectLoop();
        device.switchOff();
        if (ble != null) {
            ble.destroy();
        }
        if (inform != null) {
            inform.destroy();
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(new ArrayList<>());
    }

    /** What ActivityManager lists as running (IsServiceExistedUtils asks it). */
    private void running(Class<?>... services) {
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        for (Class<?> c : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, c);
            list.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(list);
    }

    /** The TorvoroCallback InformService hands to init once the check has passed. */
    private static TorvoroCallback informCallback(InformService service) throws Exception {
        for (int n = 1; n < 40; n++) {
            Class<?> c = classOrNull(InformService.class.getName() + "$" + n);
            if (c != null && TorvoroInitCallback.class.isAssignableFrom(c)) {
                Constructor<?> outer = c.getDeclaredConstructors()[0];
                outer.setAccessible(true);
                Object initCallback = outer.newInstance(service);
                Constructor<?> inner = Class.forName(c.getName() + "$1").getDeclaredConstructors()[0];
                inner.setAccessible(true);
                return (TorvoroCallback) inner.newInstance(initCallback);
            }
        }
        throw new IllegalStateException("no init callback in InformService");
    }

    private static Class<?> classOrNull(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    static Object get(Object target, String name) throws Exception {
        return field(target, name).get(target);
    }

    static void set(Object target, String name, Object value) throws Exception {
        field(target, name).set(target, value);
    }

    private static Field field(Object target, String name) throws NoSuchFieldException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
