/*
 * Holds the suspended state of LogFileUploadWorker.uploadFile: a label, a result and two saved
 * values. On resume it re-enters uploadFile with itself.
 */
package app.logging;

import com.calnoto.consumer.data.logging.LogFileUploadWorker;

@si.e_2(f = "LogFileUploadWorker.kt", l = {101, 109}, m = "uploadFile", c = "com.calnoto.consumer.data.logging.LogFileUploadWorker")
public final class UploadFileContinuation extends si.c_2 {

  public Object savedFirst;

  public Object savedSecond;
  public final LogFileUploadWorker worker;
  public int label;
  public Object result;

  public UploadFileContinuation(LogFileUploadWorker worker, qi.d_2<? super UploadFileContinuation> continuation) {
    super((qi.d_2) continuation);
    this.worker = worker;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit of label and keeps its other bits before handing this object back to
    // uploadFile.
    this.label |= Integer.MIN_VALUE;
    return LogFileUploadWorker.uploadFile(worker, null, this);
  }
}
