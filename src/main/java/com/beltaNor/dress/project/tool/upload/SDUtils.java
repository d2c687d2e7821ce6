package com.beltaNor.dress.project.tool.upload;

import com.beltaNor.dress.project.local.application.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

/**
 * 日志与文件读取: log files go to the app's external files folder "log" (readable over USB
 * without any permission).
 */
public class SDUtils {

    /**
     * Log of the device transfer's timing.
     */
    public static String TimeLogTest = "TimeLogTest";

    /**
     * Writes (append: adds) the text to the log file of that name. A failed write is ignored.
     */
    public static void logToSDCard(String text, String fileName, boolean append) {
        File dir = App.getApp().getExternalFilesDir("log");
        if (dir == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File(dir, fileName), append)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The last part of the path: "/a/b/c.jpg" gives "c.jpg".
     */
    public static String getFileName(String path) {
        return new File(path).getName();
    }

    /**
     * The file's bytes; empty when it cannot be read.
     */
    public static byte[] loadFileFromSDCard(String path) {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            return new byte[0];
        }
        return bytes;
    }
}
