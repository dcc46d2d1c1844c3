/*
 * Holds one of two single-choice attachment shapes, chosen by the constructor. One is a question
 * typed SINGLE_CHOICE, with options and an optional image URL. The other is an answer typed
 * SINGLE_CHOICE_RESPONSE, with the selected option and response text. The fields of the shape not
 * chosen stay null.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.chat.MessageAttachment;
import com.zenrolix.androidsdk.chat.SingleChoiceAttachment;

import java.util.Optional;

public class SingleChoiceAttachmentImpl extends MessageAttachmentImpl implements SingleChoiceAttachment {

    @com.google.gson.annotations.SerializedName("options")
    private final SingleChoiceOptionData[] options;

    @com.google.gson.annotations.SerializedName("image_url")
    private final String imageUrl;

    @com.google.gson.annotations.SerializedName("selected_option")
    private final String selected;

    /**
     * Carries no serialized-name annotation, unlike the other fields.
     */
    private final String responseText;

    public SingleChoiceAttachmentImpl(String selected, String responseText) {
        super(MessageAttachment.Type.SINGLE_CHOICE_RESPONSE);
        this.selected = selected;
        this.responseText = responseText;
        this.options = null;
        this.imageUrl = null;
    }

    public SingleChoiceAttachmentImpl(SingleChoiceOptionData[] options, String imageUrl) {
        super(MessageAttachment.Type.SINGLE_CHOICE);
        this.selected = null;
        this.responseText = null;
        this.options = options;
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the stored array itself, not a copy, and null for the answer shape.
     */
    @Override
    public SingleChoiceOptionData[] getOptions() {
        return options;
    }

    public String getResponseText() {
        return responseText;
    }

    /**
     * Empty for the answer shape or for a question built without an image URL.
     */
    @Override
    public Optional<String> getImageUrl() {
        return Optional.ofNullable(imageUrl);
    }

    @Override
    public String getSelectedOption() {
        return selected;
    }

}
