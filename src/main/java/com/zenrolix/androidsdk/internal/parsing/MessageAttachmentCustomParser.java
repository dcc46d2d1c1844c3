/*
 * Deserializes a message attachment by reading its "type" field and building the matching
 * implementation: single-choice options with an image URL, a single-choice response carrying the
 * selected option, or a file list. Fields are read through JsonFieldReader, so absent fields
 * become null constructor arguments. A missing or unhandled type is logged and produces a
 * MessageAttachmentImpl of type UNKNOWN.
 */
package com.zenrolix.androidsdk.internal.parsing;

import com.zenrolix.androidsdk.internal.Log2;
import com.zenrolix.androidsdk.chat.MessageAttachment;
import com.zenrolix.androidsdk.internal.SingleChoiceOptionData;
import com.zenrolix.androidsdk.internal.EngagementFileAttachment;
import com.zenrolix.androidsdk.internal.FilesAttachmentImpl;
import com.zenrolix.androidsdk.internal.Logger;
import com.zenrolix.androidsdk.internal.MessageAttachmentImpl;
import com.zenrolix.androidsdk.internal.SingleChoiceAttachmentImpl;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class MessageAttachmentCustomParser implements JsonDeserializer<MessageAttachmentImpl> {

    // Builds the attachment class that matches the "type" field of the json
    @Override
    public MessageAttachmentImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonFieldReader reader = new JsonFieldReader(context, json);
        // The enum is matched by EnumCustomParser; a non-primitive "type" makes getValue throw,
        // and that exception is not caught here.
        MessageAttachment.Type valType = reader.get(MessageAttachment.Type.class, "type").getValue();
        if(valType != null) {
            switch (valType) {
                case SINGLE_CHOICE:
                    SingleChoiceOptionData[] options = reader.get(SingleChoiceOptionData[].class, "options").getValue();
                    String imageUrl = reader.get("image_url").getValue();
                    return new SingleChoiceAttachmentImpl(options, imageUrl);
                case SINGLE_CHOICE_RESPONSE:
                    String selectedOption = reader.get("selected_option").getValue();
                    // The response variant has no options list; only the selected option is
                    // carried over.
                    return new SingleChoiceAttachmentImpl(selectedOption, "");
                case FILES:
                    EngagementFileAttachment[] files = reader.get(EngagementFileAttachment[].class, "files").getValue();
                    return new FilesAttachmentImpl(files);
            }
        }

        // Reached for a null type and for any enum value without a case above, since each case
        // returns.
        Log2.log("MessageAttachmentCustomParser", "Unknown file attachments type: '" + valType + "'");
        return new MessageAttachmentImpl(MessageAttachment.Type.UNKNOWN);
    }
}
