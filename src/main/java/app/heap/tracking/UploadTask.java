/*
 * Wraps one batch upload in a Runnable; run calls the synchronous BatchUploader.upload, so it
 * blocks until the sender has received the result.
 */
package app.heap.tracking;

import com.heapanalytics.android.internal.BatchDispatcher;

import transport.BatchSender;

public class UploadTask implements Runnable {
    public final BatchSender request;
    public final BatchUploader uploader;

    public UploadTask(BatchDispatcher owner, BatchUploader uploader, BatchSender request) {
        this.uploader = uploader;
        this.request = request;
    }
    @Override
    public void run() {
        uploader.upload(request);
    }
}
