package com.torvoro.service;

import com.beltaNor.dress.project.tool.upload.ZipFileUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.torvoro.data.InfoConfigEntry;
import com.torvoro.utils.DateUtilSDF;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

/**
 * Stores the data of each minute in the user's data folder (ZipFileUtil.getDataPathByUid), from
 * where the app zips and uploads it. submit collects the data sets of one time, startTransmit
 * writes them: a list as "time_name.edx" (gzip of int version 1, int values per item, long start
 * time, then the values as ints, the format TorvoroSDKUtils.unzipFile reads), an InfoConfig as
 * "time_InfoConfig.json".
 */
public class UploadWorker {
    private final Map<String, List<Object[]>> pending = new HashMap<>();
    private ExecutorService writer;

    /**
     * Writes on a thread of the worker from now on; before, startTransmit writes at once.
     */
    public void start() {
        writer = Executors.newSingleThreadExecutor();
    }

    /**
     * The list is copied, so the caller may clear it.
     */
    public synchronized void submit(String uid, String name, String time, List data) {
        add(uid, name, time, new ArrayList<Object>(data));
    }

    public synchronized void submit(String uid, String name, String time, InfoConfigEntry info) {
        add(uid, name, time, ToolJson.toJson(info));
    }

    private void add(String uid, String name, String time, Object data) {
        List<Object[]> sets = pending.get(time);
        if (sets == null) {
            pending.put(time, sets = new ArrayList<>());
        }
        sets.add(new Object[]{uid, name, data});
    }

    /**
     * Writes what was submitted for time; returns the folder it goes to, or null if nothing was.
     */
    public synchronized String startTransmit(final String time) {
        final List<Object[]> sets = pending.remove(time);
        if (sets == null) {
            return null;
        }
        Runnable write = new Runnable() {
            @Override
            public void run() {
                for (Object[] set : sets) {
                    try {
                        write(new File(ZipFileUtil.getDataPathByUid((String) set[0])), time, (String) set[1], set[2]);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        if (writer != null) {
            writer.execute(write);
        } else {
            write.run();
        }
        return ZipFileUtil.getDataPathByUid((String) sets.get(0)[0]);
    }

    private void write(File dir, String time, String name, Object data) throws IOException {
        dir.mkdirs();
        if (data instanceof String) {
            try (FileWriter out = new FileWriter(new File(dir, time + "_" + name + ".json"))) {
                out.write((String) data);
            }
            return;
        }
        List<?> values = (List<?>) data;
        long start;
        try {
            start = DateUtilSDF.parse(time, "yyyyMMddHHmm").getTime();
        } catch (Exception e) {
            start = 0;
        }
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(new File(dir, time + "_" + name + ".edx"))))) {
            out.writeInt(1);
            out.writeInt(!values.isEmpty() && values.get(0) instanceof int[] ? ((int[]) values.get(0)).length : 1);
            out.writeLong(start);
            for (Object value : values) {
                if (value instanceof int[]) {
                    for (int v : (int[]) value) {
                        out.writeInt(v);
                    }
                } else {
                    out.writeInt((Integer) value);
                }
            }
        }
    }

    /**
     * The SDK has no cloud of its own here: the app uploads the zips (InformService), so nothing
     * is sent and the zip is kept.
     */
    public boolean checkAndUpload(File zip, String uid) {
        return false;
    }
}
