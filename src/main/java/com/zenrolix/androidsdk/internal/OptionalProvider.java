/*
 * Supplies an optional outgoing stream for a connection id and media kind. EMPTY emits one empty
 * Optional and then completes.
 */
package com.zenrolix.androidsdk.internal;

import java.util.Optional;

public interface OptionalProvider {

    io.reactivex.rxjava3.core.Observable<Optional<OutgoingStream>> fetch(double connectionId, MediaKind type);

    OptionalProvider EMPTY = new OptionalProvider() {
        @Override
        public io.reactivex.rxjava3.core.Observable<Optional<OutgoingStream>> fetch(final double connectionId, final MediaKind type) {
            return io.reactivex.rxjava3.core.Observable.just(Optional.empty());
        }
    };
}
