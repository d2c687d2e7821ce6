package com.beltaNor.dress.project.tool.upload;

import com.beltaNor.dress.project.local.application.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 数据打包: each user's recorded data files live in one folder; they are packed into zip files
 * there, which are uploaded oldest first and deleted once the upload succeeds.
 */
public class ZipFileUtil {

    /**
     * Files written less than this long ago may still be growing and are left for the next pack.
     */
    private static final long SETTLE_MILLIS = 60 * 1000;

    /**
     * The user's data folder (created if missing), ending in a separator.
     */
    public static String getDataPathByUid(String uid) {
        File dir = new File(App.getApp().getFilesDir(), "data" + File.separator + uid);
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    public static void zipFile(String dir, boolean deleteSource) {
        zipFile(dir, deleteSource, new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault()).format(new Date()));
    }

    /**
     * Packs the settled data files of dir (not folders, not zips or parts of one) into
     * dir/name.zip, deleting them afterwards when deleteSource. Does nothing when there is nothing
     * to pack or that zip already exists (the files wait for the next call).
     */
    public static void zipFile(String dir, boolean deleteSource, String name) {
        File zip = new File(dir, name + ".zip");
        File[] files = new File(dir).listFiles();
        if (files == null || zip.exists()) {
            return;
        }
        List<File> sources = new ArrayList<>();
        for (File file : files) {
            if (file.isFile() && !file.getName().contains(".zip") && System.currentTimeMillis() - file.lastModified() >= SETTLE_MILLIS) {
                sources.add(file);
            }
        }
        if (sources.isEmpty()) {
            return;
        }
        File part = new File(dir, name + ".zip.part");
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(part))) {
            for (File file : sources) {
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
        } catch (IOException e) {
            part.delete();
            return;
        }
        // Renamed only when complete, so getNeedUploadFile never sees a half-written zip.
        if (part.renameTo(zip) && deleteSource) {
            for (File file : sources) {
                file.delete();
            }
        }
    }

    /**
     * The oldest zip of dir, or null when there is none.
     */
    public static File getNeedUploadFile(String dir) {
        File[] zips = new File(dir).listFiles((d, name) -> name.endsWith(".zip"));
        if (zips == null || zips.length == 0) {
            return null;
        }
        Arrays.sort(zips);
        return zips[0];
    }

    public static boolean deleteFile(String path) {
        return deleteFile(path, null);
    }

    /**
     * Deletes the file; a logFile name records the deletion in that log (SDUtils).
     */
    public static boolean deleteFile(String path, String logFile) {
        boolean deleted = new File(path).delete();
        if (logFile != null) {
            SDUtils.logToSDCard(new Date() + " delete " + path + " " + deleted + "\n", logFile, true);
        }
        return deleted;
    }
}
