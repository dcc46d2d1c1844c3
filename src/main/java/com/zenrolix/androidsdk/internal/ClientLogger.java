/*
 * Buffers non-debug log entries and qualifying exceptions in a bounded list of at most 500
 * entries, then ships them as JSON batches through LogSender. While the network state is CONNECTED
 * a 3-second ticker fires. Each tick that finds pending entries first trims those older than 24
 * hours, then takes up to 50 and sends them. Entries whose send fails are put back in the buffer
 * for a later tick. When the app lifecycle reports DESTROYED, everything left is sent at once, and
 * clear disposes both subscriptions and empties the buffer.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.internal.rest.LogSender;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientLogger implements Logger {

    /**
     * Runs the send interval and the retry timer. The short constructor passes the computation
     * scheduler.
     */
    private final io.reactivex.rxjava3.core.Scheduler scheduler;
    /**
     * Used both to mark stack frames from the host app and to build the "url" field; it is null
     * when no context was given.
     */
    private final String packageName;
    private final LogSender restClient;
    /**
     * Holds the lifecycle subscription and the flush subscription, so clear can dispose both at
     * once.
     */
    private final io.reactivex.rxjava3.disposables.CompositeDisposable flushTimer = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    private static final String TAG = "Glia:ClientLoggerAdapter";

    private static final long MAX_AGE_MS = 86400000L; // 24 hours

    /**
     * Capacity 500. Batches are taken from the front, and trimming removes entries below a cutoff
     * entry.
     */
    private final SortedBoundedList<LogEntry> pendingLogs = new SortedBoundedList<>(500);

    /**
     * Convenience constructor that takes the context from the endpoint configuration and builds
     * its own LogSender.
     */
    public ClientLogger(EndpointProvider config, io.reactivex.rxjava3.core.Observable<NetworkMonitor.NetworkState> networkState, io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> lifecycleState) {
        this(config.getConfig().getContext(), new LogSender(config), networkState, lifecycleState, io.reactivex.rxjava3.schedulers.Schedulers.computation());
    }

    public ClientLogger(Context context, LogSender restClient, io.reactivex.rxjava3.core.Observable<NetworkMonitor.NetworkState> networkState, io.reactivex.rxjava3.core.Observable<AppLifecycle.AppState> lifecycleState, io.reactivex.rxjava3.core.Scheduler scheduler) {
        this.packageName = context == null ? null : context.getPackageName();
        this.restClient = restClient;
        this.scheduler = scheduler;
        // Only DESTROYED states pass the filter, and each one triggers a final flush followed by
        // full teardown.
        this.flushTimer.add(new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter<>(lifecycleState, ClientLogger::isDestroyed)
            .subscribe(this::handleAppState, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));
        // switchMap drops the previous ticker whenever the network state changes, so going offline
        // stops ticks at once. If this chain errors, it is replaced by a single 3-second timer
        // that ticks once and completes. Completion of the stream, by that path or by the network
        // stream ending, runs clear.
        io.reactivex.rxjava3.core.Observable<Long> networkTimer = new io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext<>(networkState.switchMap(this::timerForNetwork), t -> retryDelay(scheduler, t))
            .doOnComplete(this::clear);
        // Ticks with an empty buffer are skipped; otherwise old entries are trimmed before the
        // batch is taken.
        io.reactivex.rxjava3.core.Observable<Long> pendingTimer = new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter<>(networkTimer, this::hasPendingLogs)
            .doOnNext(this::onTrimTick);
        // Each tick that passes becomes a batch of at most 50 entries. An exception thrown by
        // sendLogs, such as a JSONException while building the payload, reaches logSendFailure,
        // which only logs it, and ends this subscription.
        this.flushTimer.add(new io.reactivex.rxjava3.internal.operators.observable.ObservableMap<>(pendingTimer, this::takePendingLogs)
            .subscribe(this::sendLogs, this::logSendFailure, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        );
    }

    /**
     * A CONNECTED state yields a ticker whose first tick comes after 3000 ms and then every 3000
     * ms. Any other state yields a stream that completes at once, so no ticks occur until the next
     * state change.
     */
    private io.reactivex.rxjava3.core.Observable<Long> timerForNetwork(NetworkMonitor.NetworkState s) {
        if (s == NetworkMonitor.NetworkState.CONNECTED) {
            return io.reactivex.rxjava3.core.Observable.interval(3000L, 3000L, TimeUnit.MILLISECONDS, scheduler);
        }
        return (io.reactivex.rxjava3.core.Observable<Long>) (io.reactivex.rxjava3.core.Observable) io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty.INSTANCE;
    }

    private void handleAppState(AppLifecycle.AppState appState) {
        flushAndClear();
    }

    private static boolean isDestroyed(AppLifecycle.AppState appState) {
        return appState == AppLifecycle.AppState.DESTROYED;
    }

    /**
     * The tick value is ignored; only the fixed count of 50 limits the batch.
     */
    private List<LogEntry> takePendingLogs(Long delay) {
        return pendingLogs.takeFirst(50);
    }

    private static boolean isSdkOrApp(StackTraceHelper.Origin s) {
        return s.equals(StackTraceHelper.Origin.SDK) || s.equals(StackTraceHelper.Origin.APP);
    }

    private static Boolean isSdkSource(StackTraceHelper.Origin s) {
        return s.equals(StackTraceHelper.Origin.SDK);
    }

    /**
     * The SDK prefix is checked before the app package name, so a class that matches both counts
     * as SDK. Native frames count as OTHER.
     */
    private StackTraceHelper.Origin classifyStackElement(StackTraceElement e) {
        if (e == null) return null;
        if (e.isNativeMethod()) return StackTraceHelper.Origin.OTHER;
        if (e.getClassName().startsWith("com.zenrolix.androidsdk")) return StackTraceHelper.Origin.SDK;
        if (e.getClassName().startsWith(packageName)) return StackTraceHelper.Origin.APP;
        return StackTraceHelper.Origin.OTHER;
    }

    private static boolean isNotNativeMethod(StackTraceElement t) {
        return !t.isNativeMethod();
    }

    /**
     * Decides by the first non-native frame that belongs to the SDK or the app: true if that frame
     * is SDK code, false if it is app code. A trace with no such frame counts as loggable, while
     * an empty or missing trace does not. Example: frames [library, app, SDK] give false because
     * the app frame comes first.
     */
    private boolean isSdkOrAppError(Throwable t) {
        final StackTraceElement[] trace = t.getStackTrace();
        if (trace == null || trace.length == 0) {
            return false;
        }
        return (Boolean) Arrays.stream(trace)
            .filter(ClientLogger::isNotNativeMethod)
            .map(this::classifyStackElement)
            .filter(source -> isSdkOrApp((StackTraceHelper.Origin) source))
            .map(ClientLogger::isSdkSource)
            .findFirst()
            .orElse(Boolean.TRUE);
    }

    /**
     * Null is never logged. Exceptions of the SDK's own exception type are logged only when their
     * cause is INTERNAL_ERROR, whatever their stack. Anything else goes through the stack-trace
     * test.
     */
    private boolean isLoggable(Throwable t) {
        if (t == null) return false;
        if (t instanceof GliaException) {
            return ((GliaException) t).cause == GliaException.Cause.INTERNAL_ERROR;
        }
        return isSdkOrAppError(t);
    }

    private boolean hasPendingLogs(Long delay) {
        return !pendingLogs.isEmpty();
    }

    /**
     * Disposes both subscriptions only if not already disposed, then empties the buffer.
     * Afterwards entries can still be enqueued, but no timer in this class sends them.
     */
    public void clear() {
        if (!flushTimer.isDisposed())
            flushTimer.dispose();
        pendingLogs.clear();
    }

    /**
     * Worked example: at now = 100,000,000 ms the cutoff is 13,600,000 ms, and entries ordered
     * below a LogEntry stamped with that time are removed.
     */
    private void trimOldLogs() {
        long cutoff = System.currentTimeMillis() - MAX_AGE_MS;
        LogEntry cutoffEntry = LogEntry.fromTimestamp(cutoff);
        pendingLogs.removeBelow(cutoffEntry);
    }

    private void flushAndClear() {
        flushPendingLogs();
        clear();
    }

    /**
     * Sends the whole buffer as one batch instead of 50 at a time. An empty buffer sends nothing.
     * Any exception thrown while building or sending is caught and logged, so teardown continues.
     */
    private void flushPendingLogs() {
        if (pendingLogs != null && pendingLogs.isEmpty()) return;
        try {
            sendLogs(pendingLogs.takeFirst(pendingLogs.size()));
        } catch (Throwable t) {
            android.util.Log.e(TAG, "Failed to send all remaining messages", t);
        }
    }

    private JSONObject buildLogJson(LogEntry logEntry) throws JSONException {
        JSONArray logAttributes = new JSONArray();
        logAttributes.put(logEntry.getTag());
        if (logEntry.getAttributes() != null && !logEntry.getAttributes().isEmpty()) {
            logAttributes.put(new JSONObject(logEntry.getAttributes()));
        }

        return new JSONObject()
                .put("level", logEntry.getLevel().name().toLowerCase())
                .put("timestamp", logEntry.getFormattedTimestamp())
                .put("attributes", logAttributes)
                .put("user_agent", "Android SDK 0.24.4")
                .put("url", "package://" + packageName)
                .put("stack", StackTraceHelper.stackTraceToString(logEntry.getThrowable()))
                .put("prefix", logEntry.getMessage())
                .put("actor", "android_sdk");
    }

    private JSONObject buildLogsPayload(List<LogEntry> entries) throws JSONException {
        JSONArray logs = new JSONArray();
        for (LogEntry entry : entries) {
            logs.put(buildLogJson(entry));
        }
        return new JSONObject().put("logs", logs);
    }

    /**
     * The error callback captures this exact batch, so a failed send puts these same entries back.
     */
    private void sendLogs(List<LogEntry> entries) throws JSONException {
        Consumer<Throwable> onError = error -> {
            onSendFailure(entries, error);
        };

        JSONObject jsonPayload = buildLogsPayload(entries);
        restClient.sendLog(jsonPayload, onError);
    }

    /**
     * Re-enqueued entries go through the same 500-entry bound as new ones. The timer-path failure
     * passes null, so in that case only a log line is written.
     */
    private void handleSendFailure(List<LogEntry> entries, Throwable error) {
        if (entries != null) {
            for (LogEntry entry : entries) {
                enqueueLog(entry);
            }
        }
        android.util.Log.e(TAG, "Error sending log message to server", error);
    }

    @Override
    public void logWithLevel(Log2.Level level, String tag, String message, Map<String, String> mapExtra) {
        if (level == Log2.Level.DEBUG) {
            return;
        }
        LogEntry logEntry = new LogEntry(level, tag, message, mapExtra);
        enqueueLog(logEntry);
    }

    @Override
    public void logException(String tag, String message, Throwable throwable, Map<String, String> mapExtra) {
        if (isLoggable(throwable)) {
            LogEntry logEntry = new LogEntry(Log2.Level.ERROR, tag, message, mapExtra, throwable);
            enqueueLog(logEntry);
        }
    }

    private void enqueueLog(LogEntry logEntry) {
        pendingLogs.add(logEntry);
    }

    /**
     * Ignores the error and emits once after 3000 ms.
     */
    private static io.reactivex.rxjava3.core.ObservableSource retryDelay(io.reactivex.rxjava3.core.Scheduler scheduler, Throwable t) {
        return io.reactivex.rxjava3.core.Observable.timer(3000L, TimeUnit.MILLISECONDS, scheduler);
    }

    private void onTrimTick(Long delay) {
        trimOldLogs();
    }

    private void logSendFailure(Throwable error) {
        handleSendFailure((List) null, error);
    }

    private void onSendFailure(List entries, Throwable error) {
        handleSendFailure(entries, error);
    }

    /**
     * These static methods forward one for one to private members, giving code outside the class
     * access to them. They add no logic of their own.
     */
    public static io.reactivex.rxjava3.core.Observable timerForNetworkFor(ClientLogger logger, NetworkMonitor.NetworkState state) {
        return logger.timerForNetwork(state);
    }

    public static void sendLogsFor(ClientLogger logger, List entries) throws JSONException {
        logger.sendLogs(entries);
    }

    public static io.reactivex.rxjava3.core.ObservableSource retryDelayFor(io.reactivex.rxjava3.core.Scheduler scheduler, Throwable t) {
        return retryDelay(scheduler, t);
    }

    public static Boolean isSdkSourceFor(StackTraceHelper.Origin source) {
        return isSdkSource(source);
    }

    public static void onTrimTickFor(ClientLogger logger, Long delay) {
        logger.onTrimTick(delay);
    }

    public static void handleAppStateFor(ClientLogger logger, AppLifecycle.AppState appState) {
        logger.handleAppState(appState);
    }

    public static boolean hasPendingLogsFor(ClientLogger logger, Long delay) {
        return logger.hasPendingLogs(delay);
    }

    public static StackTraceHelper.Origin classifyStackElementFor(ClientLogger logger, StackTraceElement element) {
        return logger.classifyStackElement(element);
    }

    public static boolean isDestroyedFor(AppLifecycle.AppState appState) {
        return isDestroyed(appState);
    }

    public static List takePendingLogsFor(ClientLogger logger, Long delay) {
        return logger.takePendingLogs(delay);
    }

    public static void logSendFailureFor(ClientLogger logger, Throwable t) {
        logger.logSendFailure(t);
    }

    public static boolean isNotNativeFrame(StackTraceElement t) {
        return isNotNativeMethod(t);
    }

}
