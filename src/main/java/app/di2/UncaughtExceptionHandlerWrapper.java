/*
 * Crash handler that logs an uncaught throwable and asks the LogFileManager from the application's
 * Koin root scope to schedule log uploads. It then passes the crash on to the handler it wraps.
 */
package app.di2;

import app.logging.LogFileManager;
import com.calnoto.consumer.data.logging.LOG;
import com.calnoto.consumer.presentation.ConsumerApplication;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;

public final class UncaughtExceptionHandlerWrapper implements Thread.UncaughtExceptionHandler {
    public final ConsumerApplication app;
    /**
     * The handler that was in place before this one. It may be null, and then nothing runs after
     * the uploads are scheduled.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public UncaughtExceptionHandlerWrapper(ConsumerApplication consumerApplication, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.app = consumerApplication;
        this.defaultHandler = uncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        ConsumerApplication consumerApplication = this.app;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        // Logging comes first, so the throwable is recorded before uploads are scheduled.
        LOG.INSTANCE.getApp().e(th);
        // looked up in the root scope of the application's Koin instance
        ((LogFileManager) ComponentCallbackExtKt.getKoin(consumerApplication).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(LogFileManager.class), null, null)).scheduleUploads();
        // Delegating last means the wrapped handler, which may end the process, runs only after
        // logging and scheduling are done.
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }
}
