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

/**
 * Bridges the visitor repository and the pub/sub engagement stream, exposing visitor info, topic
 * subscriptions and media-upgrade offers as streams.
 */
public class VisitorInfoManager {
    private final ah.i_2<JSONObject> visitorInfoStream;
    private final VisitorTokenManager repository;
    private final ah.i_2<PubSubClient> engagementStream;

    public VisitorInfoManager(VisitorTokenManager repository,
                              ah.i_2<PubSubClient> engagementStream) {
        this.repository = repository;
        this.engagementStream = engagementStream;
        // Must run after engagementStream is assigned, because createVisitorInfoStream reads that
        // field.
        this.visitorInfoStream = createVisitorInfoStream();
    }

    public void fetchVisitorInfo(final RequestCallback<VisitorInfo> callback) {
        repository.fetchVisitor(callback);
    }

    /**
     * Fails fast with INVALID_INPUT when the request is not a VisitorInfoUpdate. This is thrown
     * synchronously to the caller, so the callback is never invoked in that case.
     */
    public void updateVisitorInfo(final VisitorInfoUpdateRequest visitorInfoUpdateRequest,
                                  final Consumer<GliaException> callback) {
        if (!(visitorInfoUpdateRequest instanceof VisitorInfoUpdate)) {
            throw new GliaException("Please use `VisitorInfoUpdateRequest.Builder` " +
                    "to create `VisitorInfoUpdateRequest` instance", GliaException.Cause.INVALID_INPUT);
        }

        repository.fetchVisitorForConsumer(callback, (VisitorInfoUpdate) visitorInfoUpdateRequest);
    }

    public ah.i_2<JSONObject> getVisitorInfoStream() {
        return engagementStream
                .x(new ManagerBinding(this, 1))
                .y(StreamOperators.SELECT_CHANNEL)
                .x(PubSubOperators.OPEN_CHANNEL);
    }

    /**
     * Defaults includeActiveMediaUpgrade to true; that flag is passed as the second argument of
     * listen("message", ...).
     */
    public ah.i_2<JSONObject> observeTopics(List<EntityId> topics) {
        return observeTopics(topics, true);
    }

    public ah.i_2<JSONObject> observeTopics(List<EntityId> topics, boolean includeActiveMediaUpgrade) {
        return engagementStream
                .x(new ManagerBinding(this, 0))
                .y(new BoundOperation(topics, 11))
                .x(pubSubChannel ->
                        messageChannel(includeActiveMediaUpgrade, pubSubChannel)
                )
                .s();
    }

    /**
     * Each of these subscribe helpers takes at most one visitor value (z(1L)) before mapping it
     * with the given pub/sub client.
     */
    private ah.l_2 subscribeVisitorTopic(PubSubClient pubSubClient) {
        return repository.getVisitorObservable().z(1L)
                .p(new CapturingHandler(pubSubClient, 8));
    }

    private ah.l_2 subscribeVisitorOnConnected(PubSubClient pubSubClient) {
        return repository.getVisitorObservable()
                .z(1L)
                .p(new CapturedFunctions(pubSubClient, 12));
    }

    private ah.l_2 subscribeChanges(PubSubClient pubSubClient) {
        return repository.getVisitorObservable().z(1L)
                .p(new CapturedMappers(pubSubClient, 16));
    }

    public ah.i_2<UpgradeOfferPayload> observeVisitorUpdates(String engagementId) {
        return observeUpgrades(visitorInfoStream, engagementId);
    }

    /**
     * Narrows raw visitor events to upgrade offers in this order: event type, the nested
     * media_upgrade_request object, engagement id, parse, then visitor participant. The ordering
     * matters because the later steps read fields that only exist on events that passed the
     * earlier filters.
     */
    public static ah.i_2<UpgradeOfferPayload> observeUpgrades(ah.i_2<JSONObject> visitorInfoStream, String engagementId) {
        return visitorInfoStream
                .j(EventFunctions.IS_MEDIA_UPGRADE_REQUEST)
                .p(JsonOperators.MEDIA_UPGRADE_REQUEST)
                .j(new CapturingHandler(engagementId, 10))
                .p(JsonExtractors.TO_UPGRADE_OFFER)
                .j(PayloadOperators.IS_FROM_VISITOR);
    }

