/*
 * Buffers analytics events in memory, writes them in batches as JSON files under the app's galileo
 * files directory, and queues a WorkManager upload job. start creates that directory, starts a
 * 15-second flush loop on one scheduler thread and subscribes to foreground and background
 * changes. track records only while the started flag is set. A flush with pending events snapshots
 * the shared list, writes one timestamped file and clears the list, then every flush enqueues
 * unique upload work. Going to the background clears the flag, cancels the loop and flushes once;
 * returning to the foreground restarts the loop.
 */
package app.analytics.work;

import android.app.Application;
import android.content.Context;

import app.lifecycle.AppState;
import app.lifecycle.ForegroundStateSource;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.calnoto.consumer.data.analytics.galileo.GalileoEventNative;
import com.calnoto.consumer.data.analytics.galileo.GalileoEventsUploadWorker;
import com.calnoto.consumer.data.logging.LOG;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import kotlin.jvm.functions.Function2;

public final class GalileoRepoImpl implements EventTracker {

    /**
     * Gates track: set by startFlushing and cleared by the background branch, so events arriving
     * while it is false are dropped.
     */
    public boolean started;
    public final Context context;
    public final ForegroundStateSource lifecycle;
    public final File eventsDir;
    public final JsonAdapter<List<GalileoEventNative>> eventsAdapter;
    public final CoroutineScope coroutineScope;
    /**
     * Added to by track and copied and cleared by flushEvents, which can run on the scheduler
     * thread or in the lifecycle coroutine; the synchronized wrapper serializes each add, copy and
     * clear.
     */
    public final List<GalileoEventNative> events;
    public final ScheduledExecutorService scheduler;
    /**
     * Non-null while the periodic flush is scheduled; startFlushing checks it to avoid a second
     * schedule, and the background branch resets it so the next foreground can schedule again.
     */
    public ScheduledFuture<?> scheduledTask;
    public final Runnable flushTask;

