/*
 * Source of an observable of optional media stream renderers. EMPTY ignores both arguments, emits
 * one empty Optional and then completes.
 */
package com.zenrolix.androidsdk.internal;

import java.util.Optional;

public interface ValueProvider {
    io.reactivex.rxjava3.core.Observable<Optional<MediaStreamRenderer>> fetchValue(double placeholder, OutcomeFlag limit);

    ValueProvider EMPTY = new ValueProvider() {
        @Override
        public io.reactivex.rxjava3.core.Observable<Optional<MediaStreamRenderer>> fetchValue(double placeholder, OutcomeFlag limit) {
            return io.reactivex.rxjava3.core.Observable.just(Optional.empty());
        }
    };
}
