/*
 * Continuation for the worker's suspending uploadFile, keeping the file, events, result and label
 * values between resumptions; resuming re-enters uploadFile with this object.
 */
package app.analytics.work;

import com.calnoto.consumer.data.analytics.galileo.GalileoEventsUploadWorker;

import qi.Continuation;

import si.ContinuationImpl;
import si.DebugMetadata;

@DebugMetadata(
        c = "com.calnoto.consumer.data.analytics.galileo.GalileoEventsUploadWorker",
        f = "GalileoEventsUploadWorker.kt",
        l = {109, 123},
        m = "uploadFile"
)
public final class UploadFileContinuation extends ContinuationImpl {
    public Object file;

    public Object events;

    public Object result;

    public int label;

    public final GalileoEventsUploadWorker worker;

    public UploadFileContinuation(GalileoEventsUploadWorker worker, Continuation<? super UploadFileContinuation> continuation) {
        super((Continuation) continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, then calls uploadFile again with this continuation and a null
        // file argument.
        this.label |= 0x80000000;
        return GalileoEventsUploadWorker.uploadFile(worker, null, this);
    }
}
