package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.queuing.Queue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter onto QueueStateManager: test asks whether a JSON object matches a current subscription,
 * and accept notifies subscribers of a Queue. Arguments are cast, so other types throw
 * ClassCastException.
 */
public final class QueueJsonHandler implements dh.g_2, dh.e_2 {
    public final QueueStateManager queueStateManager;

    @Override
    public final void accept(Object obj) {
        QueueStateManager.notifySubscribersFor(this.queueStateManager, (Queue) obj);
    }

    @Override
    public final boolean test(Object obj) throws JSONException {
        return QueueStateManager.isSubscribedFor(this.queueStateManager, (JSONObject) obj);
    }

    public QueueJsonHandler(QueueStateManager queueStateManager) {
        this.queueStateManager = queueStateManager;
    }
}
