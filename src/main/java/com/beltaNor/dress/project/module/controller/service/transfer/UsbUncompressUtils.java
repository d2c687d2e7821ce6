package com.beltaNor.dress.project.module.controller.service.transfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.beltaNor.dress.project.tool.upload.ZipFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压: turns the files ReadUsb copied (user's data folder, subfolder "usb") into data files of
 * the user's folder, where they are packed and uploaded like the Bluetooth data. Zips are
 * unpacked, ".gz" files unzipped, anything else moved as it is; each copied file is deleted once
 * done.
 */
public class UsbUncompressUtils {

    public interface Schedule {
        /**
         * atPresent of all files done, time the mean milliseconds per file so far.
         */
        void schedule(int atPresent, int all, int time);

        /**
         * 0 started, 2 done, 3 a file could not be unpacked (it stays for the next time).
         */
        void readState(int state);
    }

    private static final UsbUncompressUtils INSTANCE = new UsbUncompressUtils();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Schedule schedule;
    private boolean running;

    public static UsbUncompressUtils getInstance() {
        return INSTANCE;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    /**
     * Works on a worker thread; with nothing copied it reports nothing.
     */
    public synchronized void uncompress(Context context, String phone) {
        if (running) {
            return;
        }
        running = true;
        final String dataPath = ZipFileUtil.getDataPathByUid(phone);
        new Thread(() -> {
            run(dataPath);
            synchronized (this) {
                running = false;
            }
        }).start();
    }

    private void run(String dataPath) {
        File[] files = new File(dataPath, "usb").listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        post(-1, 0, 0, 0);
        long start = System.currentTimeMillis();
        for (int i = 0; i < files.length; i++) {
            try {
                unpack(files[i], new File(dataPath));
            } catch (IOException e) {
                post(-1, 0, 0, 3);
                return;
            }
            files[i].delete();
            post(i + 1, files.length, (int) ((System.currentTimeMillis() - start) / (i + 1)), -1);
        }
        post(-1, 0, 0, 2);
    }

    private static void unpack(File file, File dir) throws IOException {
        String name = file.getName();
        if (name.endsWith(".zip")) {
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(file))) {
                for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                    // Only the entry's own name counts, so nothing lands outside the folder.
                    if (!entry.isDirectory()) {
                        ReadUsb.write(in, new File(dir, new File(entry.getName()).getName()));
                    }
                }
            }
        } else if (name.endsWith(".gz")) {
            try (InputStream in = new GZIPInputStream(new FileInputStream(file))) {
                ReadUsb.write(in, new File(dir, name.substring(0, name.length() - 3)));
            }
        } else {
            ReadUsb.copyFile(file, new File(dir, name));
        }
    }

    /**
     * On the main thread: a progress step when atPresent >= 0, a state when state >= 0.
     */
    private void post(int atPresent, int all, int time, int state) {
        handler.post(() -> {
            if (schedule == null) {
                return;
            }
            if (atPresent >= 0) {
                schedule.schedule(atPresent, all, time);
            }
            if (state >= 0) {
                schedule.readState(state);
            }
        });
    }
}
