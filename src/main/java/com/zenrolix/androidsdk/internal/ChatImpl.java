/*
 * Implements chat for the current engagement on top of one topic stream from VisitorInfoManager.
 * Incoming messages are kept only when they belong to the current engagement and are not yet
 * stored, are saved, and are then merged with the visitor's own sent messages into one published
 * stream. A second stream tracks operator typing per queue ticket, and both are registered as
 * proxies on the event adapter that on and off use. Sending redacts the text, checks the
 * engagement, fetches a session token and posts the request; previews are digit-masked and sent
 * for each queue channel.
 */
package com.zenrolix.androidsdk.internal;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.chat.Chat;
import com.zenrolix.androidsdk.chat.ChatMessage;
import com.zenrolix.androidsdk.chat.MessageAttachment;
import com.zenrolix.androidsdk.chat.OperatorTypingStatus;
import com.zenrolix.androidsdk.chat.VisitorMessage;
import com.zenrolix.androidsdk.internal.rest.ResponseHandler;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observables.ConnectableObservable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatImpl implements Chat {
    private static final String LOG_TAG = "Glia:Chat";

    private final ChatMessageService chatRequestManager;
    /**
     * Carries messages the visitor sent successfully into the MESSAGE stream, alongside those
     * parsed from the service.
     */
    private final PublishSubject<ChatMessage> messageSubject = PublishSubject.create();
    private final ObservableEventAdapter chatEventBus;
    private final EngagementManager engagementContext;
    /**
     * Holds the connections of the published streams and the preview subscription, so release
     * stops them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final VisitorInfoManager chatService;
    private final ChatMessageDatabase chatStorage;
    private final PublishSubject<String> messagePreviewSubject;

    public ChatImpl(
            final AppComponents components,
            final EndpointProvider configuration,
            final EngagementManager context
    ) {
        // Builds its own message service, event adapter and database from the configuration, and
        // takes the channel manager from the shared components.
        this(
                new ChatMessageService(configuration),
                components.getChannelManager(),
                new ObservableEventAdapter(),
                context,
                new ChatMessageDatabase(configuration.getConfig().getContext())
        );
    }

    @SuppressLint("CommitPrefEdits")
    public ChatImpl(
            final ChatMessageService chatRequestManager,
            final VisitorInfoManager chatService,
            final ObservableEventAdapter chatEventBus,
            final EngagementManager context,
            final ChatMessageDatabase chatStorage
    ) {
        // One topic stream feeds both the message stream and the typing stream.
        Observable<JSONObject> chatStream = chatService.observeTopics(context.getActiveOperators());

        this.chatService = chatService;
        this.chatRequestManager = chatRequestManager;
        this.engagementContext = context;
        this.chatEventBus = chatEventBus;
        // createMessageStream and createOperatorTypingStream call chatRequestManager immediately,
        // so it is assigned before them; both also connect their streams at once, so events flow
        // before any listener subscribes.
        this.chatEventBus.addProxy(Events.MESSAGE.getName(), createMessageStream(chatStream));
        this.chatEventBus.addProxy(
                Events.OPERATOR_TYPING_STATUS.getName(),
                createOperatorTypingStream(chatStream, context)
        );
        // The preview subject must exist before subscribeToPreview wires it to the queue channels.
        this.messagePreviewSubject = PublishSubject.create();
        this.chatStorage = chatStorage;
        subscribeToPreview(messagePreviewSubject, context);
    }

    @Override
    @SuppressLint("CheckResult")
    public void sendMessage(String chatMessage, RequestCallback<VisitorMessage> callback) {
        sendMessage(chatMessage, null, callback);
    }

    @Override
    @SuppressLint("CheckResult")
    public void sendMessage(String chatMessage,
                            @Nullable MessageAttachment messageAttachment,
                            RequestCallback<VisitorMessage> callback) {
        SdkGuard.runIfInitialized(() -> sendMessageInternal(chatMessage, callback, messageAttachment), callback);
    }

    @Override
    @SuppressLint("CheckResult")
    public void sendMessage(MessageAttachment messageAttachment,
                            RequestCallback<VisitorMessage> callback) {
        // A single-choice attachment sends its response text as the message body; any other
        // attachment sends the literal text option.
        if (messageAttachment instanceof SingleChoiceAttachmentImpl) {
            sendMessage(((SingleChoiceAttachmentImpl) messageAttachment).getResponseText(), messageAttachment, callback);
        } else {
            sendMessage("option", messageAttachment, callback);
        }
    }

    @Override
    public void sendMessagePreview(String message) {
        messagePreviewSubject.onNext(message);
    }

    private void sendMessageInternal(String chatMessage, RequestCallback<VisitorMessage> callback, @Nullable MessageAttachment messageAttachment) {
        // Redaction happens before the check and the request, so the text passed to the request is
        // always the redacted one.
        final String message = SensitiveDataRedactor.redact(chatMessage);
        // If the manager's current engagement does not match the SDK-wide current engagement by
        // id, or there is no SDK-wide engagement, the send is refused with an INVALID_INPUT error
        // and no request is made.
        if (!isCurrentEngagement(engagementContext.getCurrentEngagement())) {
            if (callback != null) {
                callback.onResult(null, new GliaException("Engagement has ended", GliaException.Cause.INVALID_INPUT));
            }
        } else {
            // On success the message is stored and published before the callback runs; on failure
            // the callback gets the exception.
            ResponseHandler handler = ResponseHandler.create(ChatMessageEntity.class)
                    .onError(exception -> deliverException(callback, exception))
                    .onSuccess(entity -> onMessageSent(callback, entity));
            // The request needs the visitor's session token, so it is sent only after getVisitor
            // emits one; an error there is logged and reported to the callback instead.
            chatService.getVisitor().subscribe(
                    sessionToken -> sendMessageRequest(message, messageAttachment, handler, sessionToken),
                    throwable -> logAndReportError(callback, throwable)
            );
        }
    }

    private static boolean isTrue(Boolean value) {
        return value;
    }

    private void sendMessageRequest(String message,
                                    @Nullable MessageAttachment messageAttachment,
                                    ResponseHandler handler,
                                    SessionToken sessionToken) {
        // The engagement is read again here, at send time, rather than taken from the earlier
        // check.
        chatRequestManager.sendMessage(sessionToken, engagementContext.getCurrentEngagement(), message, messageAttachment, handler);
    }

    private String maskNumbers(String message) {
        // Every digit becomes an asterisk, so a preview of call 555 0100 is sent as call *** ****.
        return message.replaceAll("[0-9]", "*");
    }

    private void sendPendingMessage(EngagementManager context, androidx.core.util.Pair<EventChannel2, String> pair) throws JSONException {
        chatRequestManager.sendPreviewUpdate(pair.first, pair.second, context.getCurrentEngagement());
    }

    public void release() {
        // Clearing stops the current subscriptions, and dispose then makes the container dispose
        // anything added later at once. Listeners and the database are released after the streams.
        disposables.clear();
        disposables.dispose();
        chatEventBus.unsubscribeAll();
        chatStorage.close();
    }

    @SuppressWarnings("WeakerAccess")
    public static void fetchChatHistory(RequestCallback<ChatMessage[]> callback, Context context) {
        ChatMessageDatabase storage = new ChatMessageDatabase(context);
        fetchChatHistoryFromStorage(callback, storage);
    }

    @SuppressLint("CheckResult")
    public static void fetchChatHistoryFromStorage(RequestCallback<ChatMessage[]> callback, ChatMessageDatabase storage) {
        // With no callback there is nobody to receive the result, so the read is skipped.
        if (callback == null) {
            return;
        }

        // Each stored array is flattened into entities, converted and collected. If the store
        // yields none, toList still emits an empty list and the callback gets an empty array. Any
        // read or conversion error arrives as an INTERNAL_ERROR that carries only the throwable's
        // message.
        storage.observeAll()
                .toObservable()
                // The storage is closed once reading has finished.
                .doOnTerminate(storage::close)
                .flatMap(Observable::fromArray)
                .map(ChatMessageEntity::toChatMessage)
                .toList()
                .map(ChatImpl::toChatMessageArray)
                .subscribe(
                        messages -> deliverMessages(callback, messages),
                        throwable -> deliverError(callback, throwable)
                );
    }

    public static void clearChatHistory(Context context) {
        ChatMessageDatabase storage = new ChatMessageDatabase(context);
        clearStoredHistory(storage);
    }

    /**
     * The database is only reset here; unlike after a history read, it is not closed.
     */
    public static void clearStoredHistory(ChatMessageDatabase storage) {
        storage.reset();
    }

    private Observable<ChatMessage> createMessageStream(Observable<JSONObject> chatStream) {
        // The filters run in order: messages from other engagements are dropped first, then
        // messages whose id is already stored, and only the messages that remain are saved. A
        // later delivery of an id that is already saved is therefore dropped.
        ConnectableObservable<ChatMessage> messageStream = chatRequestManager
                .parseMessages(chatStream)
                .filter(this::isFromCurrentEngagement)
                .filter(this::isNewMessage)
                .doOnNext(this::storeMessage)
                .map(ChatMessageEntity::toChatMessage)
                // New chat messages from the service are combined with the messages sent by the visitor.
                .mergeWith(messageSubject)
                .publish();
        // publish with an immediate connect makes all listeners share one upstream subscription,
        // and that subscription keeps storing messages even when no listener is attached.
        disposables.add(messageStream.connect());
        return messageStream;
    }

    /**
     * Looks the message id up in the database; the method is synchronized so that lookups from
     * different threads do not interleave.
     */
    private synchronized boolean isNewMessage(ChatMessageEntity chatMessage) {
        return chatStorage.exists(chatMessage.getMessageId()) == false;
    }

    private boolean isFromCurrentEngagement(ChatMessageEntity chatMessage) {
        return chatMessage.getEngagementId().equals(engagementContext.getEngagementId());
    }

    private Observable<OperatorTypingStatus> createOperatorTypingStream(Observable<JSONObject> chatStream, EngagementManager componentsContext) {
        // switchMap replaces the previous typing subscription with each new queue ticket operator,
        // and replay(1) gives a listener that subscribes later the latest status at once.
        ConnectableObservable<OperatorTypingStatus> typingStream = componentsContext
                .observeQueueTicket()
                .switchMap(operator -> createTypingStatusStream(chatStream, componentsContext, operator))
                .replay(1);
        disposables.add(typingStream.connect());
        return typingStream;
    }

    private ObservableSource<OperatorTypingStatus> createTypingStatusStream(Observable<JSONObject> chatStream, EngagementManager context, OperatorImpl operator) {
        // Each new operator starts as not typing until the service reports otherwise; the
        // engagement is read when the operator arrives.
        return chatRequestManager
                .observeOperatorTyping(chatStream, context.getCurrentEngagement(), operator.getId())
                .startWithItem(Boolean.FALSE)
                .map(ChatImpl::toOperatorTypingStatus);
    }

    private void subscribeToPreview(PublishSubject<String> messageSubject, EngagementManager context) {
        // flatMap keeps earlier channel subscriptions alive, so after two queue state emissions
        // each preview is sent on both channels. An error anywhere in the chain is logged and ends
        // the subscription.
        disposables.add(
                context
                        .observeQueueState()
                        .flatMap(channel -> createPreviewStream(messageSubject, channel))
                        .subscribe(pair -> sendPendingMessage(context, pair), ChatImpl::logError)
        );
    }

    private ObservableSource<androidx.core.util.Pair<EventChannel2, String>> createPreviewStream(PublishSubject<String> messageSubject, EventChannel2 channel) {
        return messageSubject
                .map(this::maskNumbers)
                .map(message -> createPair(channel, message));
    }

    private static void logError(Throwable throwable) {
        Log2.error(LOG_TAG, throwable.getMessage(), throwable);
    }

    /**
     * Storing first means that the same message id, arriving later from the service stream, is
     * dropped by isNewMessage. Publishing to messageSubject shows the sent message to MESSAGE
     * listeners before the callback runs.
     */
    private void onMessageSent(RequestCallback<VisitorMessage> callback, ChatMessageEntity chatMessage) {
        storeMessage(chatMessage);

        VisitorMessage visitorMessage = chatMessage.toVisitorMessage();

        messageSubject.onNext(visitorMessage);

        if (callback != null) {
            callback.onResult(visitorMessage, null);
        }
    }

    private void storeMessage(ChatMessageEntity chatMessage) {
        chatStorage.save(chatMessage);
    }

    /**
     * The raw RequestCallback type lets this serve callbacks of any result type; the throwable is
     * converted with GliaException.from.
     */
    private static void logAndReportError(RequestCallback callback, Throwable throwable) {
        Log2.error(LOG_TAG, throwable.getMessage(), throwable);
        if (callback != null) {
            callback.onResult(null, GliaException.from(throwable));
        }
    }

    private boolean isCurrentEngagement(Engagement2 engagement) {
        // When there is no SDK-wide engagement the result is false, which the send path treats as
        // an ended engagement.
        return Glia.getCurrentEngagement()
                .map(current -> matchesEngagement(engagement, current))
                .orElse(Boolean.FALSE);
    }

    private static Boolean matchesEngagement(Engagement2 engagement2, Engagement engagement) {
        return engagement.getId().equals(engagement2.getId());
    }

    private static androidx.core.util.Pair<EventChannel2, String> createPair(final EventChannel2 channel, String message) {
        return new androidx.core.util.Pair<>(channel, message);
    }

    private static void deliverException(RequestCallback callback, GliaException exception) {
        if (callback != null) {
            callback.onResult(null, exception);
        }
    }

    /**
     * Listeners are registered by event name together with the event's type, so on and off must be
     * given the same event descriptor.
     */
    @Override
    public <T> void on(Chat.ChatEvent<T> event, Consumer<T> consumer) {
        chatEventBus.subscribe(event.getName(), event.getType(), consumer);
    }

    @Override
    public <T> void off(Chat.ChatEvent<T> event, Consumer<T> consumer) {
        chatEventBus.unsubscribe(event.getName(), consumer);
    }

    @Override
    public <T> void off(ChatEvent<T> event) {
        // Removes every listener registered under this event's name.
        chatEventBus.unsubscribeEvent(event.getName());
    }

    private static ChatMessage[] toChatMessageArray(List<ChatMessage> chatMessages) {
        return chatMessages.toArray(new ChatMessage[0]);
    }

    private static void deliverMessages(RequestCallback<ChatMessage[]> callback, ChatMessage[] messages) {
        callback.onResult(messages, null);
    }

    private static void deliverError(RequestCallback<ChatMessage[]> callback, Throwable throwable) {
        callback.onResult(null, new GliaException(throwable.getMessage(), GliaException.Cause.INTERNAL_ERROR));
    }

    private static OperatorTypingStatus toOperatorTypingStatus(Boolean isTyping) {
        // OperatorTypingStatus is built as a lambda, so it has a single abstract method; the
        // Boolean is unboxed each time the status is read, not when the lambda is created.
        return () -> isTrue(isTyping);
    }
}
