/*
 * Worker factory that builds GalileoEventsUploadWorker with the injected network service,
 * coroutine dispatcher and Moshi instance; any other worker class is left to WorkManager's default
 * creation.
 */
package app.analytics.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.data.ApiService;

import com.squareup.moshi.Moshi;

import com.calnoto.consumer.data.analytics.galileo.GalileoEventsUploadWorker;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

import androidx.work.WorkerFactory;

public final class GalileoWorkerFactory extends WorkerFactory {

    public final ApiService network;
    /**
     * Holds a CoroutineDispatcher despite its name and is passed straight to each new worker.
     */
    public final CoroutineDispatcher coroutineScope;
    public final Moshi moshi;

    public GalileoWorkerFactory(ApiService network, CoroutineDispatcher coroutineScope, Moshi moshi) {
        this.network = network;
        this.coroutineScope = coroutineScope;
        this.moshi = moshi;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(workerClassName, "workerClassName");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        // Compares against the fully qualified class name that WorkManager stored with the
        // request; returning null for other names makes WorkManager fall back to its default
        // factory.
        return !Intrinsics.areEqual(workerClassName, GalileoEventsUploadWorker.class.getName())
                ? null
                : new GalileoEventsUploadWorker(
                        appContext,
                        workerParameters,
                        this.network,
                        this.coroutineScope,
                        this.moshi);
    }
}
