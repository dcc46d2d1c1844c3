/*
 * Holds two captured objects and a kind, and forwards each accepted value to one of two static
 * handlers. Kind 0 disposes and removes an entry from an event adapter's list, given a Pair. Any
 * other kind hands a session token to a pending media upgrade offer together with its consumer.
 */
package com.zenrolix.androidsdk.internal;

import java.util.List;
import java.util.function.Consumer;

import util.Pair;

public final class ListConsumer implements Consumer {
    public final Object first;
    public final Object second;
    public final int kind;

    public ListConsumer(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                ObservableEventAdapter.disposeAndRemove((ObservableEventAdapter) this.first, (List) this.second, (Pair) obj);
                return;
            default:
                PendingMediaUpgradeOffer.onSessionToken((PendingMediaUpgradeOffer) this.first, (Consumer) this.second, (SessionToken) obj);
                return;
        }
    }
}
