/*
 * Debug helpers: null-argument checks that throw IllegalArgumentException, and a toast routine
 * that is safe to call from any thread because it posts its work to the main looper.
 */
package com.talvario.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talvario.sdk.AppConfiguration;
import com.talvario.sdk.BuilderInfoLog;

public class DebugUtils {

    /**
     * This is indicative of coding errors by caller.
     * Checks if any of the arguments passed are null.
     * If any is null, it throws.
     */
    public static void checkForNullArguments(Object ... args) {
        // An empty argument list passes; the first null stops the loop, and the exception does not
        // say which position it was.
        for(Object o : args) {
            checkNonNull(o);
        }
    }

    public static void checkNonNull(Object s) {
        if(s == null) {
            throw new IllegalArgumentException("Argument cannot be null");
        }
    }

    public static void toast(final Context context, final String TAG, final String msg, boolean isVisiblePublic) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Both logging and the configuration check run later on the main thread, not the caller's;
        // the message is always logged, but the toast shows only when the configuration allows
        // toasts.
        handler.post(new Runnable() {
            @Override
            public void run() {
                BuilderInfoLog.appendAndLogInfo(new StringBuilder().append("toast "), msg, TAG);

                if (AppConfiguration.getConfiguration(context).canShowToasts()) {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
