package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.queuing.Queue;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Live queue states for Glia.subscribeToQueueStateUpdates: joins the PubSub channel of each
 * requested queue on the current client and hands every queue update to the listener until the
 * listener is removed.
 */
public class QueueStateManager {
    private static final String TAG = "Glia:QueueStateManager";

    private final Observable<PubSubClient> clients;
    private final Map<Consumer<Queue>, Disposable> listeners = new ConcurrentHashMap<>();

    public QueueStateManager(Observable<PubSubClient> clients) {
        this.clients = clients;
    }

    public static String queueTopic(String queueId) {
        return "queues:" + queueId;
    }

    public void listenForQueues(String[] queueIds, Consumer<GliaException> onError, Consumer<Queue> listener) {
        if (listener == null) {
            return;
        }
        unsubscribe(listener);
        Disposable disposable = clients
                .switchMap(client -> Observable.fromArray(queueIds)
                        .flatMap(queueId -> client.joinChannel(queueTopic(queueId)).toObservable()))
                .flatMap(QueueStateManager::listenForChangesOf)
                .map(QueueStateManager::parseQueueFrom)
                .subscribe(listener::accept, throwable -> onListenError(onError, throwable));
        listeners.put(listener, disposable);
    }

    public static Observable<JSONObject> listenForChangesOf(PubSubClient.PubSubChannel channel) {
        return channel.sendRequest("queue_state_changed", false);
    }

    public static Queue parseQueueFrom(JSONObject json) {
        return GsonProvider.fromJsonObject(json, Queue.class);
    }

    private void onListenError(Consumer<GliaException> onError, Throwable throwable) {
        Log2.error(TAG, throwable.getMessage(), throwable);
        if (onError != null) {
            onError.accept(GliaException.from(throwable));
        }
    }

    /**
     * Stops the updates to this listener.
     */
    public void unsubscribe(Consumer<Queue> listener) {
        Disposable previous = listeners.remove(listener);
        if (previous != null) {
            previous.dispose();
        }
    }
}
