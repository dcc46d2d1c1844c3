/*
 * A Predicate whose kind picks the check: kind 0 tests a string with
 * SensitiveDataRedactor.isValidCardNumber, and any other kind tests that the argument is not null.
 */
package com.zenrolix.androidsdk.internal;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;

public final class NonNullPredicate implements Predicate {
    public static final NonNullPredicate CARD_NUMBER_CHECK = new NonNullPredicate(0),
            CONSUMER_NON_NULL = new NonNullPredicate(1);
    public final int kind;

    public NonNullPredicate(final int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(final Object arg0) {
        boolean nonNull;
        switch (kind) {
            // A null argument passes the Consumer cast and gives false; any other non-Consumer
            // argument throws ClassCastException.
            default: {
                nonNull = Objects.nonNull((Consumer) arg0);
                break;
            }
            case 0: {
                nonNull = SensitiveDataRedactor.isValidCardNumber((String) arg0);
                break;
            }
        }
        return nonNull;
    }
}