    private static ah.l_2 changesChannel(PubSubClient.PubSubChannel channel) {
        return channel.listen("change", true);
    }

    private static ah.l_2 defaultMessageChannel(PubSubClient.PubSubChannel channel) {
        return channel.listen("message", true);
    }

    private static ah.l_2 messageChannel(boolean includeActiveMediaUpgrade,
                                         PubSubClient.PubSubChannel channel) {
        return channel.listen("message", includeActiveMediaUpgrade);
    }

    /**
     * For example, visitor id "v1" and topic value "t" give "site_visitor:v1:t".
     */
    private static String siteVisitorTopic(SessionToken visitorToken, EntityId topic) {
        return "site_visitor:" + visitorToken.getVisitorId() + ":" + topic.getValue();
    }

    /**
     * The pair holds the client in slot a and the session token in slot b; every pair builder
     * below uses that order.
     */
    private static ah.s_2 visitorVolatileSingle(l0.c_2 p) {
        PubSubClient pubSubClient = (PubSubClient) p.a;
        SessionToken visitorToken = (SessionToken) p.b;
        return pubSubClient.subscribe("visitor_volatile:" + visitorToken.getVisitorId());
    }

    private static ah.s_2 visitorStateSingle(l0.c_2 p) {
        PubSubClient pubSubClient = (PubSubClient) p.a;
        SessionToken visitorToken = (SessionToken) p.b;
        return pubSubClient.subscribe("visitor_state:" + visitorToken.getVisitorId());
    }

    /**
     * Subscribes to the visitor's site_visitor channel with a single "topics" entry whose value is
     * the full per-topic names built from the same token.
     */
    private static ah.s_2 subscribeSiteVisitorTopics(List topics, l0.c_2 p) {
        PubSubClient pubSubClient = (PubSubClient) p.a;
        SessionToken visitorToken = (SessionToken) p.b;
        return pubSubClient.subscribe(
                "site_visitor:" + visitorToken.getVisitorId(),
                Collections.singletonMap("topics", topicsFor(visitorToken, topics)));
    }

    /**
     * Keeps the input order; an empty topic list yields an empty list, not null.
     */
    private static List<String> topicsFor(SessionToken sessionToken, List<EntityId> topics) {
        return topics.stream().map(userTopic -> topicFor(sessionToken, userTopic)) .collect(Collectors.toList());
    }
    private static String topicFor(SessionToken sessionToken, EntityId userTopic) {
        return siteVisitorTopic(sessionToken, userTopic);
    }

    private static l0.c_2 buildPairFor(PubSubClient o, SessionToken s) {
        return new l0.c_2<>(o, s);
    }

    private static l0.c_2 createPair(PubSubClient pubSubClient, SessionToken sessionToken) {
        return new l0.c_2<>(pubSubClient, sessionToken);
    }

    public ah.o<SessionToken> getVisitor() {
        return repository.getVisitorSingle();
    }

    @SuppressLint("CheckResult")
    public void subscribeVisitorState(Consumer<GliaException> errorCallback,
                                      Consumer<SessionToken> callback){

        // The result is not kept, hence the CheckResult suppression.
        getVisitor().e(
                s -> notifyVisitor(callback, s),
                t -> notifyError(errorCallback, t));
    }

    /**
     * A null callback is ignored, so callers may pass null to opt out.
     */
    private static void notifyVisitor(Consumer<SessionToken> callback, SessionToken s) {
        if (callback != null)
            callback.accept(s);
    }

    /**
     * Any Throwable is converted via GliaException.from before delivery; a null callback drops it.
     */
    private static void notifyError(Consumer<GliaException> callback, Throwable t) {
        if (callback != null)
            callback.accept(GliaException.from(t));
    }


