package com.beltaNor.dress.project.module.controller.service.transfer;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.beltaNor.dress.project.module.controller.broadcastReceiver.UsbIntentReceiver;
import com.beltaNor.dress.project.tool.upload.ZipFileUtil;
import com.github.mjdev.libaums.UsbMassStorageDevice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * U盘读取: copies what the device recorded (its "ECG…" files), when it is attached as USB mass
 * storage, into the user's data folder (subfolder "usb") and then has UsbUncompressUtils unpack
 * it. libaums lists the attached devices; the files are read where the system mounts the drive (a
 * removable storage volume, Android 11 and later).
 */
public class ReadUsb {

    public interface Schedule {
        /**
         * atPresent of all files copied, time the mean milliseconds per file so far.
         */
        void schedule(int atPresent, int all, int time);

        /**
         * 0 started, 2 done, -1 interrupted, -3 the drive cannot be read, -4 no recording of the
         * device on it (another module or a plain drive).
         */
        void readState(int state);
    }

    private static ReadUsb instance;
    private final Context context;
    private final UsbManager usbManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Schedule schedule;
    private String userId;
    private volatile boolean read;

    private ReadUsb(Context context) {
        this.context = context.getApplicationContext();
        usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
    }

    public static synchronized ReadUsb getInstance(Context context) {
        if (instance == null) {
            instance = new ReadUsb(context);
        }
        return instance;
    }

    /**
     * Whether the phone can host USB devices at all.
     */
    public boolean init() {
        return usbManager != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_HOST);
    }

    /**
     * The phone number whose data folder receives the files.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Stops the copy before its next file (the drive was pulled out).
     */
    public void interrupt() {
        read = false;
    }

    /**
     * Lists the attached mass-storage devices into UsbIntentReceiver.mStorageDevices. Without
     * permission for the first one it asks (the answer comes to UsbIntentReceiver) and returns
     * false; with it, reading starts and it returns true.
     */
    public boolean readUsbDeviceList() {
        UsbMassStorageDevice[] devices = UsbMassStorageDevice.getMassStorageDevices(context);
        UsbIntentReceiver.mStorageDevices = devices;
        if (devices.length == 0) {
            return false;
        }
        UsbDevice device = devices[0].getUsbDevice();
        if (!usbManager.hasPermission(device)) {
            // Mutable, so the system can add the device and the answer to the broadcast.
            Intent answer = new Intent(UsbIntentReceiver.ACTION_USB_PREMISSION).setPackage(context.getPackageName());
            usbManager.requestPermission(device, PendingIntent.getBroadcast(context, 0, answer, PendingIntent.FLAG_MUTABLE));
            return false;
        }
        readDataFromUsb();
        return true;
    }

    /**
     * Copies on a worker thread; a copy already running is left to finish.
     */
    public synchronized void readDataFromUsb() {
        if (read) {
            return;
        }
        read = true;
        new Thread(this::copy).start();
    }

    private void copy() {
        state(0);
        File root = usbRoot();
        if (root == null || !root.canRead()) {
            finish(-3);
            return;
        }
        List<File> files = new ArrayList<>();
        collect(root, files);
        if (files.isEmpty()) {
            finish(-4);
            return;
        }
        File target = new File(ZipFileUtil.getDataPathByUid(userId), "usb");
        target.mkdirs();
        long start = System.currentTimeMillis();
        for (int i = 0; i < files.size(); i++) {
            if (!read) {
                finish(-1);
                return;
            }
            File file = files.get(i);
            // Folders are flattened into the name, so equal names in two folders both survive.
            String name = file.getPath().substring(root.getPath().length() + 1).replace(File.separatorChar, '_');
            try {
                copyFile(file, new File(target, name));
            } catch (IOException e) {
                finish(-3);
                return;
            }
            final int done = i + 1;
            final int time = (int) ((System.currentTimeMillis() - start) / done);
            post(s -> s.schedule(done, files.size(), time));
        }
        finish(2);
        UsbUncompressUtils.getInstance().uncompress(context, userId);
    }

    /**
     * The mounted removable volume, or null (none, or Android before 11).
     */
    private File usbRoot() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return null;
        }
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        for (StorageVolume volume : storageManager.getStorageVolumes()) {
            if (volume.isRemovable() && Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                return volume.getDirectory();
            }
        }
        return null;
    }

    /**
     * The device's recordings below dir ("ECG" and a number; hidden system folders left out).
     */
    private static void collect(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, files);
            } else if (child.getName().toUpperCase().startsWith("ECG")) {
                files.add(child);
            }
        }
    }

    /**
     * Keeps the file's time: it is when the device began the recording.
     */
    static void copyFile(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from)) {
            write(in, to);
        }
        to.setLastModified(from.lastModified());
    }

    static void write(InputStream in, File to) throws IOException {
        try (OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    private void finish(int state) {
        read = false;
        state(state);
    }

    private void state(int state) {
        post(s -> s.readState(state));
    }

    private interface Call {
        void on(Schedule schedule);
    }

    /**
     * On the main thread, to whichever callback is set by then.
     */
    private void post(Call call) {
        handler.post(() -> {
            if (schedule != null) {
                call.on(schedule);
            }
        });
    }
}
