package com.beltaNor.dress.project.jobs.live;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.module.controller.service.InformService;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.torvoro.data.TorvoroUserInfo;
import com.torvoro.langlangfilter.TorvoroFilter;
import com.torvoro.operation.TorvoroCallback;
import com.torvoro.operation.TorvoroInitCallback;
import com.torvoro.service.BleConnectionService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Constructor;

import device.ChestDevice;

/**
 * The phone as a user sets it up (Bluetooth and location on) and the chest device stand-in reaching
 * App through InformService's own device callback, handed to BleConnectionService as
 * TorvoroSDKUtils.init does once its licence check has passed (the check itself stays closed).
 */
final class LiveDevice {
    ChestDevice device;
    private ServiceController<InformService> inform;
    private ServiceController<BleConnectionService> ble;

    LiveDevice() {
        shadowOf(((BluetoothManager) App.getApp().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf(App.getApp()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        shadowOf((LocationManager) App.getApp().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // ButtonUtils keeps the last tap across tests: a tap elsewhere, so the app's first
        // start of the SDK is not taken for a double tap
        ButtonUtils.isValidClick(0);
    }

    /**
     * Starts the InformService the app asked for and switches the device on.
     */
    void connect() throws Exception {
        Intent[] start = new Intent[1];
        TestBackend.waitUntil(() -> (start[0] = shadowOf(App.getApp()).getNextStartedService()) != null);
        inform = Robolectric.buildService(InformService.class, start[0]).create().startCommand(0, 1);
        // Its own reconnect loop would scan through the SDK the closed licence check never bound.
        App.getApp().sendBroadcast(new Intent("com.electro.clothes.control").putExtra("controlType", 7).putExtra("reconnection", 1));
        TorvoroFilter.obj = null;
        device = new ChestDevice(App.getApp());
        device.setSpeed(4);
        device.switchOn();
        ble = Robolectric.buildService(BleConnectionService.class).create();
        BleConnectionService service = ((BleConnectionService.BleBinder) ble.get().onBind(new Intent())).getService();
        service.setCallback(callbackOf(inform.get()));
        TorvoroUserInfo info = new TorvoroUserInfo(start[0].getStringExtra("phoneNumber"), 1, 70, 175, "1990-01-01", "Lei", "Lei");
        info.setUid(info.getMobile());
        info.setAccountCode(info.getOpenId());
        service.setUserInfo(info);
        service.setMac(App.getApp().macBean.getMac());
        service.setContains((d, mac) -> CompareConstant.MacMatching(d.getName(), mac));
        service.startScan();
    }

    /**
     * The TorvoroCallback that InformService.initTorvoRoSDK builds inside its licence callback.
     */
    private static TorvoroCallback callbackOf(InformService inform) throws Exception {
        for (int i = 1; ; i++) {
            Class<?> outer = Class.forName(InformService.class.getName() + "$" + i);
            if (TorvoroInitCallback.class.isAssignableFrom(outer)) {
                Constructor<?> init = outer.getDeclaredConstructor(InformService.class);
                init.setAccessible(true);
                Constructor<?> cb = Class.forName(outer.getName() + "$1").getDeclaredConstructor(outer);
                cb.setAccessible(true);
                return (TorvoroCallback) cb.newInstance(init.newInstance(inform));
            }
        }
    }

    void close() throws Exception {
        if (ble != null) {
            device.switchOff();
            ble.destroy();
            inform.destroy();
        }
    }
}