    private static l0.c_2 buildPair(PubSubClient pubSubClient, SessionToken sessionToken) {
        return new l0.c_2<>(pubSubClient, sessionToken);
    }

    private ah.i_2<JSONObject> createVisitorInfoStream() {
        return engagementStream
                .x(new BoundOperation(this, 12))
                .y(PubSubOperators.SELECT_CHANNEL)
                .x(EventFunctions.OPEN_CHANNEL)
                .s();
    }

    /**
     * Throws JSONException when event_type is absent, rather than returning false.
     */
    private static boolean isMediaUpgradeRequest(JSONObject o) throws JSONException {
        return "engagement.media_upgrade_request".equals(o.getString("event_type"));
    }

    private static JSONObject getMediaUpgradeRequest(JSONObject o) throws JSONException {
        return o.getJSONObject("media_upgrade_request");
    }

    /**
     * engagementId must be non-null. An event without engagement_id throws rather than being
     * skipped.
     */
    private static boolean isEngagementMatch(String engagementId, JSONObject o) throws JSONException {
        return engagementId.equals(o.getString("engagement_id"));
    }

    private static UpgradeOfferPayload parseUpgradeOffer(JSONObject o) {
        return GsonProvider.fromJson(o.toString(), UpgradeOfferPayload.class);
    }

    /**
     * Reference comparison is sufficient because Chat.Participant is an enum.
     */
    private static boolean isVisitorParticipant(UpgradeOfferPayload offer) {
        return offer.getParticipant() == Chat.Participant.VISITOR;
    }

    // Static entry points called by the stream callback classes.

    public static JSONObject accessGetMediaUpgradeRequest(JSONObject o) throws JSONException {
        // The access* methods below only forward to private helpers so the stream callback classes
        // can reach them.
        return getMediaUpgradeRequest(o);
    }

    public static boolean accessIsMediaUpgradeRequest(JSONObject o) throws JSONException {
        return isMediaUpgradeRequest(o);
    }

    public static ah.s_2 accessVisitorStateSingle(l0.c_2 p) {
        return visitorStateSingle(p);
    }

    public static ah.s_2 accessSubscribeSiteVisitorTopics(List topics, l0.c_2 p) {
        return subscribeSiteVisitorTopics(topics, p);
    }

    public static l0.c_2 accessCreatePair(PubSubClient pubSubClient, SessionToken sessionToken) {
        return createPair(pubSubClient, sessionToken);
    }

    public static ah.s_2 accessVisitorVolatileSingle(l0.c_2 p) {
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

    public static ah.l_2 accessSubscribeVisitorTopic(VisitorInfoManager manager, PubSubClient pubSubClient) {
        return manager.subscribeVisitorTopic(pubSubClient);
    }

    public static l0.c_2 accessBuildPairFor(PubSubClient pubSubClient, SessionToken sessionToken) {
        return buildPairFor(pubSubClient, sessionToken);
    }

    public static l0.c_2 accessBuildPair(PubSubClient pubSubClient, SessionToken sessionToken) {
        return buildPair(pubSubClient, sessionToken);
    }

    public static boolean accessIsVisitorParticipant(UpgradeOfferPayload offer) {
        return isVisitorParticipant(offer);
    }

    public static ah.l_2 accessChangesChannel(PubSubClient.PubSubChannel channel) {
        return changesChannel(channel);
    }

    public static ah.l_2 accessSubscribeVisitorOnConnected(VisitorInfoManager manager, PubSubClient pubSubClient) {
        return manager.subscribeVisitorOnConnected(pubSubClient);
    }

    public static ah.l_2 accessDefaultMessageChannel(PubSubClient.PubSubChannel channel) {
        return defaultMessageChannel(channel);
    }

    public static void accessNotifyVisitor(Consumer callback, SessionToken s) {
        notifyVisitor(callback, s);
    }

    public static ah.l_2 accessSubscribeChanges(VisitorInfoManager manager, PubSubClient pubSubClient) {
        return manager.subscribeChanges(pubSubClient);
    }
}
