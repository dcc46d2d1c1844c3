/*
 * Holds a list of social messages, either stored as passed in or built around a single message.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

public class SocialMessages {
    public final List<SocialMessage> messages;

    public SocialMessages(List<SocialMessage> messages) {
        super();
        // Stored by reference, so later changes the caller makes to the list show up here.
        this.messages = messages;
    }

    @Override
    public String toString() {
        return "SocialMessages{" +
                "messages=" + messages +
                '}';
    }

    public SocialMessages(SocialMessage message) {
        super();
        // A fresh ArrayList, so this instance does not share its list with any caller.
        messages = new ArrayList<>();
        messages.add(message);
    }
}
