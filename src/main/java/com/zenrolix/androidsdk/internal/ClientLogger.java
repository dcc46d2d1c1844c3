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

/**
 * Buffers log entries, at most 500, and sends them to the server in batches.
 */
public class ClientLogger implements Logger {

    private final ah.n_2 scheduler;
    private final String packageName;
    private final LogSender restClient;
    private final bh.a_2 flushTimer = new bh.a_2();

    private static final String TAG = "Glia:ClientLoggerAdapter";

    /**
     * 86400000 ms = 24 h; entries older than this are dropped by trimOldLogs.
     */
    private static final long MAX_AGE_MS = 86400000L; // 24 hours

    /**
     * Bounded at 500 entries.
     */
    private final SortedBoundedList<LogEntry> pendingLogs = new SortedBoundedList<>(500);

    public ClientLogger(EndpointProvider config, ah.i_2<Connectivity.NetworkState> networkState, ah.i_2<AppLifecycle.AppState> lifecycleState) {
        this(config.getConfig().getContext(), new LogSender(config), networkState, lifecycleState, vh.a_2.a);
    }

    public ClientLogger(Context context, LogSender restClient, ah.i_2<Connectivity.NetworkState> networkState, ah.i_2<AppLifecycle.AppState> lifecycleState, ah.n_2 scheduler) {
        this.packageName = context == null ? null : context.getPackageName();
        this.restClient = restClient;
        this.scheduler = scheduler;
        // Every lifecycle change flushes all pending logs and disposes the subscriptions.
        this.flushTimer.b(new lh.n_2<>(lifecycleState, SwitchFunction.IDENTITY)
            .v(new ConsumerAdapter(this, 0), fh.a_2.e, fh.a_2.c));
        // While connected, a 3000 ms timer drives sending; other network states produce no ticks,
        // so nothing is sent offline.
        ah.i_2 networkTimer = new lh.y<>(networkState.x(new ResultHandler2(this)), new SwitchCallback2(scheduler, 5))
            .h(fh.a_2.d, fh.a_2.d, new MultiFunction(this, 2), fh.a_2.c);
        // Each tick trims old entries, and batches are taken only when entries are pending.
        ah.i_2 pendingTimer = new lh.n_2<>(networkTimer, new ClientLoggerCallback(this, 4))
            .h(new DelegatingHandler(this, 3), fh.a_2.d, fh.a_2.c, fh.a_2.c);
        this.flushTimer.b(new lh.w_2<>(pendingTimer, new CallbackAdapter(this, 3))
            .v(new ConsumerAdapter(this, 1), new ResultHandler2(this), fh.a_2.c)
        );
    }

    private ah.i_2<Long> timerForNetwork(Connectivity.NetworkState s) {
        if (s == Connectivity.NetworkState.CONNECTED) {
            return ah.i_2.n(3000L, TimeUnit.MILLISECONDS, scheduler);
        }
        return (ah.i_2<Long>) (ah.i_2) lh.l_2.a;
    }

    private void handleAppState(AppLifecycle.AppState appState) {
        flushAndClear();
    }

    private static boolean isDestroyed(AppLifecycle.AppState appState) {
        return appState == AppLifecycle.AppState.DESTROYED;
    }

    private List<LogEntry> takePendingLogs(Long delay) {
        // Batches are at most 50 entries; the delay argument is unused.
        return pendingLogs.takeFirst(50);
    }

    private static boolean isSdkOrApp(EventInfo.Source s) {
        return s.equals(EventInfo.Source.SDK) || s.equals(EventInfo.Source.APP);
    }

    private static Boolean isSdkSource(EventInfo.Source s) {
        return s.equals(EventInfo.Source.SDK);
    }

    private EventInfo.Source classifyStackElement(StackTraceElement e) {
        if (e == null) return null;
        if (e.isNativeMethod()) return EventInfo.Source.OTHER;
        if (e.getClassName().startsWith("com.zenrolix.androidsdk")) return EventInfo.Source.SDK;
        // A null packageName makes startsWith throw, so this needs a context at construction.
        if (e.getClassName().startsWith(packageName)) return EventInfo.Source.APP;
        return EventInfo.Source.OTHER;
    }

    private static boolean isNotNativeMethod(StackTraceElement t) {
        return !t.isNativeMethod();
    }

    private boolean isSdkOrAppError(Throwable t) {
        final StackTraceElement[] trace = t.getStackTrace();
        if (trace == null || trace.length == 0) {
            return false;
        }
        // The first SDK or app frame decides; when no frame matches, the error is still treated as
        // loggable (TRUE).
        return (Boolean) Arrays.stream(trace)
            .filter(ClientLogger::isNotNativeMethod)
            .map(new FunctionAdapter2(this, 0))
            .filter(source -> isSdkOrApp((EventInfo.Source) source))
            .map(StringMapper.PARSE_ACTION)
            .findFirst()
            .orElse(Boolean.TRUE);
    }

