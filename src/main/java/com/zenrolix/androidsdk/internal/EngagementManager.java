package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.engagement.EngagementState;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the current engagement and its event channel as replaying streams, and stops both when
 * cleared.
 */
public class EngagementManager {
    private final wh.b_2 messages = new wh.b_2();
    private final ah.i_2<EventChannel2> queueStream;
    private final ah.i_2<Engagement2> engagementStream;
    private final AtomicReference<EventChannel2> queueRef = new AtomicReference<>();
    private final AtomicReference<Engagement2> currentEngagement;
    private final SocketConnector listenerRegistry;
    private bh.a_2 disposables;

    public EngagementManager(Engagement2 engagement, ah.i_2<Engagement2[]> engagements,
                             ah.i_2<NetworkMonitor.NetworkState> connectionState) {
        this(engagement, engagements, connectionState, new SocketConnector());
    }

    public EngagementManager(Engagement2 engagement,
                             ah.i_2<Engagement2[]> engagements,
                             ah.i_2<NetworkMonitor.NetworkState> connectionState,
                             SocketConnector listenerRegistry) {
        this.listenerRegistry = listenerRegistry;
        this.currentEngagement = new AtomicReference<>(engagement);
        SwitchMapper engagementFinder = new SwitchMapper(this, engagement, 2);
        Objects.requireNonNull(engagements);
        lh.w_2 remainingElements = new lh.w_2<>(engagements, engagementFinder);
        // Emits the initial engagement first, then its match in each array from engagements,
        // looked up by id; a missing id yields an empty Optional.
        ah.i_2 initialRetained = ah.i_2.e(ah.i_2.o(Optional.of(engagement)), remainingElements);
        // Observable view of the stop subject
        ah.i_2 stopSignal;
        // Uses the subject's own observable view when one is available, otherwise wraps it to hide
        // its subject methods.
        if ((Object) this.messages instanceof gh.a_2) {
            stopSignal = ((gh.a_2) (Object) this.messages).b();
        } else {
            stopSignal = new ih.g_2<>(this.messages);
        }
        Objects.requireNonNull(stopSignal, "other is null");
        // Completing messages ends the engagement stream, which is what clear() relies on.
        lh.l0_2 untilStopped = new lh.l0_2<>(initialRetained, stopSignal);
        StreamCallbacks presentFilter = StreamCallbacks.PRESENT_FILTER;
        // Empty lookups are dropped, so the stream completes rather than emitting null when the
        // engagement disappears.
        ah.i_2 presentOnly = new lh.n0_2<>(untilStopped, presentFilter);
        SwitchAction onComplete = new SwitchAction(this, 5);
        dh.e_2<Object> emptyConsumer = fh.a_2.d;
        dh.a_2 emptyAction = fh.a_2.c;
        ah.i_2 withCompletion = presentOnly.h(emptyConsumer, emptyConsumer, onComplete, emptyAction);
        SwitchFunction getValue = SwitchFunction.OPTIONAL_ENGAGEMENT;
        // Suppresses repeats, stores each value in currentEngagement, and replays the latest value
        // to late subscribers.
        rh.a_2 replayedEngagement = new lh.w_2<>(withCompletion, getValue).f()
                .h(new ReferenceConsumer(currentEngagement, 4), emptyConsumer, emptyAction, emptyAction)
                .r(1);
        this.engagementStream = new lh.a0_2<>(replayedEngagement);
        IndexedOperator connectedFilter = IndexedOperator.CONNECTED_FILTER;
        Objects.requireNonNull(connectionState);
        // Each CONNECTED state maps to a fresh queue observation; the unbounded concurrency means
        // earlier ones are not cancelled by this operator.
        rh.a_2 replayedQueue = new lh.n_2<>(connectionState, connectedFilter)
                .l(new SwitchFlatMapper(this, 1), false, Integer.MAX_VALUE)
                .h(new SwitchConsumer(this, 4), emptyConsumer, emptyAction, emptyAction)
                .r(1);
        this.queueStream = new lh.a0_2<>(replayedQueue);
    }

    private static boolean isConnectedState(NetworkMonitor.NetworkState state) {
        return state == NetworkMonitor.NetworkState.CONNECTED;
    }

    private Optional findEngagement(Engagement2 engagement, Engagement2[] engs) {
        return findByName(engs, engagement.getId());
    }

    private ah.l_2 queueForState(NetworkMonitor.NetworkState state) {
        return observeQueue();
    }

    /**
     * Completes the engagement stream, drops subscriptions, closes any open channel, then nulls
     * the references; it is safe to call repeatedly.
     */
    public void clear() {
        messages.onComplete();
        bh.a_2 disposables = this.disposables;
        if (disposables != null) {
            disposables.dispose();
            this.disposables.d();
            this.disposables = null;
        }
        cancelQueue(queueRef);
        currentEngagement.set(null);
        queueRef.set(null);
    }

    private Optional<Engagement2> findByName(Engagement2[] array, String id) {
        return Arrays.stream(array).filter(new SwitchPredicate(id, 0)).findFirst();
    }

    private static boolean matchesName(String expected, Engagement2 eng) {
        return eng.getId().equals(expected);
    }

    /**
     * Synchronized so closing the old channel and storing the new one cannot interleave with
     * another replacement.
     */
    private synchronized void setQueue(EventChannel2 newQueue) {
        cancelQueue(queueRef);
        queueRef.set(newQueue);
    }

