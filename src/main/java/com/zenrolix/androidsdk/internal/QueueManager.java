/*
 * Validates requests to join or leave a queue and sends them to the queue REST API once a visitor
 * session is obtained. It also turns the stream of engagement states into a stream of the
 * visitor's current queue ticket. enterQueue checks its arguments, fetches site info, then fetches
 * the visitor session, and only then enqueues. Argument and session failures reach onError, while
 * a site-info failure is only logged. The ticket stream is built and connected in the constructor,
 * so it runs for the life of the manager.
 */
package com.zenrolix.androidsdk.internal;

import android.annotation.SuppressLint;

import com.zenrolix.androidsdk.Engagement.MediaType;
import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.VisitorContext;
import com.zenrolix.androidsdk.comms.EngagementOptions;
import com.zenrolix.androidsdk.comms.MediaDirection;
import com.zenrolix.androidsdk.fcm.PushNotificationEvent;
import com.zenrolix.androidsdk.internal.engagement.EngagementApi;
import com.zenrolix.androidsdk.internal.rest.QueueApi;
import com.zenrolix.androidsdk.queuing.Queue;
import com.zenrolix.androidsdk.queuing.QueueTicket;
import com.zenrolix.androidsdk.site.SiteInfo;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.Consumer;

/**
 * Fetches queues, enters and leaves queues and exposes queue ticket updates.
 */
public class QueueManager {

    /**
     * Marks "no active queued request" inside the ticket stream; it is filtered out before
     * anything is published.
     */
    private static final Object NO_TICKET = new Object();

    private VisitorInfoManager sessionManager;
    private SiteInfoRepository siteInfoRepository;
    private QueueApi queueApi;

    private QueueStateManager ticketCache;

    private io.reactivex.rxjava3.core.Observable<QueueTicket> ticketObservable;

    /**
     * Pulls collaborators from AppComponents and builds a new QueueStateManager over the shared
     * session state.
     */
    public QueueManager(AppComponents appComponents) {
        this(
                appComponents.getChannelManager(),
                appComponents.getAuthManager(),
                appComponents.getQueueRest(),
                appComponents.getEngagementManager(),
                new QueueStateManager(appComponents.getSessionState())
        );
    }

    public QueueManager(
            VisitorInfoManager sessionManager,
            SiteInfoRepository siteInfoRepository,
            QueueApi queueApi,
            EngagementApi engagementApi,
            QueueStateManager ticketCache
    ) {
        this.sessionManager = sessionManager;
        this.siteInfoRepository = siteInfoRepository;
        this.queueApi = queueApi;
        // Built before ticketCache is assigned; the stream does not use ticketCache.
        this.ticketObservable = createTicketStream(engagementApi);
        this.ticketCache = ticketCache;
    }

    public void fetchQueues(RequestCallback<Queue[]> callback) {
        queueApi.fetchQueues(callback);
    }

    @SuppressLint("CheckResult")
    public void enterQueue(String queueId,
                           MediaType mediaType,
                           VisitorContext context,
                           EngagementOptions engagementOptions,
                           String copyToken,
                           Collection<PushNotificationEvent> pendingEvents,
                           Consumer<GliaException> onError) {
        // Checks run in a fixed order and stop at the first failure. Each failure reports
        // INVALID_INPUT to onError when one is given and makes no network call.
        if (!IdValidator.isValid(queueId)) {
            GliaException e = new GliaException("Invalid queue ID value", GliaException.Cause.INVALID_INPUT);
            if (onError != null) {
                onError.accept(e);
            }
            return;
        }

        if (context == null) {
            GliaException e = new GliaException("Invalid VisitorContext", GliaException.Cause.INVALID_INPUT);
            if (onError != null) {
                onError.accept(e);
            }
            return;
        }

        if (mediaType == null || mediaType == MediaType.UNKNOWN) {
            GliaException e = new GliaException("Invalid " + MediaType.class.getSimpleName(), GliaException.Cause.INVALID_INPUT);
            if (onError != null) {
                onError.accept(e);
            }
            return;
        }

        // A one-way media direction is accepted only with video: AUDIO with ONE_WAY is rejected
        // here, while VIDEO with ONE_WAY passes on.
        if (engagementOptions != null && engagementOptions.mediaDirection == MediaDirection.ONE_WAY && mediaType != MediaType.VIDEO) {
            GliaException e = new GliaException("The EngagementOptions.mediaDirection should not be set when the media type is " + mediaType, GliaException.Cause.INVALID_INPUT);
            if (onError != null) {
                onError.accept(e);
            }
            return;
        }

        // Site info is fetched before the session, but its result does not gate the request.
        siteInfoRepository.fetchSiteInfo((site, siteError) -> enterQueueWithSite(context, queueId, mediaType, engagementOptions, copyToken, pendingEvents, onError, site, siteError));
    }

    private void enterQueueWithSite(VisitorContext context,
                                    String queueId,
                                    MediaType mediaType,
                                    EngagementOptions engagementOptions,
                                    String copyToken,
                                    Collection<PushNotificationEvent> pendingEvents,
                                    Consumer<GliaException> onError,
                                    SiteInfo site, GliaException siteError) {
        // A site-info error is logged only; the flow still goes on to the session and the enqueue
        // request without telling onError.
        if (siteError != null) {
            Log2.error("Glia:QueueManager", siteError.getMessage(), siteError);
        }

        // Session failures are logged and converted to a GliaException for onError. The returned
        // Disposable is dropped, which the CheckResult suppression allows.
        sessionManager.getVisitor().subscribe(session -> enterQueueWithSession(context, queueId, mediaType, engagementOptions, copyToken, pendingEvents, onError, session), t -> notifyError(onError, t));
    }

