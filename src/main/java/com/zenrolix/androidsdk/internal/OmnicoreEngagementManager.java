package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.omnicore.OmnicoreEngagement;

import java.util.function.Consumer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observables.ConnectableObservable;

/**
 * Source of the events Glia.on(Glia.Events...) delivers: every new engagement that is not an
 * omnibrowse one becomes an {@link OmnicoreEngagement} (ENGAGEMENT), and the visitor's queue
 * tickets come from the QueueManager (QUEUE_TICKET). Each engagement is announced once; its END
 * frees the id for the next one.
 */
public class OmnicoreEngagementManager {
    private static final Object SENTINEL = new Object();

    private final EndpointProvider endpointProvider;
    private final AppComponents appComponents;
    private final ObservableEventAdapter events = new ObservableEventAdapter();

    public OmnicoreEngagementManager(EndpointProvider endpointProvider, AppComponents appComponents, QueueManager queueManager) {
        this.endpointProvider = endpointProvider;
        this.appComponents = appComponents;
        events.addProxy(Glia.Events.ENGAGEMENT.getName(), createEngagementObservable());
        events.addProxy(Glia.Events.QUEUE_TICKET.getName(), queueManager.getTicketObservable());
    }

    private Observable<OmnicoreEngagement> createEngagementObservable() {
        ConnectableObservable<Object> engagements = appComponents.getEngagementManager()
                .getQueueTicketsState()
                .filter(OmnicoreEngagementManager::isOmnicoreEngagement)
                .map(this::createEngagement)
                .switchMap(OmnicoreEngagementManager::withEnd)
                .replay(1);
        engagements.connect();
        return engagements.filter(OmnicoreEngagementManager::isNotSentinelValue)
                .cast(OmnicoreEngagement.class);
    }

    private static boolean isOmnicoreEngagement(Engagement2 engagement) {
        return !"omnibrowse".equals(engagement.getPlatform());
    }

    public OmnicoreEngagement createEngagement(Engagement2 engagement) {
        return new OmnicoreEngagement(engagement, endpointProvider, appComponents);
    }

    /**
     * The engagement, then a sentinel once it ends, so a late subscriber does not get an
     * engagement that is already over.
     */
    private static Observable<Object> withEnd(OmnicoreEngagement engagement) {
        Observable<Object> end = io.reactivex.rxjava3.core.Completable.create(emitter -> engagement.on(Engagement.Events.END, emitter::onComplete))
                .toSingleDefault(SENTINEL)
                .toObservable();
        return Observable.<Object>just(engagement).concatWith(end);
    }

    public static boolean isNotSentinelValue(Object value) {
        return value != SENTINEL;
    }

    public static OmnicoreEngagement createEngagementFrom(OmnicoreEngagementManager manager, Engagement2 engagement) {
        return manager.createEngagement(engagement);
    }

    public <T> void subscribe(Glia.OmnicoreEvent<T> event, Consumer<T> listener) {
        events.subscribe(event.getName(), event.getType(), listener);
    }

    public <T> void unsubscribe(Glia.OmnicoreEvent<T> event, Consumer<T> listener) {
        events.unsubscribe(event.getName(), listener);
    }

    public <T> void unsubscribeAll(Glia.OmnicoreEvent<T> event) {
        events.unsubscribeEvent(event.getName());
    }
}
