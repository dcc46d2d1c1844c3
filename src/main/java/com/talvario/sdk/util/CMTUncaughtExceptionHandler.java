/*
 * Installs a process-wide default uncaught-exception handler that logs the dying thread's name and
 * the exception's message and stack trace. It then hands the exception to the default handler that
 * was registered before install(). The static flag, checked under the class lock, makes repeat
 * install() calls no-ops. If no earlier handler existed, it sleeps five seconds and calls
 * System.exit(1).
 */
package com.talvario.sdk.util;

import com.talvario.sdk.CLog;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CMTUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CMTUncaughtExHandler";

    /**
     * Default handler captured at install time; null switches uncaughtException to the
     * sleep-and-exit path.
     */
    private static Thread.UncaughtExceptionHandler sDefaultUEH;
    private static boolean sInstalled = false;

    /**
     * The only instance is the one install() creates.
     */
    private CMTUncaughtExceptionHandler() {
        // make private so can't be used without install
        CLog.v(TAG, "ctor");
    }

    /**
     * Class-level synchronization stops two first calls from racing; a second install would
     * capture this handler as the "previous" one and delegate to itself forever.
     */
    public synchronized static void install() {
        if (!sInstalled) {
            CLog.i(TAG, "installing handler");

            // Register this handler as the default, keeping the previous one
            sDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new CMTUncaughtExceptionHandler());
            sInstalled = true;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        String threadName = (thread != null) ? thread.getName() : "";

        String exceptionInfo = "";

        if (ex != null) {
            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);

            ex.printStackTrace(printWriter);
            exceptionInfo = new StringBuilder()
                    .append(new StringBuilder().append(" ex.message = ").append(ex.getMessage()))
                    .append(" stack =").append(result.toString()).toString();
        }

        StringBuilder errorReport = new StringBuilder();

        String message = "Thread name = " + threadName + exceptionInfo;
        // Copies the message in 1000-character slices. For 2500 characters, i runs 0 to 2:
        // [0,1000), [1000,2000), [2000,2500). For exactly 2000 the last slice is the empty
        // [2000,2000), so the report always equals the message.
        for (int i = 0; i <= message.length() / 1000; i++) {
            int begin = i * 1000;
            int end = (i * 1000 + 1000) > message.length() ? message.length() : (i * 1000 + 1000);
            errorReport.append(message.substring(begin, end));
        }
        CLog.e(TAG, errorReport.toString());

        if (sDefaultUEH != null) {
            CLog.v(TAG, "Calling default Exception Handler");
            sDefaultUEH.uncaughtException(thread, ex);
        } else {
            CLog.v(TAG, "No default Exception Handler. Exiting...");
            try{
                // An interrupt only cuts the pause short; exit still follows.
                Thread.sleep(5000);
            } catch (InterruptedException e){}
            System.exit(1);
        }
    }
}
