/*
 * WorkManager factory that only builds LogFileUploadWorker, passing in the uploader, dispatcher
 * and Moshi it holds. For any other class name it returns null, which lets WorkManager fall back
 * to its default creation.
 */
package app.logging;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.calnoto.consumer.data.logging.LogFileUploadWorker;

import kotlinx.coroutines.CoroutineDispatcher;

import androidx.work.WorkerFactory;

/**
 * Builds the instance of {@link LogFileUploadWorker}; returns null for any other worker class.
 */
public final class LogWorkerFactory extends WorkerFactory {
  public final LogUploader uploader;

  public final kotlinx.coroutines.CoroutineDispatcher dispatcher;

  public final com.squareup.moshi.Moshi moshi;

  public LogWorkerFactory(LogUploader uploader, kotlinx.coroutines.CoroutineDispatcher dispatcher,
                          com.squareup.moshi.Moshi moshi) {

    this.uploader = uploader;
    this.dispatcher = dispatcher;
    this.moshi = moshi;
  }

  @Override
  public ListenableWorker createWorker(Context appContext,
                       String workerClassName,
                       WorkerParameters workerParameters) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appContext, "appContext");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workerClassName, "workerClassName");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");

    // The match is on the fully qualified class name; any other name, including a simple name,
    // yields null.
    return kotlin.jvm.internal.Intrinsics.areEqual(workerClassName, LogFileUploadWorker.class.getName())
        ? new LogFileUploadWorker(appContext, workerParameters, uploader, dispatcher, moshi)
        : null;
  }
}
