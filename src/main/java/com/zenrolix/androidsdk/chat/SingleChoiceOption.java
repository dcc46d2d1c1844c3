package com.zenrolix.androidsdk.chat;

/**
 * An implementation of this interface contains information about an option
 * the visitor has on the params sent by the operator by a SingleChoiceAttachment.
 */
public interface SingleChoiceOption {
    /**
     * Builds the response attachment that reports this option as the visitor's choice.
     */
    SingleChoiceAttachment asSingleChoiceResponse();
    String getText();
    String getValue();
}
