/*
 * Static helpers that run SDK work behind an initialization check and turn anything thrown into a
 * logged GliaException delivered to the caller's callback. Consumer callbacks get accept(error)
 * and RequestCallback gets onResult(null, error); null callbacks are skipped. requireInitialized
 * and requireMainThread throw instead of reporting.
 */
package com.zenrolix.androidsdk.internal;

import android.os.Looper;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;

import java.util.function.Consumer;

public class SdkGuard {
    /**
     * When the SDK is not initialized, the runnable does not run and INVALID_INPUT is reported.
     */
    public static void runIfInitialized(Runnable safeRunnable, Consumer<GliaException> onError) {
        if (!com.zenrolix.androidsdk.Glia.isInitialized()) {
            notifyError(onError, GliaException.Cause.INVALID_INPUT, "SDK is not initialized");
            return;
        }

        runSafely(safeRunnable, onError);
    }

    public static void runIfInitialized(Runnable safeRunnable, RequestCallback<?> onError) {
        if (!com.zenrolix.androidsdk.Glia.isInitialized()) {
            notifyError(onError, GliaException.Cause.INVALID_INPUT, "SDK is not initialized");
            return;
        }

        runSafely(safeRunnable, onError);
    }

    public static void runSafely(Runnable r) {
        try {
            r.run();
        } catch (Throwable t) {
            Log2.error("Glia", "Unexpected error occurred", t);
        }
    }

    public static void runSafely(Runnable r, Consumer<GliaException> onError) {
        try {
            r.run();
        } catch (Throwable t) {
            Log2.error("Glia", "Unexpected error occurred", t);
            if (onError != null) {
                onError.accept(GliaException.from(t));
            }
        }
    }

    public static void runSafely(Runnable r, RequestCallback<?> onError) {
        try {
            r.run();
        } catch (Throwable t) {
            Log2.error("Glia", "Unexpected error occurred", t);
            if (onError != null) {
                // A failure is reported with a null result, the error-only form of onResult.
                onError.onResult(null, GliaException.from(t));
            }
        }
    }

    public static void notifyError(RequestCallback<?> callback, Throwable throwable) {
        if (callback == null) {
            return;
        }
        callback.onResult(null, GliaException.from(throwable));
    }

    public static void notifyError(RequestCallback<?> callback, GliaException.Cause cause, String message) {
        if (callback == null) {
            return;
        }
        callback.onResult(null, new GliaException(message, cause));
    }

    public static <T> void notifyResult(RequestCallback<T> callback, T result) {
        if (callback == null) {
            return;
        }
        // Success is the reverse pairing: the result with a null error.
        callback.onResult(result, null);
    }

    public static void notifyError(Consumer<GliaException> callback, GliaException.Cause cause, String message) {
        if (callback == null) {
            return;
        }
        callback.accept(new GliaException(message, cause));
    }

    public static void requireInitialized() {
        if (!com.zenrolix.androidsdk.Glia.isInitialized()) {
            throw new GliaException("SDK is not initialized", GliaException.Cause.INVALID_INPUT);
        }
    }

    public static void requireMainThread() {
        // Compares the current thread with the main Looper's thread; a call from any other thread
        // throws NOT_MAIN_THREAD.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new GliaException("Not on main thread", GliaException.Cause.NOT_MAIN_THREAD);
        }
    }
}
