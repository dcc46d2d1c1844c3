package app.analytics.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.data.ApiService;

import cg.x_2;

import com.calnoto.consumer.data.analytics.galileo.GalileoEventsUploadWorker;

import n3.Intrinsics;

import pl.b0_2;

import w1.y;

/**
 * Builds only upload workers; any other class name returns null so the next factory can handle it.
 */
public final class GalileoWorkerFactory extends y {

    public final ApiService network;
    public final b0_2 coroutineScope;
    public final x_2 moshi;

    public GalileoWorkerFactory(ApiService network, b0_2 coroutineScope, x_2 moshi) {
        this.network = network;
        this.coroutineScope = coroutineScope;
        this.moshi = moshi;
    }

    @Override
    public ListenableWorker a(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(workerClassName, "workerClassName");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        // Matching uses the fully qualified class name that was stored with the work request.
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
