/*
 * Follows a single engagement, matched by id, through a stream of engagement arrays, and keeps an
 * event channel open for it while the network is up. The constructor builds two shared streams
 * that replay their latest value. The engagement stream starts with the given engagement, emits
 * each changed match, and completes when an array lacks the id or clear runs. The queue stream, on
 * each CONNECTED state, listens through the SocketConnector on the current engagement's channel
 * URL. subscribe keeps both streams running, the observe methods derive views from the engagement
 * stream, and clear stops everything and empties both caches.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.engagement.EngagementState;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

public class EngagementManager {
    /**
     * Stop signal: clear completes this subject, and because a CompletableSubject stays completed,
     * the takeUntil step below ends current subscriptions to the engagement stream and later ones
     * as well.
     */
    private final io.reactivex.rxjava3.subjects.CompletableSubject messages = io.reactivex.rxjava3.subjects.CompletableSubject.create();
    private final io.reactivex.rxjava3.core.Observable<EventChannel2> queueStream;
    private final io.reactivex.rxjava3.core.Observable<Engagement2> engagementStream;
    /**
     * Latest channel delivered by the queue stream; setQueue closes the previous channel before
     * replacing it, and clear closes it and drops it.
     */
    private final AtomicReference<EventChannel2> queueRef = new AtomicReference<>();
    /**
     * Cached latest engagement, set by doOnNext in the engagement stream so the synchronous
     * getters can answer without subscribing; it is null after clear.
     */
    private final AtomicReference<Engagement2> currentEngagement;
    private final SocketConnector listenerRegistry;
    /**
     * Non-null only between subscribe and clear; it also serves as the guard that stops subscribe
     * from subscribing twice.
     */
    private io.reactivex.rxjava3.disposables.CompositeDisposable disposables;

    public EngagementManager(Engagement2 engagement, io.reactivex.rxjava3.core.Observable<Engagement2[]> engagements,
                             io.reactivex.rxjava3.core.Observable<NetworkMonitor.NetworkState> connectionState) {
        this(engagement, engagements, connectionState, new SocketConnector());
    }

    public EngagementManager(Engagement2 engagement,
                             io.reactivex.rxjava3.core.Observable<Engagement2[]> engagements,
                             io.reactivex.rxjava3.core.Observable<NetworkMonitor.NetworkState> connectionState,
                             SocketConnector listenerRegistry) {
        this.listenerRegistry = listenerRegistry;
        this.currentEngagement = new AtomicReference<>(engagement);
        // Maps each incoming array to an Optional holding the entry whose id equals the initial
        // engagement's id, or an empty Optional if no entry has that id.
        io.reactivex.rxjava3.functions.Function<Engagement2[], Optional> engagementFinder = engs -> findEngagement(engagement, engs);
        Objects.requireNonNull(engagements);
        io.reactivex.rxjava3.internal.operators.observable.ObservableMap remainingElements = new io.reactivex.rxjava3.internal.operators.observable.ObservableMap<>(engagements, engagementFinder);
        // Prepending the initial engagement gives subscribers a value at once, before the first
        // array arrives.
        io.reactivex.rxjava3.core.Observable initialRetained = io.reactivex.rxjava3.core.Observable.concat(io.reactivex.rxjava3.core.Observable.just(Optional.of(engagement)), remainingElements);
        // Observable view of the stop subject
        io.reactivex.rxjava3.core.Observable stopSignal;
        stopSignal = this.messages.toObservable();
        Objects.requireNonNull(stopSignal, "other is null");
        io.reactivex.rxjava3.internal.operators.observable.ObservableTakeUntil untilStopped = new io.reactivex.rxjava3.internal.operators.observable.ObservableTakeUntil<>(initialRetained, stopSignal);
        io.reactivex.rxjava3.functions.Predicate<Optional> presentFilter = Optional::isPresent;
        // takeWhile completes the stream at the first empty Optional without emitting it. For
        // example, starting from engagement A, an array holding A2 with A's id emits A2, and a
        // following array without that id completes the stream.
        io.reactivex.rxjava3.core.Observable presentOnly = new io.reactivex.rxjava3.internal.operators.observable.ObservableTakeWhile<>(untilStopped, presentFilter);
        io.reactivex.rxjava3.functions.Action onComplete = this::clear;
        io.reactivex.rxjava3.functions.Consumer<Object> emptyConsumer = io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer();
        io.reactivex.rxjava3.functions.Action emptyAction = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION;
        // Any completion, whether from a missing id or from the stop signal, runs clear, which
        // also closes the channel and disposes the subscriptions made by subscribe.
        io.reactivex.rxjava3.core.Observable withCompletion = presentOnly.doOnComplete(onComplete);
        io.reactivex.rxjava3.functions.Function<Optional, Engagement2> getValue = optional -> (Engagement2) optional.get();
        // distinctUntilChanged compares with equals, so an array whose matching entry equals the
        // previous one emits nothing; replay(1) hands the latest engagement to each new
        // subscriber.
        io.reactivex.rxjava3.observables.ConnectableObservable replayedEngagement = new io.reactivex.rxjava3.internal.operators.observable.ObservableMap<Optional, Engagement2>(withCompletion, getValue).distinctUntilChanged()
                .doOnNext(currentEngagement::set)
                .replay(1);
        // refCount connects the replayed stream on the first subscriber and disconnects it when
        // the last one leaves, so all observers share one upstream subscription.
        this.engagementStream = new io.reactivex.rxjava3.internal.operators.observable.ObservableRefCount<>(replayedEngagement);
        io.reactivex.rxjava3.functions.Predicate<NetworkMonitor.NetworkState> connectedFilter = EngagementManager::isConnectedState;
        Objects.requireNonNull(connectionState);
        // Each CONNECTED state maps to a fresh queue observation; switching means
        // earlier ones are cancelled by this operator.
        io.reactivex.rxjava3.observables.ConnectableObservable replayedQueue = new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter<>(connectionState, connectedFilter)
                .switchMap(state -> queueForState((NetworkMonitor.NetworkState) state))
                .doOnNext(queue -> setQueue((EventChannel2) queue))
                .replay(1);
        // Shared the same way as the engagement stream: new subscribers get the last channel, and
        // a single upstream connection lasts while anyone is subscribed.
        this.queueStream = new io.reactivex.rxjava3.internal.operators.observable.ObservableRefCount<>(replayedQueue);
    }

    /**
     * Only CONNECTED passes, so a DISCONNECTED state leaves the current queue observation running
     * until the next CONNECTED replaces it.
     */
    private static boolean isConnectedState(NetworkMonitor.NetworkState state) {
        return state == NetworkMonitor.NetworkState.CONNECTED;
    }

    /**
     * Matches against the id of the initial engagement, so every later array is searched for that
     * same id.
     */
    private Optional findEngagement(Engagement2 engagement, Engagement2[] engs) {
        return findByName(engs, engagement.getId());
    }

    /**
     * The state is ignored: each CONNECTED gets a fresh observeQueue subscription, which makes the
     * switchMap in the constructor reconnect the channel after the network returns.
     */
    private io.reactivex.rxjava3.core.ObservableSource queueForState(NetworkMonitor.NetworkState state) {
        return observeQueue();
    }

    /**
     * Completing the stop subject first ends the engagement stream for all subscribers; then the
     * subscriptions made by subscribe are disposed, the open channel is closed, and both caches
     * are nulled so the getters return null. A second call does nothing more: the subject is
     * already complete, disposables is null and queueRef holds null.
     */
    public void clear() {
        messages.onComplete();
        io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            disposables.dispose();
            this.disposables.clear();
            this.disposables = null;
        }
        cancelQueue(queueRef);
        currentEngagement.set(null);
        queueRef.set(null);
    }

    /**
     * Returns the first entry whose id equals the given id, so later duplicates are ignored; an
     * empty array gives an empty Optional.
     */
    private Optional<Engagement2> findByName(Engagement2[] array, String id) {
        return Arrays.stream(array).filter(eng -> matchesName(id, eng)).findFirst();
    }

    private static boolean matchesName(String expected, Engagement2 eng) {
        return eng.getId().equals(expected);
    }

    /**
     * synchronized turns closing the old channel and storing the new one into one step, so
     * concurrent calls cannot both close the same old channel and leave one new channel open but
     * unreferenced.
     */
    private synchronized void setQueue(EventChannel2 newQueue) {
        cancelQueue(queueRef);
        queueRef.set(newQueue);
    }

    /**
     * Subscribes to the shared engagement stream, reduces it to the channel URL and drops repeats;
     * switchMap then disposes the listener for the old URL whenever the URL changes. For example,
     * the URLs u1, u1, u2 open one listener for u1 and then one for u2.
     */
    private io.reactivex.rxjava3.core.Observable<EventChannel2> observeQueue() {
        io.reactivex.rxjava3.core.Observable<Engagement2> engagementStream = this.engagementStream;
        io.reactivex.rxjava3.functions.Function<Engagement2, String> toId = Engagement2::getChannelUrl;
        Objects.requireNonNull(engagementStream);
        return new io.reactivex.rxjava3.internal.operators.observable.ObservableMap<>(engagementStream, toId).distinctUntilChanged().switchMap(this::observeQueueFor);
    }

    /**
     * Each subscription calls listen, so every subscriber opens its own connection; the emitter
     * receives each connected channel through onNext and a failure through onError, and this code
     * never completes it.
     */
    private io.reactivex.rxjava3.core.Observable<EventChannel2> observeQueueFor(String id) {
        return io.reactivex.rxjava3.core.Observable.create(emitter -> listen(id, emitter));
    }

    /**
     * Returns the video StreamState of a present MediaState2, or an empty Optional when there is
     * no media.
     */
    private static Optional mapOptionalValue(Optional original) {
        return original.map(state -> ((MediaState2) state).getVideo());
    }

    /**
     * Same as mapOptionalValue, but takes the audio StreamState.
     */
    private static Optional unwrapOptionalValue(Optional original) {
        return original.map(state -> ((MediaState2) state).getAudio());
    }

    /**
     * Reads the cache rather than the stream: the initial engagement until a newer match arrives,
     * and null after clear.
     */
    public Engagement2 getCurrentEngagement() {
        return currentEngagement == null ? null : currentEngagement.get();
    }

    /**
     * Emits the optional video stream state of each engagement's media and skips repeats; it
     * completes together with the engagement stream.
     */
    public io.reactivex.rxjava3.core.Observable<Optional<MediaState2.StreamState>> observeCurrentOperator() {
        return observeEngagementDetails().map(media -> (Optional<MediaState2.StreamState>) mapOptionalValue(media)).distinctUntilChanged();
    }

    public io.reactivex.rxjava3.core.Observable<Engagement2> observeEngagement() {
        return engagementStream;
    }

    /**
     * Emits each engagement's operator, dropping a value equal to the previous one.
     */
    public io.reactivex.rxjava3.core.Observable<OperatorImpl> observeQueueTicket() {
        return observeEngagement().map(Engagement2::getOperator).distinctUntilChanged();
    }

    /**
     * Drops every engagement and signals only the end of the engagement stream, which comes when
     * the id disappears or clear runs; an error in that stream is passed on.
     */
    public io.reactivex.rxjava3.core.Completable engagementCompletable() {
        io.reactivex.rxjava3.core.Observable<Engagement2> engagementStream = this.engagementStream;
        Objects.requireNonNull(engagementStream);
        io.reactivex.rxjava3.internal.operators.observable.ObservableIgnoreElements ignored = new io.reactivex.rxjava3.internal.operators.observable.ObservableIgnoreElements<>(engagementStream);
        return new io.reactivex.rxjava3.internal.operators.observable.ObservableIgnoreElementsCompletable(ignored);
    }

    /**
     * Emits only after a CONNECTED state and only while the engagement stream supplies a channel
     * URL.
     */
    public io.reactivex.rxjava3.core.Observable<EventChannel2> observeQueueState() {
        return queueStream;
    }

    /**
     * Wraps the cached engagement in a new adapter on each call; returns null when no engagement
     * is cached.
     */
    public EngagementState getEngagementState() {
        var engagement = getCurrentEngagement();
        return engagement == null
               ? null
               : new EngagementStateAdapter(engagement);
    }

    /**
     * Media of each engagement with consecutive equal values dropped; the audio and video views
     * build on it.
     */
    public io.reactivex.rxjava3.core.Observable<Optional<MediaState2>> observeEngagementDetails() {
        return observeEngagement().map(Engagement2::getMedia).distinctUntilChanged();
    }

    public io.reactivex.rxjava3.core.Observable<Optional<MediaState2.StreamState>> observeOperatorOptional() {
        // Emits the optional audio stream state of each engagement's media and skips repeats.
        return observeEngagementDetails().map(media -> (Optional<MediaState2.StreamState>) unwrapOptionalValue(media)).distinctUntilChanged();
    }

    public String getEngagementId() {
        var e = getCurrentEngagement();
        return e == null ? null : e.getId();
    }

    /**
     * Transferable sites of the cached engagement, or null when no engagement is cached.
     */
    public List<EntityId> getActiveOperators() {
        var engagement = getCurrentEngagement();
        return engagement == null ? null : engagement.getTransferrableSites();
    }

    public void reset() {
        clear();
    }

    /**
     * Subscribes once to each shared stream so both stay connected even with no other observer.
     * Items are ignored, and because no error consumer is given, an error goes to RxJava's global
     * error handler. Calls after the first do nothing until clear sets disposables back to null.
     */
    public void subscribe() {
        if (disposables != null) {
            return;
        }
        io.reactivex.rxjava3.disposables.CompositeDisposable composite = disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        io.reactivex.rxjava3.core.Observable<Engagement2> engagementStream = this.engagementStream;
        io.reactivex.rxjava3.functions.Consumer<Object> onNext = io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer();
        io.reactivex.rxjava3.functions.Consumer<Throwable> onError = io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING;
        io.reactivex.rxjava3.functions.Action onComplete = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION;
        composite.add(engagementStream.subscribe(onNext, onError, onComplete));
        composite.add(queueStream.subscribe(onNext, onError, onComplete));
    }

    /**
     * Closes whatever channel the reference holds and skips a null reference or an empty one; the
     * reference itself is left unchanged.
     */
    private void cancelQueue(AtomicReference<EventChannel2> queueRef) {
        var q = queueRef != null ? queueRef.get() : null;
        if (q != null) q.close();
    }

    /**
     * Bridges the connector's callbacks to the emitter: each value passed to the success callback
     * becomes onNext, and each error becomes onError.
     */
    private void listen(String channel, io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        Objects.requireNonNull(emitter);
        listenOn(channel,
                channel1 -> emitter.onNext(channel1),
                error -> emitter.onError(error)
        );
    }

    /**
     * Takes the connector as a parameter; listenOn passes the manager's own connector.
     */
    public void listenWith(SocketConnector connector, String channel, SocketConnector.SuccessCallback success,
                           SocketConnector.ErrorCallback error) {
        connector.connect(channel, success, error);
    }

    private void listenOn(String channel, SocketConnector.SuccessCallback success, SocketConnector.ErrorCallback error) {
        listenWith(listenerRegistry, channel, success, error);
    }

    // Static bridges to the private members above.

    public static io.reactivex.rxjava3.core.Observable queueFor(EngagementManager manager, String id) {
        return manager.observeQueueFor(id);
    }

    public static boolean isConnected(NetworkMonitor.NetworkState state) {
        return isConnectedState(state);
    }

    public static Optional mapOptional(Optional original) {
        return mapOptionalValue(original);
    }

    public static io.reactivex.rxjava3.core.ObservableSource queueOnState(EngagementManager manager, NetworkMonitor.NetworkState state) {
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

    public static void listenFor(EngagementManager manager, String channel, io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        manager.listen(channel, emitter);
    }
}