    private void enterQueueWithSession(VisitorContext context,
                                       String queueId,
                                       MediaType mediaType,
                                       EngagementOptions engagementOptions,
                                       String copyToken,
                                       Collection<PushNotificationEvent> pendingEvents,
                                       Consumer<GliaException> onError,
                                       SessionToken session) {
        queueApi.enqueueForEngagement(session,
                context,
                queueId,
                mediaType,
                engagementOptions,
                copyToken,
                pendingEvents,
                onError
        );
    }

    /**
     * Needs a non-null ticket, since its ID is read before any validation.
     */
    public void cancelTicket(QueueTicket ticket, Consumer<GliaException> onResult) {
        cancelTicketById(ticket.getId(), onResult);
    }

    @SuppressLint("CheckResult")
    public void cancelTicketById(String ticketId, Consumer<GliaException> onResult) {
        // A null ID is rejected before the validator runs. Either failure reports INVALID_INPUT to
        // onResult and makes no request.
        if (ticketId == null || !IdValidator.isValid(ticketId)) {
            GliaException e = new GliaException("Invalid Queued Ticket ID value", GliaException.Cause.INVALID_INPUT);
            if (onResult != null) {
                onResult.accept(e);
            }
            return;
        }

        sessionManager.getVisitor().subscribe(session -> cancelTicketOnSite(ticketId, onResult, session), t -> notifyError2(onResult, t));
    }

    private void cancelTicketOnSite(String ticketId, Consumer<GliaException> onResult, SessionToken session) {
        queueApi.cancelTicket(session,
                ticketId,
                onResult
        );
    }

    public void fetchQueuesByIds(String[] ids, Consumer<GliaException> onError, Consumer<Queue> listener) {
        ticketCache.listenForQueues(ids, onError, listener);
    }

    /**
     * Passes the listener to the cache's unsubscribe; no fetch is started here.
     */
    public void fetchAllQueues(Consumer<Queue> listener) {
        ticketCache.unsubscribe(listener);
    }

    public io.reactivex.rxjava3.core.Observable<QueueTicket> getTicketObservable() {
        return ticketObservable;
    }

    private io.reactivex.rxjava3.core.Observable<QueueTicket> createTicketStream(EngagementApi engagementApi) {
        // Each engagement-state array is reduced to one item: the first non-terminal request, or
        // NO_TICKET when there is none. distinctUntilChanged compares request IDs, so repeated
        // states for the same request emit nothing new. Example: [terminal A, pending B] gives B,
        // and a later [B] is suppressed. [] then gives NO_TICKET, which is filtered out below but
        // changes the key, so a later B yields a new ticket.
        io.reactivex.rxjava3.observables.ConnectableObservable results = engagementApi.getEngagementsState()
                .switchMap(this::selectAvailableQueue)
                .distinctUntilChanged(QueueManager::unwrapTicket)
                .replay(1);
        // connect subscribes to engagement state now. replay(1) keeps the latest item, so a later
        // subscriber receives it at once, unless that item is NO_TICKET.
        results.connect();
        // filter and map run per subscriber, so each subscriber gets its own QueueTicket object
        // for the same request.
        return results.filter(QueueManager::isTicket)
                .map(this::toQueueTicket)
                .cast(QueueTicket.class);
    }

    private Object toQueueTicket(Object o) {
        return new QueueTicket(((QueuedRequest) o).getId(), QueueManager.this);
    }

    private io.reactivex.rxjava3.core.Observable<Object> selectAvailableQueue(QueuedRequest[] requests) {
        // Only the first non-terminal request in array order counts; later ones are ignored.
        QueuedRequest match = Arrays.stream(requests)
                .filter(QueueManager::isAvailable)
                .findFirst()
                .orElse(null);
        if (match == null) {
            return io.reactivex.rxjava3.core.Observable.just(NO_TICKET);
        }
        return new io.reactivex.rxjava3.internal.operators.observable.ObservableJust<>(match);
    }

    private static boolean isAvailable(QueuedRequest t) {
        return !t.isTerminal();
    }

    /**
     * NO_TICKET is its own key, so two empty states in a row are also collapsed.
     */
    private static Object unwrapTicket(Object o) {
        if (o instanceof QueuedRequest) {
            return ((QueuedRequest) o).getId();
        } else {
            return o;
        }
    }

    private static boolean isTicket(Object o) {
        return o instanceof QueuedRequest;
    }

    /**
     * A null consumer means the error is only logged.
     */
    private static void notifyError(Consumer<GliaException> consumer, Throwable throwable) {
        Log2.error("Glia:QueueManager", throwable.getMessage(), throwable);
        if (consumer != null) {
            consumer.accept(GliaException.from(throwable));
        }
    }

    private static void notifyError2(Consumer<GliaException> consumer, Throwable throwable) {
        Log2.error("Glia:QueueManager", throwable.getMessage(), throwable);
        if (consumer != null) {
            consumer.accept(GliaException.from(throwable));
        }
    }

    /**
     * Public entry that accepts a raw Consumer, used by SwitchCallbacks2 for id 5, and forwards to
     * notifyError2.
     */
    public static void notifyError4(Consumer consumer, Throwable throwable) {
        notifyError2(consumer, throwable);
    }
}
