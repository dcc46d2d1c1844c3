/*
 * Gives access to visitor data through the token repository and exposes visitor event streams
 * built on pub/sub channels. Each stream starts from engagementStream, pairs each new PubSubClient
 * with the first visitor token from the repository, joins a channel named after that token, and
 * then requests events on it; switchMap drops the chain of the previous client when a new one
 * arrives. visitorInfoStream is built once from the visitor_volatile channel and shared,
 * getVisitorInfoStream uses visitor_state, and observeTopics joins site_visitor with a topics
 * list. observeUpgrades picks media upgrade offers out of the shared stream.
 */
package com.zenrolix.androidsdk.internal;

import android.annotation.SuppressLint;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.chat.Chat;
import com.zenrolix.androidsdk.visitor.VisitorInfo;
import com.zenrolix.androidsdk.visitor.VisitorInfoUpdateRequest;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorInfoManager {
    /**
     * Built once in the constructor and shared, so all observeVisitorUpdates subscribers use one
     * upstream subscription while at least one of them is subscribed.
     */
    private final io.reactivex.rxjava3.core.Observable<JSONObject> visitorInfoStream;
    private final VisitorTokenManager repository;
    /**
     * Source of PubSubClient instances; every stream here restarts its chain whenever it emits a
     * new client.
     */
    private final io.reactivex.rxjava3.core.Observable<PubSubClient> engagementStream;

    public VisitorInfoManager(VisitorTokenManager repository,
                              io.reactivex.rxjava3.core.Observable<PubSubClient> engagementStream) {
        this.repository = repository;
        this.engagementStream = engagementStream;
        // Runs after repository and engagementStream are assigned, because createVisitorInfoStream
        // reads engagementStream at once and the chain calls repository later.
        this.visitorInfoStream = createVisitorInfoStream();
    }

    public void fetchVisitorInfo(final RequestCallback<VisitorInfo> callback) {
        repository.fetchVisitor(callback);
    }

    public void updateVisitorInfo(final VisitorInfoUpdateRequest visitorInfoUpdateRequest,
                                  final Consumer<GliaException> callback) {
        // Only VisitorInfoUpdate instances are accepted; any other implementation, or null, for
        // which instanceof is false, throws GliaException with INVALID_INPUT before any request is
        // made.
        if (!(visitorInfoUpdateRequest instanceof VisitorInfoUpdate)) {
            throw new GliaException("Please use `VisitorInfoUpdateRequest.Builder` " +
                    "to create `VisitorInfoUpdateRequest` instance", GliaException.Cause.INVALID_INPUT);
        }

        repository.fetchVisitorForConsumer(callback, (VisitorInfoUpdate) visitorInfoUpdateRequest);
    }

    /**
     * Unlike the field, this builds a new, unshared chain on each call: the first token is paired
     * with the client, "visitor_state:" plus the token id is joined, and "change" events are
     * requested with the flag true.
     */
    public io.reactivex.rxjava3.core.Observable<JSONObject> getVisitorInfoStream() {
        return engagementStream
                .switchMap(this::subscribeChanges)
                .switchMapSingle(pair -> visitorStateSingle((androidx.core.util.Pair) pair))
                .switchMap(channel -> changesChannel((PubSubClient.PubSubChannel) channel));
    }

    /**
     * Shorthand for observeTopics with includeActiveMediaUpgrade set to true.
     */
    public io.reactivex.rxjava3.core.Observable<JSONObject> observeTopics(List<EntityId> topics) {
        return observeTopics(topics, true);
    }

    /**
     * Joins "site_visitor:" plus the token id with a "topics" entry holding one topic string per
     * entity, then requests "message" events with the given flag, shared among subscribers of the
     * returned stream. For token id v1 and topics a and b, the channel is site_visitor:v1 and the
     * topics are site_visitor:v1:a and site_visitor:v1:b.
     */
    public io.reactivex.rxjava3.core.Observable<JSONObject> observeTopics(List<EntityId> topics, boolean includeActiveMediaUpgrade) {
        return engagementStream
                .switchMap(this::subscribeVisitorTopic)
                .switchMapSingle(pair -> subscribeSiteVisitorTopics(topics, (androidx.core.util.Pair) pair))
                .switchMap(pubSubChannel ->
                        messageChannel(includeActiveMediaUpgrade, (PubSubClient.PubSubChannel) pubSubChannel)
                )
                .share();
    }

    private io.reactivex.rxjava3.core.ObservableSource subscribeVisitorTopic(PubSubClient pubSubClient) {
        // take(1L) uses only the first token emitted, so a later token does not rejoin the channel
        // for the same client; a new client from engagementStream does.
        return repository.getVisitorObservable().take(1L)
                .map(token -> buildPairFor(pubSubClient, token));
    }

    /**
     * Same pairing as subscribeVisitorTopic; createVisitorInfoStream uses it.
     */
    private io.reactivex.rxjava3.core.ObservableSource subscribeVisitorOnConnected(PubSubClient pubSubClient) {
        return repository.getVisitorObservable()
                .take(1L)
                .map(token -> createPair(pubSubClient, token));
    }

    /**
     * Same pairing again; getVisitorInfoStream uses it.
     */
    private io.reactivex.rxjava3.core.ObservableSource subscribeChanges(PubSubClient pubSubClient) {
        return repository.getVisitorObservable().take(1L)
                .map(token -> buildPair(pubSubClient, token));
    }

    public io.reactivex.rxjava3.core.Observable<UpgradeOfferPayload> observeVisitorUpdates(String engagementId) {
        return observeUpgrades(visitorInfoStream, engagementId);
    }

    /**
     * Order of steps: event_type must equal "engagement.media_upgrade_request", the
     * "media_upgrade_request" object is taken, its engagement_id must equal engagementId, it is
     * parsed into UpgradeOfferPayload with Gson, and only offers whose target is VISITOR are
     * emitted.
     */
    public static io.reactivex.rxjava3.core.Observable<UpgradeOfferPayload> observeUpgrades(io.reactivex.rxjava3.core.Observable<JSONObject> visitorInfoStream, String engagementId) {
        return visitorInfoStream
                .filter(VisitorInfoManager::isMediaUpgradeRequest)
                .map(VisitorInfoManager::getMediaUpgradeRequest)
                .filter(request -> isEngagementMatch(engagementId, request))
                .map(VisitorInfoManager::parseUpgradeOffer)
                .filter(VisitorInfoManager::isVisitorParticipant);
    }

    /**
     * Requests "change" events on the channel with the flag fixed to true.
     */
    private static io.reactivex.rxjava3.core.ObservableSource changesChannel(PubSubClient.PubSubChannel channel) {
        return channel.sendRequest("change", true);
    }

    /**
     * Requests "message" events with the flag fixed to true, the same call messageChannel makes
     * when given true.
     */
    private static io.reactivex.rxjava3.core.ObservableSource defaultMessageChannel(PubSubClient.PubSubChannel channel) {
        return channel.sendRequest("message", true);
    }

    /**
     * Passes on the caller's flag, which observeTopics names includeActiveMediaUpgrade.
     */
    private static io.reactivex.rxjava3.core.ObservableSource messageChannel(boolean includeActiveMediaUpgrade,
                                         PubSubClient.PubSubChannel channel) {
        return channel.sendRequest("message", includeActiveMediaUpgrade);
    }

    /**
     * For token id 42 and topic id q the result is "site_visitor:42:q".
     */
    private static String siteVisitorTopic(SessionToken visitorToken, EntityId topic) {
        return "site_visitor:" + visitorToken.getId() + ":" + topic.getId();
    }

    /**
     * Pair layout used throughout: first is the PubSubClient and second the visitor SessionToken;
     * a pair with other contents fails these casts with ClassCastException.
     */
    private static io.reactivex.rxjava3.core.SingleSource visitorVolatileSingle(androidx.core.util.Pair p) {
        PubSubClient pubSubClient = (PubSubClient) p.first;
        SessionToken visitorToken = (SessionToken) p.second;
        return pubSubClient.joinChannel("visitor_volatile:" + visitorToken.getId());
    }

    /**
     * Joins "visitor_state:" plus the token id; getVisitorInfoStream reads "change" events from
     * it.
     */
    private static io.reactivex.rxjava3.core.SingleSource visitorStateSingle(androidx.core.util.Pair p) {
        PubSubClient pubSubClient = (PubSubClient) p.first;
        SessionToken visitorToken = (SessionToken) p.second;
        return pubSubClient.joinChannel("visitor_state:" + visitorToken.getId());
    }

    /**
     * The raw list goes on to topicsFor, so its elements must be EntityId; the join parameters are
     * a map with the single key "topics".
     */
    private static io.reactivex.rxjava3.core.SingleSource subscribeSiteVisitorTopics(List topics, androidx.core.util.Pair p) {
        PubSubClient pubSubClient = (PubSubClient) p.first;
        SessionToken visitorToken = (SessionToken) p.second;
        return pubSubClient.joinChannel(
                "site_visitor:" + visitorToken.getId(),
                Collections.singletonMap("topics", topicsFor(visitorToken, topics)));
    }

    private static List<String> topicsFor(SessionToken sessionToken, List<EntityId> topics) {
        // Keeps the input order, and an empty list yields an empty topics list.
        return topics.stream().map(userTopic -> topicFor(sessionToken, userTopic)) .collect(Collectors.toList());
    }
    private static String topicFor(SessionToken sessionToken, EntityId userTopic) {
        return siteVisitorTopic(sessionToken, userTopic);
    }

    /**
     * buildPairFor, createPair and buildPair all build the same client and token pair; each
     * subscribe helper calls its own.
     */
    private static androidx.core.util.Pair buildPairFor(PubSubClient o, SessionToken s) {
        return new androidx.core.util.Pair<>(o, s);
    }

    private static androidx.core.util.Pair createPair(PubSubClient pubSubClient, SessionToken sessionToken) {
        return new androidx.core.util.Pair<>(pubSubClient, sessionToken);
    }

    /**
     * Delegates to the repository's fetchVisitorWithTimeout, so any timeout is applied there.
     */
    public io.reactivex.rxjava3.core.Single<SessionToken> getVisitor() {
        return repository.fetchVisitorWithTimeout();
    }

    @SuppressLint("CheckResult")
    public void subscribeVisitorState(Consumer<GliaException> errorCallback,
                                      Consumer<SessionToken> callback){

        // The returned Disposable is not kept, which the CheckResult suppression allows; since a
        // Single ends in success or error, exactly one of the two callbacks is reached.
        getVisitor().subscribe(
                s -> notifyVisitor(callback, s),
                t -> notifyError(errorCallback, t));
    }

    private static void notifyVisitor(Consumer<SessionToken> callback, SessionToken s) {
        // A null callback is skipped, so the caller may pass null to ignore the token.
        if (callback != null)
            callback.accept(s);
    }

    private static void notifyError(Consumer<GliaException> callback, Throwable t) {
        // A null callback is skipped; otherwise any Throwable is converted with GliaException.from
        // before delivery.
        if (callback != null)
            callback.accept(GliaException.from(t));
    }


    private static androidx.core.util.Pair buildPair(PubSubClient pubSubClient, SessionToken sessionToken) {
        return new androidx.core.util.Pair<>(pubSubClient, sessionToken);
    }

    /**
     * Joins "visitor_volatile:" plus the token id and requests "message" events with the flag
     * true; share() lets every observer of the field use one subscription.
     */
    private io.reactivex.rxjava3.core.Observable<JSONObject> createVisitorInfoStream() {
        return engagementStream
                .switchMap(this::subscribeVisitorOnConnected)
                .switchMapSingle(pair -> visitorVolatileSingle((androidx.core.util.Pair) pair))
                .switchMap(channel -> defaultMessageChannel((PubSubClient.PubSubChannel) channel))
                .share();
    }

    private static boolean isMediaUpgradeRequest(JSONObject o) throws JSONException {
        return "engagement.media_upgrade_request".equals(o.getString("event_type"));
    }

    private static JSONObject getMediaUpgradeRequest(JSONObject o) throws JSONException {
        return o.getJSONObject("media_upgrade_request");
    }

    private static boolean isEngagementMatch(String engagementId, JSONObject o) throws JSONException {
        // engagementId is the receiver of equals, so it must not be null.
        return engagementId.equals(o.getString("engagement_id"));
    }

    private static UpgradeOfferPayload parseUpgradeOffer(JSONObject o) {
        // Gson maps the object's string form onto UpgradeOfferPayload.
        return GsonProvider.fromJson(o.toString(), UpgradeOfferPayload.class);
    }

    private static boolean isVisitorParticipant(UpgradeOfferPayload offer) {
        // Offers aimed at any other participant, or with no target, are dropped.
        return offer.getTarget() == Chat.Participant.VISITOR;
    }

    // Static entry points called by the stream callback classes.

    public static JSONObject accessGetMediaUpgradeRequest(JSONObject o) throws JSONException {
        return getMediaUpgradeRequest(o);
    }

    public static boolean accessIsMediaUpgradeRequest(JSONObject o) throws JSONException {
        return isMediaUpgradeRequest(o);
    }

    public static io.reactivex.rxjava3.core.SingleSource accessVisitorStateSingle(androidx.core.util.Pair p) {
        return visitorStateSingle(p);
    }

    public static io.reactivex.rxjava3.core.SingleSource accessSubscribeSiteVisitorTopics(List topics, androidx.core.util.Pair p) {
        return subscribeSiteVisitorTopics(topics, p);
    }

    public static androidx.core.util.Pair accessCreatePair(PubSubClient pubSubClient, SessionToken sessionToken) {
        return createPair(pubSubClient, sessionToken);
    }

    public static io.reactivex.rxjava3.core.SingleSource accessVisitorVolatileSingle(androidx.core.util.Pair p) {
        return visitorVolatileSingle(p);
    }

    public static UpgradeOfferPayload accessParseUpgradeOffer(JSONObject o) {
        return parseUpgradeOffer(o);
    }

    public static String accessTopicFor(SessionToken sessionToken, EntityId userTopic) {
        return topicFor(sessionToken, userTopic);
    }

    public static boolean accessIsEngagementMatch(String engagementId, JSONObject o) throws JSONException {
        return isEngagementMatch(engagementId, o);
    }

    public static void accessNotifyError(Consumer callback, Throwable t) {
        notifyError(callback, t);
    }

    /**
     * Instance helpers are exposed statically by taking the manager as the first argument.
     */
    public static io.reactivex.rxjava3.core.ObservableSource accessSubscribeVisitorTopic(VisitorInfoManager manager, PubSubClient pubSubClient) {
        return manager.subscribeVisitorTopic(pubSubClient);
    }

    public static androidx.core.util.Pair accessBuildPairFor(PubSubClient pubSubClient, SessionToken sessionToken) {
        return buildPairFor(pubSubClient, sessionToken);
    }

    public static androidx.core.util.Pair accessBuildPair(PubSubClient pubSubClient, SessionToken sessionToken) {
        return buildPair(pubSubClient, sessionToken);
    }

    public static boolean accessIsVisitorParticipant(UpgradeOfferPayload offer) {
        return isVisitorParticipant(offer);
    }

    public static io.reactivex.rxjava3.core.ObservableSource accessChangesChannel(PubSubClient.PubSubChannel channel) {
        return changesChannel(channel);
    }

    public static io.reactivex.rxjava3.core.ObservableSource accessSubscribeVisitorOnConnected(VisitorInfoManager manager, PubSubClient pubSubClient) {
        return manager.subscribeVisitorOnConnected(pubSubClient);
    }

    public static io.reactivex.rxjava3.core.ObservableSource accessDefaultMessageChannel(PubSubClient.PubSubChannel channel) {
        return defaultMessageChannel(channel);
    }

    public static void accessNotifyVisitor(Consumer callback, SessionToken s) {
        notifyVisitor(callback, s);
    }

    public static io.reactivex.rxjava3.core.ObservableSource accessSubscribeChanges(VisitorInfoManager manager, PubSubClient pubSubClient) {
        return manager.subscribeChanges(pubSubClient);
    }
}
