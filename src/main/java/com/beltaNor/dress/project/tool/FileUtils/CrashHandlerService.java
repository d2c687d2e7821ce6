package com.beltaNor.dress.project.tool.FileUtils;

import android.content.Context;
import android.util.Log;

import com.beltaNor.dress.project.tool.upload.SDUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * Uncaught exceptions of InformService's process are written to the "crash.txt" log (SDUtils)
 * and then handed to the handler that was there before (Bugly's, or the system's).
 */
public class CrashHandlerService implements Thread.UncaughtExceptionHandler {

    private static final CrashHandlerService INSTANCE = new CrashHandlerService();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandlerService getInstance() {
        return INSTANCE;
    }

    /**
     * Installs the handler once, so it never ends up calling itself.
     */
    public synchronized void init(Context context) {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        Log.e("CrashHandlerService", trace.toString());
        SDUtils.logToSDCard(new Date() + " " + thread.getName() + "\n" + trace + "\n", "crash.txt", true);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
