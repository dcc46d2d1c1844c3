package app.logging;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.calnoto.consumer.data.logging.LogFileUploadWorker;

import pl.b0_2;

import w1.y;

/**
 * Builds the instance of {@link LogFileUploadWorker}; returns null for any other worker class.
 */
public final class LogWorkerFactory extends y {
  /**
   * Passed to every LogFileUploadWorker this factory builds.
   */
  public final LogUploader uploader;

  public final b0_2 dispatcher;

  public final cg.x_2 moshi;

  public LogWorkerFactory(LogUploader uploader, b0_2 dispatcher,
                          cg.x_2 moshi) {

    this.uploader = uploader;
    this.dispatcher = dispatcher;
    this.moshi = moshi;
  }

  @Override
  public ListenableWorker a(Context appContext,
                       String workerClassName,
                       WorkerParameters workerParameters) {
    n3.f_2.f(appContext, "appContext");
    n3.f_2.f(workerClassName, "workerClassName");
    n3.f_2.f(workerParameters, "workerParameters");

    // A null return lets WorkManager fall back to its default creation for other workers.
    return n3.f_2.b(workerClassName, LogFileUploadWorker.class.getName())
        ? new LogFileUploadWorker(appContext, workerParameters, uploader, dispatcher, moshi)
        : null;
  }
}
