/*
 * Sends chat messages and preview updates for an engagement, and turns a stream of raw JSON events
 * into a stream of operator chat messages and a stream of operator typing state. Sending goes
 * through a Retrofit call built by the engagement REST interface with a bearer token, and preview
 * updates go out on an event channel. Parsing is a chain of static filters and maps over
 * JSONObject events, where each check must run before the lookup that depends on it.
 */
package com.zenrolix.androidsdk.internal;

import android.annotation.SuppressLint;

import com.zenrolix.androidsdk.chat.Chat;
import com.zenrolix.androidsdk.chat.MessageAttachment;
import com.zenrolix.androidsdk.internal.engagement.EngagementApi;
import com.zenrolix.androidsdk.internal.rest.ResponseHandler;

import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageService {

    /**
     * REST interface used only by sendMessage.
     */
    private EngagementApi.Rest engagementApi;

    public ChatMessageService(EndpointProvider endpointProvider) {
        // Builds the REST interface from the primary URL of the endpoint provider and hands it to
        // the other constructor.
        this(GsonProvider.apiWithPrimaryUrl(endpointProvider).create(EngagementApi.Rest.class));
    }

    public ChatMessageService(EngagementApi.Rest engagementApi) {
        this.engagementApi = engagementApi;
    }

    public void sendMessage(final SessionToken sessionToken,
                            final Engagement2 engagement,
                            final String message,
                            final MessageAttachment chatAttachment,
                            final ResponseHandler<ChatMessageEntity, ChatMessageEntity> responseHandler) {

        // The request carries the text, the CHAT type, Chat.Participant.OPERATOR and the
        // attachment exactly as the caller passed it.
        final ChatMessageRequest chatMessageRequest =
                new ChatMessageRequest(message, MessageType.CHAT, Chat.Participant.OPERATOR, chatAttachment);
        // A fresh random UUID is made for each send and passed as the last argument of
        // updateChatMessage, so two sends of the same text get distinct ids.
        final String uid = UUID.randomUUID().toString();
        // Authorization value of the form "Bearer " followed by the session's access token.
        final String token = "Bearer " + sessionToken.getAccessToken();

        // enqueue runs the call asynchronously and delivers the outcome to the callback built by
        // the response handler; nothing is returned to the caller.
        engagementApi.updateChatMessage(token, chatMessageRequest, engagement.getId(), uid)
                .enqueue(responseHandler.createRetrofitCallback());
    }

    /**
     * Order matters: events lacking event_type are dropped before isChatMessage calls getString,
     * which would otherwise throw JSONException and end the stream with an error. Only
     * "engagement.chat.message" events pass, their "message" object is mapped to ChatMessageEntity
     * with Gson, and only entities whose sender is OPERATOR are emitted.
     */
    public io.reactivex.rxjava3.core.Observable<ChatMessageEntity> parseMessages(io.reactivex.rxjava3.core.Observable<JSONObject> events) {
        return events
                    .filter(ChatMessageService::hasEventType)
                    .filter(ChatMessageService::isChatMessage)
                    .map(ChatMessageService::getMessageObject)
                    .map(ChatMessageService::toChatMessageEntity)
                    .filter(ChatMessageService::isOperatorMessage);
    }

    /**
     * Builds the typing stream from RxJava operator classes directly, equal to a filter, filter,
     * map, filter, filter, scan, map chain. Only "engagement.chat.typing_indicator.operator"
     * events pass; their "typing_indicator" object must carry the current engagement's id and a
     * sender id equal to currentEngagementId.
     */
    public io.reactivex.rxjava3.core.Observable<Boolean> observeOperatorTyping(io.reactivex.rxjava3.core.Observable<JSONObject> events,
                                                 Engagement2 currentEngagement,
                                                 String currentEngagementId) {
        io.reactivex.rxjava3.functions.BiFunction<JSONObject, JSONObject, JSONObject> latestByClock = ChatMessageService::latestByClock;
        io.reactivex.rxjava3.functions.Predicate<JSONObject> hasEventType = ChatMessageService::hasEventType;
        // Fails at once with NullPointerException when events is null, before any operator is
        // built.
        Objects.requireNonNull(events);
        io.reactivex.rxjava3.internal.operators.observable.ObservableFilter withEventType = new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter<>(events, hasEventType);
        io.reactivex.rxjava3.functions.Predicate<JSONObject> isOperatorTyping = ChatMessageService::isOperatorTypingEvent;
        io.reactivex.rxjava3.internal.operators.observable.ObservableFilter typingEvents = new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter<>(withEventType, isOperatorTyping);
        io.reactivex.rxjava3.functions.Function<JSONObject, JSONObject> typingIndicator = ChatMessageService::getTypingIndicator;
        io.reactivex.rxjava3.internal.operators.observable.ObservableMap indicators = new io.reactivex.rxjava3.internal.operators.observable.ObservableMap<>(typingEvents, typingIndicator);
        io.reactivex.rxjava3.functions.Predicate<JSONObject> engagementFilter = o -> matchesEngagement(currentEngagement, o);
        io.reactivex.rxjava3.internal.operators.observable.ObservableFilter engagementIndicators = new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter<>(indicators, engagementFilter);
        io.reactivex.rxjava3.functions.Predicate<JSONObject> senderFilter = o -> matchesSender(currentEngagementId, o);
        io.reactivex.rxjava3.internal.operators.observable.ObservableFilter senderIndicators = new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter<>(engagementIndicators, senderFilter);
        // scan keeps whichever indicator has the higher clock: if clocks 5 then 3 arrive, the
        // second step still emits the clock-5 object, so an older indicator arriving late cannot
        // overwrite the state. With equal clocks the earlier one is kept.
        io.reactivex.rxjava3.internal.operators.observable.ObservableScan latestIndicators = new io.reactivex.rxjava3.internal.operators.observable.ObservableScan<>(senderIndicators, latestByClock);
        io.reactivex.rxjava3.functions.Function<JSONObject, Boolean> typingFlag = ChatMessageService::getTypingFlag;
        // distinctUntilChanged drops repeats, so subscribers see only changes: flags true, true,
        // false reach them as true, false, and a re-emitted older indicator adds nothing.
        return new io.reactivex.rxjava3.internal.operators.observable.ObservableMap<JSONObject, Boolean>(latestIndicators, typingFlag).distinctUntilChanged();
    }

    @SuppressLint("CheckResult")
    public void sendPreviewUpdate(EventChannel2 eventChannel,
                                  String preview,
                                  Engagement2 currentEngagement) throws JSONException {

        // The payload holds the engagement id and the in-progress text and is sent under the
        // "engagement:chat_message:preview_update" event name.
        JSONObject payload = new JSONObject();
        payload.put("engagement_id", currentEngagement.getId());
        payload.put("content", preview);
        eventChannel.send("engagement:chat_message:preview_update", payload);
    }

    /**
     * Same test as hasEventType; reached through accessIsChatMessageEvent.
     */
    private static boolean isChatMessageEvent(JSONObject o) {
        return o.has("event_type");
    }

    private static boolean isChatMessage(JSONObject o) throws JSONException {
        // getString throws JSONException when event_type is missing, which is why the pipelines
        // run hasEventType first.
        return o.getString("event_type").equals("engagement.chat.message");
    }

    private static JSONObject getMessageObject(JSONObject o) throws JSONException {
        return o.getJSONObject("message");
    }

    private static ChatMessageEntity toChatMessageEntity(JSONObject o) {
        // Goes through the string form so Gson can map the org.json object onto ChatMessageEntity.
        return GsonProvider.fromJson(o.toString(), ChatMessageEntity.class);
    }

    private static boolean isOperatorMessage(ChatMessageEntity chatMessageEntity) {
        // Messages whose sender is null or any other participant are dropped.
        return chatMessageEntity.getSender() == Chat.Participant.OPERATOR;
    }

    private static boolean hasEventType(JSONObject o) {
        return o.has("event_type");
    }

    private static boolean isOperatorTypingEvent(JSONObject o) throws JSONException {
        return o.getString("event_type").equals("engagement.chat.typing_indicator.operator");
    }

    private static JSONObject getTypingIndicator(JSONObject o) throws JSONException {
        return o.getJSONObject("typing_indicator");
    }

    private static Boolean getTypingFlag(JSONObject o) throws JSONException {
        return o.getBoolean("typing");
    }

    private static JSONObject latestByClock(JSONObject o1, JSONObject o2) throws JSONException {
        // getInt throws JSONException when either object lacks clock, which ends the typing stream
        // with an error.
        return o2.getInt("clock") > o1.getInt("clock") ? o2 : o1;
    }

    private static boolean matchesEngagement(Engagement2 engagement, JSONObject o) throws JSONException {
        // A missing engagement_id throws JSONException rather than returning false.
        return o.getString("engagement_id").equals(engagement.getId());
    }

    private static boolean matchesSender(String currentEngagementId, JSONObject o) throws JSONException {
        // The sender id is compared with the currentEngagementId argument; a missing sender object
        // or id throws JSONException.
        return o.getJSONObject("sender").getString("id").equals(currentEngagementId);
    }

    // Static entry points called by the stream callback classes.

    public static boolean accessMatchesEngagement(Engagement2 engagement, JSONObject o) throws JSONException {
        return matchesEngagement(engagement, o);
    }

    public static boolean accessIsOperatorMessage(ChatMessageEntity chatMessageEntity) {
        return isOperatorMessage(chatMessageEntity);
    }

    public static boolean accessIsChatMessageEvent(JSONObject o) {
        return isChatMessageEvent(o);
    }

    public static boolean accessHasEventType(JSONObject o) {
        return hasEventType(o);
    }

    public static boolean accessIsChatMessage(JSONObject o) throws JSONException {
        return isChatMessage(o);
    }

    public static JSONObject accessGetMessageObject(JSONObject o) throws JSONException {
        return getMessageObject(o);
    }

    public static JSONObject accessLatestByClock(JSONObject o1, JSONObject o2) throws JSONException {
        return latestByClock(o1, o2);
    }

    public static ChatMessageEntity accessToChatMessageEntity(JSONObject o) {
        return toChatMessageEntity(o);
    }

    public static JSONObject accessGetTypingIndicator(JSONObject o) throws JSONException {
        return getTypingIndicator(o);
    }

    public static boolean accessMatchesSender(String currentEngagementId, JSONObject o) throws JSONException {
        return matchesSender(currentEngagementId, o);
    }

    public static Boolean accessGetTypingFlag(JSONObject o) throws JSONException {
        return getTypingFlag(o);
    }

    public static boolean accessIsOperatorTypingEvent(JSONObject o) throws JSONException {
        return isOperatorTypingEvent(o);
    }
}
