// Stand-in for libaums 0.7's UsbMassStorageDevice (0.7 is not served by any registry): a USB
// storage device is hardware, so this only wraps an attached UsbDevice.
package com.github.mjdev.libaums;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public class UsbMassStorageDevice {

    private final UsbDevice usbDevice;

    public UsbMassStorageDevice(UsbDevice usbDevice) {
        this.usbDevice = usbDevice;
    }

    /**
     * One entry per attached device that has a mass-storage interface.
     */
    public static UsbMassStorageDevice[] getMassStorageDevices(Context context) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        List<UsbMassStorageDevice> result = new ArrayList<>();
        if (manager != null) {
            for (UsbDevice device : manager.getDeviceList().values()) {
                for (int i = 0; i < device.getInterfaceCount(); i++) {
                    if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_MASS_STORAGE) {
                        result.add(new UsbMassStorageDevice(device));
                        break;
                    }
                }
            }
        }
        return result.toArray(new UsbMassStorageDevice[0]);
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    /**
     * No connection to the device is opened here, so there is nothing to release.
     */
    public void close() {
    }
}
