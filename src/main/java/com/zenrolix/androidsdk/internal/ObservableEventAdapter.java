/*
 * Keeps named event streams and lets callers attach listeners to them by event name, storing each
 * listener with its RxJava Disposable so it can be detached later. A stream must be registered
 * with addProxy or proxyFrom before anyone subscribes to that name, and each name can be
 * registered once. Consumer listeners receive each item cast to a requested type, while Runnable
 * listeners only learn that an item arrived. Every public method synchronizes on the adapter, so
 * the maps change under one lock.
 */
package com.zenrolix.androidsdk.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class ObservableEventAdapter {
    /**
     * Item emitted by proxyFrom streams when their Completable completes; listeners get no data
     * from it.
     */
    private static final Object KEY = new Object();

    /**
     * Maps an event name to the stream its listeners subscribe to; this class adds entries but
     * never removes them.
     */
    public Map<String, io.reactivex.rxjava3.core.Observable<?>> proxies = new HashMap<>();
    /**
     * Per event name, each Consumer is stored with the Disposable of its subscription, so
     * unsubscribe can find the listener and stop exactly that subscription.
     */
    public Map<String, List<androidx.core.util.Pair<Consumer<?>, io.reactivex.rxjava3.disposables.Disposable>>> consumerSubscriptions = new HashMap<>();
    public Map<String, List<androidx.core.util.Pair<Runnable, io.reactivex.rxjava3.disposables.Disposable>>> runnableSubscriptions = new HashMap<>();

    public synchronized <T> void subscribe(String eventName, Class<T> type, Consumer<T> listener) {
        // A listener already present for this name, compared with equals, is ignored, so
        // subscribing twice does not double delivery.
        if (!consumerSubscriptions.containsKey(eventName)) {
            consumerSubscriptions.put(eventName, new ArrayList<>());
        } else if (hasConsumer(eventName, listener)) {
            return;
        }

        // Subscribing to a name that has no registered stream throws.
        if (!proxies.containsKey(eventName)) {
            throw new RuntimeException("No observables found for this event type");
        }

        // cast turns an item of the wrong type into an error, which logError reports, and that
        // error ends this subscription.
        io.reactivex.rxjava3.disposables.Disposable disposable = proxies.get(eventName)
                .cast(type)
                .subscribe(listener::accept,
                        ObservableEventAdapter::logError,
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
        androidx.core.util.Pair<Consumer<?>, io.reactivex.rxjava3.disposables.Disposable> newSub = new androidx.core.util.Pair<>(listener, disposable);
        consumerSubscriptions.get(eventName).add(newSub);
    }

    public synchronized void subscribeRunnable(String eventName, Runnable listener) {
        if (!runnableSubscriptions.containsKey(eventName)) {
            runnableSubscriptions.put(eventName, new ArrayList<>());
        } else if (hasRunnable(eventName, listener)) {
            return;
        }

        if (!proxies.containsKey(eventName)) {
            throw new RuntimeException("No observables found for this event type");
        }

        // The item is discarded and the Runnable runs once per emission; errors are logged and end
        // the subscription.
        io.reactivex.rxjava3.disposables.Disposable disposable = proxies.get(eventName)
                .subscribe(item -> runRunnable(listener, item),
                        ObservableEventAdapter::logError2,
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
        androidx.core.util.Pair<Runnable, io.reactivex.rxjava3.disposables.Disposable> newSub = new androidx.core.util.Pair<>(listener, disposable);
        runnableSubscriptions.get(eventName).add(newSub);
    }

    public synchronized void unsubscribe(String eventName, Consumer<?> listener) {
        removeListener(consumerSubscriptions, eventName, listener);
    }

    public synchronized void unsubscribeRunnable(String eventName, Runnable listener) {
        removeListener(runnableSubscriptions, eventName, listener);
    }

    private <T> void removeListener(Map<String, List<androidx.core.util.Pair<T, io.reactivex.rxjava3.disposables.Disposable>>> subscriptions,
                                    String eventName,
                                    T listener) {
        // Unknown names are ignored, so unsubscribing twice is harmless.
        if (!subscriptions.containsKey(eventName)) {
            return;
        }

        List<androidx.core.util.Pair<T, io.reactivex.rxjava3.disposables.Disposable>> ongoing = subscriptions.get(eventName);
        // Only the first pair whose listener equals the given one is disposed and removed; the
        // check in subscribe keeps at most one such pair per name.
        findSubscription(ongoing, listener)
                .ifPresent(match -> disposeAndRemove(ongoing, match));

        // Dropping the empty list lets a later subscribe for this name start a fresh one.
        if (ongoing.isEmpty()) {
            subscriptions.remove(eventName);
        }
    }

    private <T> void disposeAndRemove(List<androidx.core.util.Pair<T, io.reactivex.rxjava3.disposables.Disposable>> ongoing, androidx.core.util.Pair<T, io.reactivex.rxjava3.disposables.Disposable> match) {
        getDisposable(match).dispose();
        ongoing.remove(match);
    }

    /**
     * Detaches every listener of both kinds for this name; the registered stream stays, so new
     * subscriptions to the name still work.
     */
    public synchronized void unsubscribeEvent(String eventType) {
        disposeAllForEvent(consumerSubscriptions, eventType);
        disposeAllForEvent(runnableSubscriptions, eventType);
    }

    private void disposeAllForEvent(Map<String, ? extends List<? extends androidx.core.util.Pair<?, io.reactivex.rxjava3.disposables.Disposable>>> subs, String eventType) {
        if (!subs.containsKey(eventType)) {
            return;
        }
        subs.get(eventType)
                .forEach(p -> disposeSubscription(p));
        subs.remove(eventType);
    }

    public synchronized void addProxy(String eventType, io.reactivex.rxjava3.core.Observable<?> proxyObservable) {
        // A name can be bound to one stream only; a second registration throws instead of
        // replacing it, which would leave existing listeners on the old stream.
        if (proxies.containsKey(eventType)) {
            throw new RuntimeException("Event type is already proxied");
        }
        proxies.put(eventType, proxyObservable);
    }

    public synchronized void proxyFrom(String eventType, io.reactivex.rxjava3.core.Completable source) {
        // toSingleDefault emits KEY once when the Completable completes, so each listener fires
        // once. An error from the source reaches the listeners' error handlers instead.
        io.reactivex.rxjava3.core.Observable<?> proxyObservable = source
                .toSingleDefault(KEY)
                .toObservable();
        addProxy(eventType, proxyObservable);
    }

    /**
     * Disposes every subscription of both kinds, but registered streams are kept.
     */
    public synchronized void unsubscribeAll() {
        disposeAllSubscriptions(consumerSubscriptions);
        disposeAllSubscriptions(runnableSubscriptions);
    }

    private <T> void disposeAllSubscriptions(Map<String, List<androidx.core.util.Pair<T, io.reactivex.rxjava3.disposables.Disposable>>> subscriptions) {
        subscriptions.values()
                .stream()
                .flatMap(c -> streamDisposables(c))
                .forEach(io.reactivex.rxjava3.disposables.Disposable::dispose);
        subscriptions.clear();
    }

    private <T> void disposeSubscription(androidx.core.util.Pair<?, io.reactivex.rxjava3.disposables.Disposable> p) {
        getDisposable(p).dispose();
    }

    private Stream<io.reactivex.rxjava3.disposables.Disposable> streamDisposables(List<? extends androidx.core.util.Pair<?, io.reactivex.rxjava3.disposables.Disposable>> list) {
        return list.stream()
                .map(p -> getDisposable(p));
    }

    private io.reactivex.rxjava3.disposables.Disposable getDisposable(androidx.core.util.Pair<?, io.reactivex.rxjava3.disposables.Disposable> p) {
        return p.second;
    }

    private <T> Optional<androidx.core.util.Pair<T, io.reactivex.rxjava3.disposables.Disposable>> findSubscription(List<androidx.core.util.Pair<T, io.reactivex.rxjava3.disposables.Disposable>> ongoing, T listener) {
        return ongoing.stream()
                .filter(p -> matchesListener(listener, p))
                .findFirst();
    }

    private boolean matchesListener(Object listener, androidx.core.util.Pair<?, io.reactivex.rxjava3.disposables.Disposable> p) {
        // Matching uses the stored listener's equals, so a lambda created anew at each call will
        // not match the one subscribed earlier.
        return getListener(p).equals(listener);
    }

    private <T> T getListener(androidx.core.util.Pair<T, io.reactivex.rxjava3.disposables.Disposable> p) {
        return p.first;
    }

    private boolean hasConsumer(String eventName, Consumer<?> listener) {
        // Called only after subscribe has confirmed that the name's list exists, so get does not
        // return null here.
        return findSubscription(consumerSubscriptions.get(eventName), listener).isPresent();
    }

    private boolean hasRunnable(String eventName, Runnable listener) {
        return findSubscription(runnableSubscriptions.get(eventName), listener).isPresent();
    }

    private static void logError(Throwable throwable) {
        Log2.error("Glia:ObservableToEventEmitterAdapter", throwable.getMessage(), throwable);
    }

    private static void logError2(Throwable throwable) {
        Log2.error("Glia:ObservableToEventEmitterAdapter", throwable.getMessage(), throwable);
    }

    private static void runRunnable(Runnable r, Object a) {
        r.run();
    }
}
