/*
 * Defers one of two queue calls on the SDK until run is called. Each constructor fixes kind, so
 * only 0 or 1 is ever stored. Kind 0 subscribes to queue-state updates, and kind 1 queues for a
 * text engagement.
 */
package app.dispatch;

import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.VisitorContext;

import java.util.function.Consumer;

public final class GliaCallRunnable implements Runnable {

    public final Object first;
    public final Object second;
    /**
     * In kind 0 this holds the result consumer, and the update consumer goes in second.
     */
    public final Consumer callback;
    public final int kind;

    public GliaCallRunnable(String[] queueIds, Consumer onResult, Consumer onUpdate) {
        this.kind = 0;
        this.first = queueIds;
        this.callback = onResult;
        this.second = onUpdate;
    }

    public GliaCallRunnable(String token, VisitorContext context, Consumer onAccepted) {
        this.kind = 1;
        this.first = token;
        this.second = context;
        this.callback = onAccepted;
    }

    @Override
public final void run() {
        switch (kind) {
            case 0:
        // The cast of second back to Consumer is only valid because the first constructor stored
        // onUpdate there.
        Glia.subscribeQueueStates((String[]) first, callback, (Consumer) second);
        return;
            default:
        Glia.queueForEngagementTextAsync((String) first, (VisitorContext) second, callback);
        return;
 }
}
}
