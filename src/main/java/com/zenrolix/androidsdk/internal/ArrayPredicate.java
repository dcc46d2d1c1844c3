/*
 * A Predicate whose test branches on kind: 0 casts the argument to a String array for
 * JsonUtils.hasMultipleSegments, and any other kind casts it to OutgoingStream and checks that it
 * is non-null.
 */
package com.zenrolix.androidsdk.internal;

import java.util.Objects;
import java.util.function.Predicate;

public final class ArrayPredicate implements Predicate<Object> {

    public static final ArrayPredicate NON_EMPTY_ARRAY = new ArrayPredicate(0);
    public static final ArrayPredicate NON_NULL = new ArrayPredicate(1);

    public final int kind;

    public ArrayPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object arg0) {
        switch (kind) {
            case 0  : return JsonUtils.hasMultipleSegments((String[]) arg0);
            default : return Objects.nonNull((OutgoingStream) arg0);
        }
    }
}
