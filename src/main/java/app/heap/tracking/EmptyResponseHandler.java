/*
 * Callback for uploads whose reply should be the protobuf Empty message, reached through
 * BatchSender's ResponseCallback interface.
 */
package app.heap.tracking;

import com.heapanalytics.__shaded__.com.google.protobuf.Empty;
import com.heapanalytics.__shaded__.com.google.protobuf.a0_2;
import com.heapanalytics.android.internal.BatchDispatcher;

import java.net.URL;

import transport.BatchSender;

public class EmptyResponseHandler implements BatchSender.ResponseCallback {
    public EmptyResponseHandler(BatchDispatcher owner) { }
    /**
     * A null response passes the cast, while any other message type throws ClassCastException.
     */
    @Override public void onResponse(int statusCode, URL url, a0_2 r, Exception e) {
        // Only checks that the response is the expected empty message.
        Empty ignore = (Empty) r;
    }
}
