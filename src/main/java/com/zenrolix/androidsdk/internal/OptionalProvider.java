package com.zenrolix.androidsdk.internal;

import java.util.Optional;

public interface OptionalProvider {

    ah.i_2<Optional<OutgoingStream>> fetch(double connectionId, MediaType type);

    /**
     * Fallback provider that emits one empty Optional for every connection and media type.
     */
    OptionalProvider EMPTY = new OptionalProvider() {
        @Override
        public ah.i_2<Optional<OutgoingStream>> fetch(final double connectionId, final MediaType type) {
            return ah.i_2.o(Optional.empty());
        }
    };
}