    private ah.i_2<EventChannel2> observeQueue() {
        ah.i_2<Engagement2> engagementStream = this.engagementStream;
        IndexedOperator toId = IndexedOperator.TO_ENGAGEMENT_ID;
        Objects.requireNonNull(engagementStream);
        // Uses only distinct engagement ids, so re-emitting the same engagement does not reopen
        // its channel.
        return new lh.w_2<>(engagementStream, toId).f().x(new SwitchFlatMapper(this, 0));
    }

    private ah.i_2<EventChannel2> observeQueueFor(String id) {
        SwitchOnSubscribe source = new SwitchOnSubscribe(this, id, 1);
        return new lh.d_2<>(source);
    }

    private static Optional mapOptionalValue(Optional original) {
        return original.map(StringMapper.EXTRACT_BODY);
    }

    private static Optional unwrapOptionalValue(Optional original) {
        return original.map(ElementMapper.MAP_ELEMENT);
    }

    public Engagement2 getCurrentEngagement() {
        return currentEngagement == null ? null : currentEngagement.get();
    }

    public ah.i_2<Optional<MediaState2.StreamState>> observeCurrentOperator() {
        return observeEngagementDetails().p(StreamCallbacks.TO_CURRENT_OPERATOR).f();
    }

    public ah.i_2<Engagement2> observeEngagement() {
        return engagementStream;
    }

    public ah.i_2<OperatorImpl> observeQueueTicket() {
        return observeEngagement().p(FunctionalAdapters.TO_QUEUE_TICKET).f();
    }

    /**
     * Completes when the engagement stream completes, ignoring its values.
     */
    public ah.b_2 engagementCompletable() {
        ah.i_2<Engagement2> engagementStream = this.engagementStream;
        Objects.requireNonNull(engagementStream);
        lh.t_2 ignored = new lh.t_2<>(engagementStream);
        return new ih.a_2(ignored);
    }

    public ah.i_2<EventChannel2> observeQueueState() {
        return queueStream;
    }

    public EngagementState getEngagementState() {
        var engagement = getCurrentEngagement();
        return engagement == null
               ? null
               : new EngagementStateAdapter(engagement);
    }

    public ah.i_2<Optional<MediaState2>> observeEngagementDetails() {
        return observeEngagement().p(SwitchCallbacks.TO_ENGAGEMENT_DETAILS).f();
    }

    public ah.i_2<Optional<MediaState2.StreamState>> observeOperatorOptional() {
        return observeEngagementDetails().p(StreamCallbacks.TO_OPERATOR).f();
    }

    public String getEngagementId() {
        var e = getCurrentEngagement();
        return e == null ? null : e.getId();
    }

    public List<EntityId> getActiveOperators() {
        var engagement = getCurrentEngagement();
        return engagement == null ? null : engagement.getTransferrableSites();
    }

    public void reset() {
        clear();
    }

    /**
     * Idempotent: does nothing while a subscription set exists, and clear() makes it subscribe
     * again.
     */
    public void subscribe() {
        if (disposables != null) {
            return;
        }
        bh.a_2 composite = disposables = new bh.a_2();
        ah.i_2<Engagement2> engagementStream = this.engagementStream;
        dh.e_2<Object> onNext = fh.a_2.d;
        dh.e_2<Throwable> onError = fh.a_2.e;
        dh.a_2 onComplete = fh.a_2.c;
        composite.b(engagementStream.v(onNext, onError, onComplete));
        disposables.b(queueStream.v(onNext, onError, onComplete));
    }

    /**
     * Accepts a null reference or an empty one without doing anything.
     */
    private void cancelQueue(AtomicReference<EventChannel2> queueRef) {
        var q = queueRef != null ? queueRef.get() : null;
        if (q != null) q.close();
    }

    private void listen(String channel, ah.j_2 emitter) {
        Objects.requireNonNull(emitter);
        listenOn(channel,
                new JsonCallback(emitter),
                new CallbackAdapter3(emitter)
        );
    }

    public void listenWith(SocketConnector connector, String channel, SocketConnector.SuccessCallback success,
                           SocketConnector.ErrorCallback error) {
        connector.listen(channel, success, error);
    }

    private void listenOn(String channel, SocketConnector.SuccessCallback success, SocketConnector.ErrorCallback error) {
        listenWith(listenerRegistry, channel, success, error);
    }

    // Static bridges to the private members above.

    public static ah.i_2 queueFor(EngagementManager manager, String id) {
        return manager.observeQueueFor(id);
    }

    public static boolean isConnected(NetworkMonitor.NetworkState state) {
        return isConnectedState(state);
    }

    public static Optional mapOptional(Optional original) {
        return mapOptionalValue(original);
    }

    public static ah.l_2 queueOnState(EngagementManager manager, NetworkMonitor.NetworkState state) {
        return manager.queueForState(state);
    }

    public static void replaceQueue(EngagementManager manager, EventChannel2 newQueue) {
        manager.setQueue(newQueue);
    }

    public static boolean hasId(String expected, Engagement2 eng) {
        return matchesName(expected, eng);
    }

    public static Optional unwrapOptional(Optional original) {
        return unwrapOptionalValue(original);
    }

    public static Optional findIn(EngagementManager manager, Engagement2 engagement, Engagement2[] engs) {
        return manager.findEngagement(engagement, engs);
    }

    public static void listenFor(EngagementManager manager, String channel, ah.j_2 emitter) {
        manager.listen(channel, emitter);
    }
}
