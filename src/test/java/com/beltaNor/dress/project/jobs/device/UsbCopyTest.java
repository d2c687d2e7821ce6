/*
 * Robolectric test that shows the app a removable USB drive twice. The first time it holds only an
 * unrelated file, and the app reports an unsupported module. The second time it holds one
 * recording, and the app copies it and stores it as per-minute files like a Bluetooth transfer.
 * Both times the test registers a storage volume backed by a cache directory and a mass-storage
 * UsbDevice whose serial is the chest device's SN, then sends ACTION_USB_DEVICE_ATTACHED. It
 * follows progress through the main screen's synchronization text. At the end it decodes one
 * stored minute and compares every sample with the device's own history.
 */
package com.beltaNor.dress.project.jobs.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.widget.TextView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.upload.ZipFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import backend.Backend;
import device.ChestDevice;

/**
 * J17: the chest device plugged in over USB shows its flash as a drive; Home copies the
 * recording and stores it by minute like the Bluetooth transfer.
 */
@RunWith(RobolectricTestRunner.class)
public class UsbCopyTest {

    @Test
    public void j17TheDevicesRecordingIsCopiedFromUsbAndStoredByMinute() throws Exception {
        Backend backend = TestBackend.start();
        App app = (App) RuntimeEnvironment.getApplication();
        // Reports USB host support on the shadowed package manager, so a feature check in the app
        // finds it.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_USB_HOST, true);
        Activity main = AppDriver.signIn(backend, DeviceConnectionTest.LEI);
        TextView progress = main.findViewById(R.id.tv_fragment_main_synchronization);

        // A drive without the device's recordings: not the module.
        File drive = new File(app.getCacheDir(), "usb-drive");
        drive.mkdirs();
        new FileOutputStream(new File(drive, "NOTES.TXT")).close();
        // A mounted, removable volume rooted at the drive directory is how the app finds the
        // drive's files.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("usb", drive, "USB", UserHandle.of(0), Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
        UsbDevice usb = massStorage();
        // The true argument grants permission for the device, so the app can use it without a
        // permission request.
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(usb, true);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, usb));
        // The drive holds no recording, so the app must refuse it before the recording is added to
        // the same volume.
        DeviceLink.await("refused", () -> progress.getText().toString().equals(main.getString(R.string.unsupported_module_type)));

        // The device's flash: its one recording, as the device keeps it (FAT 8.3 name, file time).
        ChestDevice device = new ChestDevice(app);
        File recording = new File(drive, "ECG00000.001");
        try (FileOutputStream out = new FileOutputStream(recording)) {
            // A 192-byte header of zeros comes before the 7500 samples, so the file is 15192
            // bytes.
            out.write(new byte[192]);
            for (int i = 0; i < 7500; i++) {
                // Each sample is written as two bytes, high byte first, because write(int) keeps
                // only the low eight bits. For example, 0x1234 is written as 0x12 then 0x34.
                out.write(device.historySample(i) >> 8);
                out.write(device.historySample(i));
            }
        }
        // The file's modification time is set to the recording's start, which the app can read to
        // date the samples.
        recording.setLastModified(device.recordStart.getTime());
        // The same device is attached again, now with the recording on its volume, and the app
        // must copy it through to completion.
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, usb));
        DeviceLink.await("copied and stored", () -> progress.getText().toString().equals(main.getString(R.string.complete_synchronously)));

        SimpleDateFormat china = new SimpleDateFormat("yyyyMMddHHmm");
        china.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // The file checked is named by the minute after the recording start, in GMT+8. For
        // example, a start at 08:15:40 gives an HHmm part of 0816 followed by _ECGData_3_0_2.edx.
        File minute = new File(ZipFileUtil.getDataPathByUid(DeviceConnectionTest.LEI),
                china.format(new Date(device.recordStart.getTime() + 60000)) + "_ECGData_3_0_2.edx");
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(new FileInputStream(minute)))) {
            // Two ints and a long, 16 bytes in all, come before the samples, which are stored as
            // 4-byte ints after gzip.
            in.readInt();
            in.readInt();
            in.readLong();
            for (int i = 0; i < 7500; i++) {
                // Every one of the 7500 samples must survive the two-byte USB encoding and the
                // stored int format unchanged.
                assertEquals("sample " + i, device.historySample(i), in.readInt());
            }
        }
        TestBackend.stop(backend);
    }

    /** A USB device with a mass-storage interface, as the device shows itself over USB. */
    private static UsbDevice massStorage() {
        // One configuration with one interface of mass-storage class, subclass 6 and protocol 80.
        // These are the standard codes for SCSI transparent commands over bulk-only transport.
        UsbConfiguration configuration = new UsbConfiguration(1, "storage", 0, 100);
        configuration.setInterfaces(new UsbInterface[]{new UsbInterface(0, 0, "storage", UsbConstants.USB_CLASS_MASS_STORAGE, 6, 80)});
        // The serial is given both in the builder and through the serial reader, so either way the
        // app reads the serial it gets ChestDevice.SN.
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x5678, 0, 0, 0, "Torvoro", "FT-ECG", "1.0",
                new UsbConfiguration[]{configuration}, ChestDevice.SN, false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return ChestDevice.SN;
                    }
                });
    }
}
