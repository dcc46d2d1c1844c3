package app.logging;

import com.calnoto.consumer.data.logging.LogFileUploadWorker;

/**
 * State holder for the suspending uploadFile, which has two suspension points.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(f = "LogFileUploadWorker.kt", l = {101, 109}, m = "uploadFile", c = "com.calnoto.consumer.data.logging.LogFileUploadWorker")
public final class UploadFileContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

  public Object savedFirst;

  public Object savedSecond;
  public final LogFileUploadWorker worker;
  public int label;
  public Object result;

  public UploadFileContinuation(LogFileUploadWorker worker, kotlin.coroutines.Continuation<? super UploadFileContinuation> continuation) {
    super((kotlin.coroutines.Continuation) continuation);
    this.worker = worker;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit on label, which uploadFile reads on resume to reuse this continuation
    // instead of creating a new one.
    this.label |= Integer.MIN_VALUE;
    return LogFileUploadWorker.uploadFile(worker, null, this);
  }
}
