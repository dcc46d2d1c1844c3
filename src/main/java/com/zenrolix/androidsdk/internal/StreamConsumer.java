/*
 * A Consumer with two shared instances: DISPOSE_ALL passes a List to
 * MedraConnection.disposeAllSubscriptions, and STOP casts the value to OutgoingStream and stops
 * it. Any kind other than 0 behaves like STOP.
 */
package com.zenrolix.androidsdk.internal;

import java.util.List;
import java.util.function.Consumer;

public final class StreamConsumer implements Consumer {
    public static final StreamConsumer DISPOSE_ALL = new StreamConsumer(0);
    public static final StreamConsumer STOP = new StreamConsumer(1);
    public final int kind;


    public StreamConsumer(int kind) {

        this.kind = kind;
    }


    @Override
    public final void accept(Object streamObject) {
        switch (this.kind) {
            case 0:
                MedraConnection.disposeAllSubscriptions((List) streamObject);
                return;
            default:
                ((OutgoingStream) streamObject).stop();
        }
    }
}
