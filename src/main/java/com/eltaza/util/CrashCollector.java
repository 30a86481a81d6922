/*
 * Catches exceptions that no thread handles: it writes the stack trace of the error and of each
 * cause to the log and to LogsFile, finishes all screens, schedules the process exit, then passes
 * the error to the handler installed before it. It must be installed through init, and only once:
 * a second call would record this collector as its own previous handler. getInstance always hands
 * back the same object.
 */
package com.eltaza.util;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class CrashCollector implements Thread.UncaughtExceptionHandler {
    private final String TAG = getClass().getSimpleName();
    private static CrashCollector crashCollector;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashCollector() {
    }

    public static CrashCollector getInstance() {
        if (crashCollector == null) {
            crashCollector = new CrashCollector();
        }
        return crashCollector;
    }

    public void init(Context context) {
        this.context = context;
        // The previous handler is saved before being replaced, so uncaughtException can still pass
        // the error on.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        handleException(e);
        ActivityManager.exitApplication();
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
            ActivityManager.exitApplication();
        }
    }

    private void handleException(Throwable ex) {
        saveCrashInfoToFile(ex);
    }

    private void saveCrashInfoToFile(Throwable ex) {
        if (ex == null) {
            return;
        }
        Writer info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        // Each cause in the chain is also printed as its own trace after the top-level one.
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // Closing flushes the PrintWriter before the collected text is read.
        printWriter.close();
        String result = info.toString();
        LogSwitch.e(TAG, result);
        new LogsFile(context).writeLogs(result);
        try {
            info.close();
        } catch (Exception e) {
            LogSwitch.e(TAG, e);
        }
    }
}
