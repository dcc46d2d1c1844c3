/*
 * Holds a server reply made of a message sequence number and a list of unread social messages,
 * both set by the constructor and public fields.
 */
package com.talvario.sdk.types;

import java.util.List;

public class UnreadSocialMessagesResponse extends AppServerResponse {

	public UnreadSocialMessagesResponse(int messageSequence, List<SocialMessage> messages) {
		this.messageSequence = messageSequence;
		this.messages = messages;
	}

	public int messageSequence;
	public List<SocialMessage> messages;

	@Override
	public String toString() {
		return "UnreadSocialMessagesResponse [messageSequence=" + messageSequence + ", messages=" + messages + "]";
	}
}