    private boolean isLoggable(Throwable t) {
        if (t == null) return false;
        if (t instanceof GliaException) {
            // For GliaException only the internal-error cause is logged; every other cause is
            // skipped.
            return ((GliaException) t).cause == GliaException.Cause.INTERNAL_ERROR;
        }
        return isSdkOrAppError(t);
    }

    private boolean hasPendingLogs(Long delay) {
        return !pendingLogs.isEmpty();
    }

    public void clear() {
        // Disposes only if not already disposed; after clear the timers no longer run, so later
        // entries stay queued.
        if (!flushTimer.b)
            flushTimer.dispose();
        pendingLogs.clear();
    }

    private void trimOldLogs() {
        long cutoff = System.currentTimeMillis() - MAX_AGE_MS;
        LogEntry cutoffEntry = LogEntry.fromTimestamp(cutoff);
        pendingLogs.removeBelow(cutoffEntry);
    }

    private void flushAndClear() {
        flushPendingLogs();
        clear();
    }

    private void flushPendingLogs() {
        // Sends the whole buffer in one request, and failures are only logged here.
        if (pendingLogs != null && pendingLogs.isEmpty()) return;
        try {
            // Only synchronous failures are caught here; a failed send re-queues entries through
            // onSendFailure.
            sendLogs(pendingLogs.takeFirst(pendingLogs.size()));
        } catch (Throwable t) {
            android.util.Log.e(TAG, "Failed to send all remaining messages", t);
        }
    }

    private JSONObject buildLogJson(LogEntry logEntry) throws JSONException {
        JSONArray logAttributes = new JSONArray();
        logAttributes.put(logEntry.getTag());
        // The tag is always the first attribute, and the extra map is appended only when it is
        // non-empty.
        if (logEntry.getAttributes() != null && !logEntry.getAttributes().isEmpty()) {
            logAttributes.put(new JSONObject(logEntry.getAttributes()));
        }

        return new JSONObject()
                .put("level", logEntry.getLevel().name().toLowerCase())
                .put("timestamp", logEntry.getFormattedTimestamp())
                .put("attributes", logAttributes)
                .put("user_agent", "Android SDK 0.24.4")
                .put("url", "package://" + packageName)
                .put("stack", EventInfo.formatStack(logEntry.getThrowable()))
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

    private void sendLogs(List<LogEntry> entries) throws JSONException {
        Consumer<Throwable> onError = error -> {
            onSendFailure(entries, error);
        };

        JSONObject jsonPayload = buildLogsPayload(entries);
        restClient.sendLog(jsonPayload, onError);
    }

    /**
     * Failed entries go back into the bounded buffer, so with 500 entries already queued some may
     * be displaced.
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
    public void logWithLevel(Log.Level level, String tag, String message, Map<String, String> mapExtra) {
        // DEBUG entries are never sent to the server.
        if (level == Log.Level.DEBUG) {
            return;
        }
        LogEntry logEntry = new LogEntry(level, tag, message, mapExtra);
        enqueueLog(logEntry);
    }

    @Override
    public void logException(String tag, String message, Throwable throwable, Map<String, String> mapExtra) {
        if (isLoggable(throwable)) {
            LogEntry logEntry = new LogEntry(Log.Level.ERROR, tag, message, mapExtra, throwable);
            enqueueLog(logEntry);
        }
    }

    private void enqueueLog(LogEntry logEntry) {
        pendingLogs.add(logEntry);
    }

    /**
     * A fixed 3000 ms delay for every error; the throwable is ignored.
     */
    private static ah.l_2 retryDelay(ah.n_2 scheduler, Throwable t) {
        return ah.i_2.n(3000L, TimeUnit.MILLISECONDS, scheduler);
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

    public static ah.i_2 timerForNetworkFor(ClientLogger logger, Connectivity.NetworkState state) {
        return logger.timerForNetwork(state);
    }

    public static void sendLogsFor(ClientLogger logger, List entries) throws JSONException {
        logger.sendLogs(entries);
    }

    public static ah.l_2 retryDelayFor(ah.n_2 scheduler, Throwable t) {
        return retryDelay(scheduler, t);
    }

    public static Boolean isSdkSourceFor(EventInfo.Source source) {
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

    public static EventInfo.Source classifyStackElementFor(ClientLogger logger, StackTraceElement element) {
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
