package com.beltaNor.dress.project.module.controller.service.transfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.beltaNor.dress.project.tool.upload.ZipFileUtil;
import com.beltaNor.dress.tool.locale.LocaleUtils;
import com.torvoro.service.UploadWorker;
import com.torvoro.utils.DateUtilSDF;
import com.torvoro.utils.Program;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 解压: turns the device's recordings ReadUsb copied (user's data folder, subfolder "usb") into
 * data files of the user's folder, one a minute, as the Bluetooth transfer writes them; from there
 * they are packed and uploaded like the Bluetooth data. Each copied file is deleted once done.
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

    private static final int HEADER = 192;
    private static final int MINUTE = 7500;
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
        new Thread(() -> {
            run(phone);
            synchronized (this) {
                running = false;
            }
        }).start();
    }

    private void run(String phone) {
        File[] files = new File(ZipFileUtil.getDataPathByUid(phone), "usb").listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        post(-1, 0, 0, 0);
        long start = System.currentTimeMillis();
        for (int i = 0; i < files.length; i++) {
            try {
                minutes(files[i], phone);
            } catch (IOException e) {
                post(-1, 0, 0, 3);
                return;
            }
            files[i].delete();
            post(i + 1, files.length, (int) ((System.currentTimeMillis() - start) / (i + 1)), -1);
        }
        post(-1, 0, 0, 2);
    }

    /**
     * A recording of the device (FT-ECG, type 3): a 192-byte header, then 125 Hz samples as
     * unsigned 16-bit big-endian values, 7500 a minute; its file time is when it began. Each whole
     * minute is stored under its end in China time, the name the Bluetooth transfer gives it.
     */
    private static void minutes(File file, String phone) throws IOException {
        byte[] data = Files.readAllBytes(file.toPath());
        long begin = LocaleUtils.coverToGTM8(new Date(file.lastModified())).getTime();
        UploadWorker worker = new UploadWorker();
        for (int m = 0; HEADER + 2 * MINUTE * (m + 1) <= data.length; m++) {
            List<Integer> ecg = new ArrayList<>();
            for (int i = HEADER + 2 * MINUTE * m; i < HEADER + 2 * MINUTE * (m + 1); i += 2) {
                ecg.add((data[i] & 0xff) << 8 | data[i + 1] & 0xff);
            }
            String time = DateUtilSDF.format(begin + 60000L * (m + 1), "yyyyMMddHHmm");
            worker.submit(phone, Program.getEcgName("ECGData", 3, 0, 2), time, ecg);
            worker.startTransmit(time);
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
