package com.zenrolix.androidsdk.chat;

import java.util.Optional;

/**
 * An implementation of this interface contains a question provided by
 * an operator with a list of options to choose from.
 */
public interface SingleChoiceAttachment extends MessageAttachment {
    /**
     * Empty when the question carries no image.
     */
    Optional<String> getImageUrl();
    SingleChoiceOption[] getOptions();
    String getSelectedOption();
}
