/*
 * Single static helper that yields a lite protobuf builder from an event message builder through a
 * three-call chain.
 */
package app.heap.tracking;

import com.heapanalytics.__shaded__.com.google.protobuf.GeneratedMessageLite;
import com.heapanalytics.android.internal.EventProtos$Message;

public final class ProtoBuilders {

    public static GeneratedMessageLite.a_2 toLite(EventProtos$Message.a_2 heapBuilder) {
        return heapBuilder.q().L().c();
    }
}
