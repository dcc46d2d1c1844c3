/*
 * Option filled by Gson from JSON keys text and value; asSingleChoiceResponse wraps them in a new
 * SingleChoiceAttachmentImpl, with value first and text second.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.chat.SingleChoiceAttachment;
import com.zenrolix.androidsdk.chat.SingleChoiceOption;

public class SingleChoiceOptionData implements SingleChoiceOption {

    @com.google.gson.annotations.SerializedName("text")
    private String text;

    @com.google.gson.annotations.SerializedName("value")
    private String value;

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public SingleChoiceAttachment asSingleChoiceResponse() {
        return new SingleChoiceAttachmentImpl(value, text);
    }
}
