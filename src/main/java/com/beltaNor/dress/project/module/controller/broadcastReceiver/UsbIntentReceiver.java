/*
 * Listens for USB attach, detach and permission broadcasts and passes each one to the shared
 * ReadUsb reader. An attach event or a granted permission starts a scan of the USB device list. A
 * detach stops the reader and closes the first stored mass-storage device. The static
 * `mStorageDevices` array is shared by every receiver instance; this class only reads it.
 */
package com.beltaNor.dress.project.module.controller.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.beltaNor.dress.project.module.controller.service.transfer.ReadUsb;
import com.github.magnusja.libaums.javafs.JavaFsFileSystemCreator;
import com.github.mjdev.libaums.UsbMassStorageDevice;
import com.github.mjdev.libaums.fs.FileSystemFactory;
import com.github.mjdev.libaums.fs.UsbFile;

/**
 * Broadcast receiver for USB state; the constants hold the action strings that the caller filters
 * on.
 */
public class UsbIntentReceiver extends BroadcastReceiver {
    private static final String TAG = "UsbIntentReceiver";
    private UsbFile mUsbPath;
    public static final String TAGUSB = "android.hardware.usb.action.USB_STATE";
    public static final String ACTION_USB_PREMISSION = "com.android.example.USB_PERMISSION";
    public static final String SHOW_CONFIRM_RESULT_ACTION = "CONFIRM_RESULT";
    /**
     * Static, so the detach branch sees the devices that were found before, even in a fresh
     * receiver instance.
     */
    public static UsbMassStorageDevice[] mStorageDevices;

    static {
        // Runs once at class load, so the libaums factory can mount file systems through this
        // creator before any device is read.
        FileSystemFactory.INSTANCE.registerFileSystem(new JavaFsFileSystemCreator());
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive" + intent.getAction());
        // The attach, detach and permission intents carry the device under `EXTRA_DEVICE`; a null
        // device skips the work in every branch.
        UsbDevice usbDevice = intent.getExtras().getParcelable(UsbManager.EXTRA_DEVICE);
        switch (intent.getAction()) {
            case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                if (usbDevice != null) {
                    //通知可以读取u盘
                    ReadUsb.getInstance(context).readUsbDeviceList();
                }
                break;
            case UsbManager.ACTION_USB_DEVICE_DETACHED:
                Log.d(TAG, "USB device detached");
                if (usbDevice != null ){
                    // Nothing has been opened yet, so there is nothing to stop or close.
                    if (mStorageDevices == null || mStorageDevices.length == 0 )
                        return;
                    //移除读取
                    ReadUsb readUsb =ReadUsb.getInstance(context);
                    // Stops the reader before the device is closed under it.
                    readUsb.interrupt();
                    if (mStorageDevices.length == 0)
                        return;
                    // Only the first stored device is closed, whichever device was unplugged.
                    mStorageDevices[0].close();
                }
                break;
            case ACTION_USB_PREMISSION:
                // The grant flag defaults to false, so an intent without it counts as a refusal.
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)){
                    if (usbDevice != null){
                        ReadUsb readUsb = ReadUsb.getInstance(context);
                        readUsb.readUsbDeviceList();
                    } else {
                        Log.d(TAG, "onReceive: 没设备");
                    }
                } else {
                    Log.d(TAG, "onReceive: 未获取到U盘权限");
                }
                break;
            default:
                break;
        }
    }
    /**
     * 获取设备读取对象
     *
     * @param usbDevice
     * @return 读取对象
     */
    private UsbMassStorageDevice getUsbMass(UsbDevice usbDevice) {
        Log.i(TAG, "devtrace:getUsbMass,usbDevice=" + usbDevice);
        if (mStorageDevices != null && mStorageDevices.length > 0) {
            for (UsbMassStorageDevice device : mStorageDevices) {
                Log.i(TAG, "devtrace:getUsbMass,device=" + device);
                if (usbDevice.equals(device.getUsbDevice())) {
                    return device;
                }
            }
        }
        return null;
    }
}
