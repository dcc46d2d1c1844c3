/*
 * Tracks one engagement request by id and reports its outcome to listeners. The constructor maps
 * the OUTCOME event onto a one-slot replay subject and subscribes straight away to the engagement
 * service's outcome for this id, pushing each outcome into the subject through publishOutcome.
 * getOutcome reads the last value kept there, and the on and off methods forward to the event
 * dispatcher.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.EngagementRequest;
import com.zenrolix.androidsdk.internal.engagement.EngagementApi;

import java.util.Optional;
import java.util.function.Consumer;

public class EngagementRequestImpl implements EngagementRequest {
    public static final String TAG = "Glia:EngagementRequest";
    private final ObservableEventAdapter eventDispatcher;
    /**
     * Keeps only the latest outcome, so getOutcome is empty until one arrives and then holds the
     * most recent one.
     */
    private final io.reactivex.rxjava3.subjects.ReplaySubject<Outcome> outcomeSubject
            = io.reactivex.rxjava3.subjects.ReplaySubject.createWithSize(1);
    private final String requestId;
    private final EngagementApi engagementService;

    public EngagementRequestImpl(String requestId,
                                 EngagementApi engagementService) {
        this.requestId = requestId;
        this.engagementService = engagementService;
        eventDispatcher = new ObservableEventAdapter();
        eventDispatcher.addProxy(Events.OUTCOME.getName(), outcomeSubject);
        listenForOutcome(requestId);
    }

    private void listenForOutcome(String requestId) {
        // The returned subscription is not kept, so listening lasts as long as the service's
        // stream does; errors are only logged.
        engagementService.getOutcome(requestId)
                .subscribe(outcome -> dispatchOutcome(this, outcome), EngagementRequestImpl::onListenError);
    }

    public static void onListenError(Throwable error) {
        logListenError(error);
    }

    private static void logListenError(Throwable error) {
        Log2.error(TAG, "Error listening for Engagement Request outcome", error);
    }

    @Override
    public String getId() {
        return requestId;
    }

    @Override
    public Optional<Outcome> getOutcome() {
        return Optional.ofNullable(outcomeSubject.getValue());
    }

    @Override
    public <T> void off(EngagementRequestEvent<T> event, Consumer<T> callback) {
        eventDispatcher.unsubscribe(event.getName(), callback);
    }

    @Override
    public <T> void on(EngagementRequestEvent<T> event, Consumer<T> callback) {
        eventDispatcher.subscribe(event.getName(), event.getType(), callback);
    }

    @Override
    public void off(EngagementRequestEvent<? super Void> event, Runnable callback) {
        eventDispatcher.unsubscribeRunnable(event.getName(), callback);
    }

    @Override
    public void on(EngagementRequestEvent<? super Void> event, Runnable callback) {
        eventDispatcher.subscribeRunnable(event.getName(), callback);
    }

    public static void dispatchOutcome(EngagementRequestImpl request, Outcome event) {
        request.publishOutcome(event);
    }

    /**
     * synchronized keeps onNext calls in sequence, because an RxJava subject must not receive them
     * from several threads at once.
     */
    private synchronized void publishOutcome(Outcome outcome) {
        outcomeSubject.onNext(outcome);
    }

    public EngagementApi getEngagementService() {
        return engagementService;
    }
}
