/*
 * Request to send one social message, pairing the target friend id with the message type; toString
 * prints both fields.
 */
package com.talvario.sdk.types;

public class SendSocialMessageRequest {
    public int friendId;
    public SocialMessageType messageType;

    public SendSocialMessageRequest(int friendId, SocialMessageType messageType) {
        this.friendId = friendId;
        this.messageType = messageType;
    }

    @Override
    public String toString() {
        return "SendSocialMessageRequest [friendId=" + friendId + ", messageType=" + messageType + "]";
    }
}