    public GalileoRepoImpl(
            Application application,
            ForegroundStateSource applicationLifecycle,
            CoroutineScope coroutineScope,
            Moshi moshi) {

        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(applicationLifecycle, "applicationLifecycle");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        this.lifecycle = applicationLifecycle;
        this.coroutineScope = coroutineScope;
        this.context = application.getApplicationContext();
        // The directory name must match the "directory" value passed to the upload worker in
        // flushEvents.
        this.eventsDir = new File(context.getFilesDir(), "galileo");
        // A parameterized type is needed because List's element type is erased at runtime; the
        // check below throws if Moshi returns null.
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, GalileoEventNative.class));
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(\n         \u2026a\n            )\n        )");
        this.eventsAdapter = adapter;
        this.events = Collections.synchronizedList(new ArrayList<GalileoEventNative>());
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        this.flushTask = this::flushEvents;
    }

    @Override
    public void track(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");

        // Events sent before start, or while backgrounded, are discarded rather than queued for
        // later.
        if (!started) return;

        LOG.INSTANCE.getAnalytics().d("Tracked Galileo event: " + name + " " + value);
        events.add(new GalileoEventNative(name, value));
    }

    /**
     * Schedules flushEvents at a fixed rate on the single scheduler thread: first run immediately
     * (delay 0), then every 15000 ms.
     */
    public final void startFlushing() {
        this.started = true;
        // Foreground emissions can call this repeatedly; returning here keeps one running
        // schedule.
        if (scheduledTask != null) return;
        scheduledTask =
                scheduler.scheduleAtFixedRate(flushTask, 0L, 15000L, TimeUnit.MILLISECONDS);
    }

    public final void flushEvents() {
        if (!events.isEmpty()) {
            // Serializes a copy so the JSON comes from a snapshot, not the live list.
            String json = eventsAdapter.toJson(new ArrayList<>(events));

            File file = new File(eventsDir, "events_" + System.currentTimeMillis());
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException ex) {
                    // An unchecked exception escapes here; thrown on the scheduler thread, it
                    // stops the fixed-rate schedule, since ScheduledExecutorService suppresses
                    // later runs of a task that throws.
                    throw sneakyThrow(ex);
                }
            }

            try {
                FileWriter writer = new FileWriter(file);
                writer.append(json);
                writer.flush();
                writer.close();
                LOG.INSTANCE
                        .getAnalytics()
                        .i("Galileo store file success " + file.getName() + " contents:" + json + ".");
            } catch (IOException ex) {
                // Write errors are logged rather than rethrown, so the flush still clears the list
                // and enqueues the upload.
                LOG.INSTANCE.getAnalytics().e("Galileo store file failed. " + ex.getLocalizedMessage());
            }

            events.clear();
        }

        // Enqueuing happens on every flush, even when no new events were written.
        Context applicationContext = context;
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        LOG.INSTANCE.getAnalytics().i("Galileo enqueue work");
        WorkManager workManager = WorkManagerImpl.getInstance(applicationContext.getApplicationContext());
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(GalileoEventsUploadWorker.class);
        HashMap<String, Object> inputValues = new HashMap<>();
        // Must stay equal to the directory name used for eventsDir in the constructor.
        inputValues.put("directory", "galileo");
        Data inputData = new Data(inputValues);
        Data.toByteArrayInternal(inputData);
        requestBuilder.setInputData(inputData);
        // Uploads only run while a network connection is available.
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        // The upload also waits until the battery is not low.
        constraintsBuilder.setRequiresBatteryNotLow(true);
        requestBuilder.setConstraints(constraintsBuilder.build());
        // REPLACE under a fixed unique name cancels any pending request with that name, so at most
        // one upload request is queued at a time.
        workManager.enqueueUniqueWork("Galileo event uploads", ExistingWorkPolicy.REPLACE, requestBuilder.build());
    }

    @Override
    public void start() {
        if (started) return;

        LOG.INSTANCE.getAnalytics().i("Galileo start");

        if (!eventsDir.exists()) {
            eventsDir.mkdir();
        }

        // The flush loop starts before the lifecycle subscription, so flushing runs even if no
        // state has been emitted yet.
        startFlushing();

        SharedFlow<AppState> stateFlow = lifecycle.observeAppState();

        // Resumes periodic flushing in the foreground; stops it and flushes once in the background.
        @DebugMetadata(
                c = "com.calnoto.consumer.data.analytics.galileo.GalileoRepoImpl$start$1",
                f = "GalileoRepoImpl.kt",
                l = {},
                m = "invokeSuspend"
        )
        final class LifecycleCollector extends SuspendLambda implements Function2<Object, Object, Object> {
            public Object state;

            public LifecycleCollector(Continuation<? super LifecycleCollector> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Object invoke(Object o1, Object o2) {
                // Each emission gets a fresh instance carrying that emission's state; the template
                // built below never runs invokeSuspend itself.
                LifecycleCollector collector = new LifecycleCollector((Continuation) o2);
                collector.state = (AppState) o1;
                Unit unit = Unit.INSTANCE;
                collector.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object o1) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o1);
                switch ((AppState) state) {
                    case FOREGROUND:
                        LOG.INSTANCE.getAnalytics().i("Galileo foreground ");
                        startFlushing();
                        break;
                    case BACKGROUND:
                        LOG.INSTANCE.getAnalytics().i("Galileo background");
                        started = false;
                        ScheduledFuture task = scheduledTask;
                        if (task != null) {
                            // cancel(false) lets a flush already running on the scheduler thread
                            // finish instead of interrupting it.
                            task.cancel(false);
                        }
                        scheduledTask = null;
                        // One last flush writes whatever was buffered before the app left the
                        // foreground and queues the upload.
                        flushEvents();
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                LifecycleCollector collector = new LifecycleCollector((Continuation) continuation);
                collector.state = value;
                return (Continuation<Unit>) (Continuation) collector;
            }
        }
        LifecycleCollector collector = new LifecycleCollector(null);
        // onEach calls the collector for each AppState emitted, and launchIn runs that collection
        // in coroutineScope until the scope is cancelled.
        FlowKt.launchIn(FlowKt.onEach(stateFlow, collector), coroutineScope);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Callers infer T as RuntimeException and the erased cast checks nothing, so an
        // IOException passes through undeclared; the RuntimeException return type lets callers
        // write throw sneakyThrow(ex).
        throw (T) thrown;
    }
}
