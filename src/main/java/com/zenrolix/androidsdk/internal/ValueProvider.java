package com.zenrolix.androidsdk.internal;

import java.util.Optional;

/**
 * This supplies an optional renderer stream. EMPTY emits one empty Optional, so it can stand in
 * wherever no renderer is available.
 */
public interface ValueProvider {
    ah.i_2<Optional<MediaStreamRenderer>> fetchValue(double placeholder, OutcomeFlag limit);

    ValueProvider EMPTY = new ValueProvider() {
        @Override
        public ah.i_2<Optional<MediaStreamRenderer>> fetchValue(double placeholder, OutcomeFlag limit) {
            return ah.i_2.o(Optional.empty());
        }
    };
}
