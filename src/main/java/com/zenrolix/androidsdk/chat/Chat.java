package com.zenrolix.androidsdk.chat;

import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.internal.ChatMessageEvent;
import com.zenrolix.androidsdk.internal.Exposed;
import com.zenrolix.androidsdk.internal.OperatorTypingStatusEvent;

import java.util.function.Consumer;

import com.google.gson.annotations.SerializedName;

/**
 * A chat with the operator to which visitor is connected to during the engagement. Allows for
 * sending messages and setting event listeners.
 */
public interface Chat {
    /**
     * Unsubscribes from the specified event.
     *
     * @param event    the event that was subscribed to
     * @param <T>      The event payload type
     */
    <T> void off(ChatEvent<T> event);

    /**
     * Removes the specified consumer from the set of listeners subscribed to the specified event.
     *
     * @param event    the event that was subscribed to
     * @param callback the callback that was registered to be invoked when the event occurs
     * @param <T>      The event payload type
     */
    <T> void off(ChatEvent<T> event, Consumer<T> callback);

    /**
     * Adds the specified consumer to the set of listeners subscribed to this event. Wherever the event is emitted,
     * the consumer's {@link Consumer#accept(Object)} method will be invoked with the payload
     * of the emitted event.
     *
     * @param event    the event to subscribe to
     * @param callback the callback to be invoked when the event occurs
     * @param <T>      The event payload type
     */
    <T> void on(ChatEvent<T> event, Consumer<T> callback);

    /**
     * This method initiates the sending of a message with a {@link MessageAttachment}. This
     * method allows you to pass an optional callback to be informed of success or failure.
     *
     * @param callback   The callback to be informed of success or failure.
     * @param attachment The attachment.
     */
    void sendMessage(MessageAttachment attachment, RequestCallback<VisitorMessage> callback);

    /**
     * This method initiates the sending of a message. This method allows you to pass an optional
     * callback to be informed of success or failure.
     *
     * @param message  The message to send.
     * @param callback The callback to be informed of success or failure.
     */
    void sendMessage(String message, RequestCallback<VisitorMessage> callback);

    /**
     * This method initiates the sending of a message with a {@link MessageAttachment}. This
     * method allows you to pass an optional callback to be informed of success or failure.
     *
     * @param message    The message to send.
     * @param attachment The attachment.
     * @param callback   The callback to be informed of success or failure.
     */
    void sendMessage(String message, MessageAttachment attachment, RequestCallback<VisitorMessage> callback);


    /**
     * Sends a preview of the message being typed.
     */
    void sendMessagePreview(String message);

    /**
     * These shared instances are the event keys passed to on and off; the private constructor
     * keeps this a holder of constants.
     */
    final class Events {
        public static final ChatMessageEvent MESSAGE = new ChatMessageEvent();
        public static final OperatorTypingStatusEvent OPERATOR_TYPING_STATUS = new OperatorTypingStatusEvent();

        private Events() {}
    }

    /**
     * getType is the payload class a listener for this event receives, matching T in on and off.
     */
    interface ChatEvent<T> {
        String getName();
        Class<T> getType();
    }

    enum Participant {
        @SerializedName("visitor")
        VISITOR,

        @SerializedName("operator")
        OPERATOR,

        /**
         * UNKNOWN has no serialized name, so it never matches an incoming string and serves as the
         * value for senders outside visitor and operator.
         */
        @Exposed
        UNKNOWN,
    }
}
